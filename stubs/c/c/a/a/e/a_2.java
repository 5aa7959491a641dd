// Stand-in for the chart library's bar data.
package c.c.a.a.e;

public class a_2 extends g<b_2> {

    /** Bar width in x units. */
    public float j = 0.8f;

    public a_2(b_2 dataSet) {
        super(dataSet);
    }
}
