// Stand-in for Joda-Time's single-field period base (shrunk name e.a.a.y.e_2).
package e.a.a.y;

public abstract class e_2 {
    /** The count of the period's unit. */
    public final int b;

    protected e_2(int count) {
        this.b = count;
    }
}
