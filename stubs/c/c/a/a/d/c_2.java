// Stand-in for the chart library's description: stored by the chart, never drawn.
package c.c.a.a.d;

public class c_2 extends b_2 {

    /** The description text. */
    public String f_3 = "";
}
