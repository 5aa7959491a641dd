// Stand-in for Glide's AndroidResourceSignature: a key
// made from the night-mode bits of uiMode and the app's version key.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public final class AndroidResourceSignature implements Key {
    private final int nightMode;
    private final Key versionKey;

    public AndroidResourceSignature(int nightMode, Key versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }
}
