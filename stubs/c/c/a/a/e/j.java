// Stand-in for the chart library's entry: one point with an x and a y.
package c.c.a.a.e;

public class j {

    private final float x;
    private final float y;

    public j(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The entry's x.
     */
    public float b() {
        return x;
    }

    public float getY() {
        return y;
    }
}
