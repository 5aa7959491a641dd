// Stand-in for the chart library's y axis: the left axis minimum sets the bottom of the y scale.
package c.c.a.a.d;

public class i extends a_2 {
}
