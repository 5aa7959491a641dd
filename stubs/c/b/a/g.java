// Stand-in for the image loader's request builder (shrunk name c.b.a.g): loads a drawable resource
// into an ImageView target, or shows the error resource when it can't be loaded.
package c.b.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.b.a.p.a_2;
import c.b.a.p.h.c_2;

public final class g extends a_2 {
    /** The model: a drawable resource id (an Integer). */
    public Object G;
    /** Whether G has been set. */
    public boolean J;
    /** The context the model is resolved in. */
    public final Context B;

    /**
     * The loader, the manager and the resource class are taken to match the caller; this
     * stand-in only loads drawables.
     */
    public g(b_2 loader, h requestManager, Class<?> resourceClass, Context context) {
        this.B = context;
    }

    /** Loads the model into the target's ImageView right away, on the calling thread. */
    public c_2 t(c_2 target) {
        ImageView view = target.a;
        Drawable drawable = load();
        if (drawable != null) {
            if (transformation != null) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageDrawable(drawable);
        } else {
            view.setImageDrawable(errorDrawable());
        }
        return target;
    }

    /** The model's drawable, or null when there is no model or it can't be loaded. */
    private Drawable load() {
        if (!J || !(G instanceof Integer)) {
            return null;
        }
        try {
            return B.getDrawable((Integer) G);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The g(int) resource's drawable, or null when none was given or it can't be loaded. */
    private Drawable errorDrawable() {
        if (errorId == 0) {
            return null;
        }
        try {
            return B.getDrawable(errorId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
