// Stand-in for MPAndroidChart's ChartData: the one data set a chart shows.
package com.github.mikephil.charting.data;

public abstract class ChartData<S extends DataSet<?>> {

    private final S dataSet;

    public ChartData(S dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Sets whether values are drawn by the entries. The stand-in draws no values.
     */
    public void setDrawValues(boolean enabled) {
    }

    public S getDataSet() {
        return dataSet;
    }
}
