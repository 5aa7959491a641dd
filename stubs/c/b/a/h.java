// Stand-in for the image loader's request manager (shrunk name c.b.a.h): ties a loader to the
// context that requests are made in.
package c.b.a;

import android.content.Context;

public final class h {
    /** The loader. */
    public final b_2 b_4;
    /** The context requests are made in. */
    public final Context c_4;

    public h(b_2 loader, Context context) {
        this.b_4 = loader;
        this.c_4 = context;
    }
}
