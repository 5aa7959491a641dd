// Stand-in for Joda-Time's DateTimeField (shrunk name e.a.a.d_2): hands on to joda-time.
package e.a.a;

import org.joda.time.DateTimeField;

public class d_2 {
    private final DateTimeField field;

    d_2(DateTimeField field) {
        this.field = field;
    }

    /** The field's value at the instant given in milliseconds. */
    public int c(long millis) {
        return field.get(millis);
    }
}
