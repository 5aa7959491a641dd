// Stand-in for the Firebase component runtime's component factory (shrunk name c.d.d.g.f).
package c.d.d.g;

public interface f {
    /** Creates the component from the container's components. */
    Object a(e_2 container);
}
