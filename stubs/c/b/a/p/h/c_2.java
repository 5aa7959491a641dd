// Stand-in for the image loader's ImageView target (shrunk name c.b.a.p.h.c_2): the view a
// request shows its drawable in.
package c.b.a.p.h;

import android.widget.ImageView;

public final class c_2 {
    /** The view shown into. */
    public final ImageView a;

    public c_2(ImageView view) {
        this.a = view;
    }
}
