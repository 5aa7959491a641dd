// Stand-in for the chart library's chart data base: the one data set a chart shows.
package c.c.a.a.e;

public abstract class g<S extends f<?>> {

    private final S dataSet;

    public g(S dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Sets whether values are drawn by the entries. The stand-in draws no values.
     */
    public void h(boolean enabled) {
    }

    public S getDataSet() {
        return dataSet;
    }
}
