// Stand-in for the chart library's touch listener: only its gesture enum is needed.
package c.c.a.a.j;

public final class b_2 {

    private b_2() {
    }

    /**
     * Gesture type passed to the listener's g and a. It has no constants, because nothing in the
     * stand-in reports a gesture through those methods.
     */
    public enum a_2 {
    }
}
