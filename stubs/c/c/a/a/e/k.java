// Stand-in for the chart library's line data.
package c.c.a.a.e;

public class k extends g<l> {

    public k(l dataSet) {
        super(dataSet);
    }
}
