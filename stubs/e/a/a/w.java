// Stand-in for Joda-Time's Seconds (shrunk name e.a.a.w): hands on to joda-time.
package e.a.a;

import org.joda.time.Seconds;

public final class w extends e.a.a.y.e_2 {
    private w(int seconds) {
        super(seconds);
    }

    /** The whole seconds between start and end. */
    public static w k(b_2 start, b_2 end) {
        return new w(Seconds.secondsBetween(start.dateTime, end.dateTime).getSeconds());
    }
}
