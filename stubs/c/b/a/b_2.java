// Stand-in for the image loader's entry point (shrunk name c.b.a.b_2): one loader per process,
// which hands out request managers through g.
package c.b.a;

import android.content.Context;

import c.b.a.m.r;

public final class b_2 {
    private static b_2 instance;

    /** Gives out the request managers of this loader. */
    public final r g;

    private b_2() {
        g = new r(this);
    }

    /** The process's loader, made on the first call. */
    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
