// Stand-in for Joda-Time's DateTime (shrunk name e.a.a.b_2): hands on to joda-time.
package e.a.a;

import java.util.Date;

import org.joda.time.DateTime;

public class b_2 {
    /** The instant in milliseconds. */
    public final long b;
    /** The chronology. */
    public final a_2 c;

    final DateTime dateTime;

    public b_2() {
        this(new DateTime());
    }

    public b_2(Date date) {
        this(new DateTime(date));
    }

    private b_2(DateTime dateTime) {
        this.dateTime = dateTime;
        this.b = dateTime.getMillis();
        this.c = new a_2(dateTime.getChronology());
    }

    /** The year. */
    public int n() {
        return dateTime.getYear();
    }
}
