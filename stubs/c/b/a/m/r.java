// Stand-in for the image loader's request-manager retriever (name chosen for this stand-in,
// c.b.a.m.r): gives a request manager for an activity.
package c.b.a.m;

import android.app.Activity;

import c.b.a.b_2;
import c.b.a.h;

public final class r {
    private final b_2 loader;

    public r(b_2 loader) {
        this.loader = loader;
    }

    /** A request manager for the activity, loading in the activity's context. */
    public h b(Activity activity) {
        return new h(loader, activity);
    }
}
