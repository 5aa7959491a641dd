// Stand-in for the image loader's options base (shrunk name c.b.a.p.a_2): the signature, the
// resource shown on failure and the transformation of a request.
package c.b.a.p;

import c.b.a.l.m;
import c.b.a.l.w.c.i;
import c.b.a.l.w.c.k;

public abstract class a_2 {
    /** The signature key, or null. */
    protected m signature;
    /** The drawable resource shown when the model can't be loaded, or 0 for none. */
    protected int errorId;
    /** The transformation, or null. */
    protected i transformation;

    /** Takes each setting that the other options have set. */
    public a_2 a(a_2 other) {
        if (other.signature != null) {
            signature = other.signature;
        }
        if (other.errorId != 0) {
            errorId = other.errorId;
        }
        if (other.transformation != null) {
            transformation = other.transformation;
        }
        return this;
    }

    /** Shows the drawable resource when the model can't be loaded. */
    public a_2 g(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /**
     * Applies the transformation. The downsample choice has no effect here: the drawable is shown
     * as the resources give it.
     */
    public a_2 o(k downsample, i transformation) {
        this.transformation = transformation;
        return this;
    }
}
