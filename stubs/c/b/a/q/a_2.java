// Stand-in for the image loader's Android resource signature (shrunk name c.b.a.q.a_2): a key
// made from the night-mode bits of uiMode and the app's version key.
package c.b.a.q;

import c.b.a.l.m;

public final class a_2 implements m {
    /** The mask of the night-mode bits of a configuration's uiMode. */
    public static final int d = 0x30;

    private final int nightMode;
    private final m versionKey;

    public a_2(int nightMode, m versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }
}
