// Stand-in for the chart library's bar entry.
package c.c.a.a.e;

public class c_2 extends j {

    public c_2(float x, float y) {
        super(x, y);
    }
}
