// Stand-in for the image loader's key (shrunk name c.b.a.l.m): marks a value that identifies a
// load, such as a signature.
package c.b.a.l;

public interface m {
}
