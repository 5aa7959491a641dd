// Stand-in for the chart library's x axis: an axis with a label position.
package c.c.a.a.d;

public class h extends a_2 {

    /** Where the labels are drawn, above or below the plot area. */
    public a_2 E = a_2.TOP;

    public enum a_2 {
        TOP,
        BOTTOM
    }
}
