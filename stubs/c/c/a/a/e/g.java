// Stand-in for the chart library's chart data base: the one data set a chart shows.
package c.c.a.a.e;

public abstract class g<S extends f<?>> {

    private final S dataSet;
    private boolean drawValues = true;

    public g(S dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Sets whether values are drawn by the entries. Stored only: the stand-in draws no values.
     */
    public void h(boolean enabled) {
        drawValues = enabled;
    }

    public S getDataSet() {
        return dataSet;
    }
}
