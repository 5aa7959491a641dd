// Stand-in for the image loader's center-crop transformation (shrunk name c.b.a.l.w.c.i): a request
// given it shows its drawable scaled to fill the view and cropped at the centre.
package c.b.a.l.w.c;

public final class i {
}
