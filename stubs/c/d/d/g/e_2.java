// Stand-in for the Firebase component runtime's component container (shrunk name c.d.d.g.e_2).
package c.d.d.g;

public interface e_2 {
}
