// Stand-in for the image loader's downsample strategy (shrunk name c.b.a.l.w.c.k): how a decoded
// image is scaled down.
package c.b.a.l.w.c;

public final class k {
    /** A downsample choice. */
    public static final k b = new k();

    private k() {
    }
}
