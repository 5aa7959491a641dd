// Stand-in for Joda-Time's DateTimeComparator (shrunk name e.a.a.c_2): hands on to joda-time.
package e.a.a;

import java.util.Comparator;

import org.joda.time.DateTimeComparator;

public class c_2 implements Comparator<b_2> {
    /** Compares the dates only, not the times of day. */
    public static final c_2 d = new c_2(DateTimeComparator.getDateOnlyInstance());

    private final DateTimeComparator comparator;

    private c_2(DateTimeComparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(b_2 first, b_2 second) {
        return comparator.compare(first.dateTime, second.dateTime);
    }
}
