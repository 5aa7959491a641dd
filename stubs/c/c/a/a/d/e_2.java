// Stand-in for the chart library's legend: only its enabled flag is set, and it is never drawn.
package c.c.a.a.d;

public class e_2 extends b_2 {
}
