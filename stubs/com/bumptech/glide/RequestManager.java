// Stand-in for Glide's RequestManager: ties a loader to the
// context that requests are made in.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    /** The loader. */
    public final Glide glide;
    /** The context requests are made in. */
    public final Context context;

    public RequestManager(Glide loader, Context context) {
        this.glide = loader;
        this.context = context;
    }
}
