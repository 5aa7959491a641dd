// Stand-in for the chart library's component base: what axes, legend and description share.
package c.c.a.a.d;

public abstract class b_2 {

    /** Whether the component is shown. */
    public boolean a = true;

    /** Horizontal offset in dp. Stored only: the chart does not use it. */
    public float b = 5f;

    /** Vertical offset in dp, the gap between the plot area and the x-axis labels. */
    public float c_4 = 5f;

    private float textSize = 10f;

    /**
     * Sets the text size in dp.
     */
    public void a(float size) {
        textSize = size;
    }

    /**
     * Text size in dp.
     */
    public float getTextSize() {
        return textSize;
    }
}
