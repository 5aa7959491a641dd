// Stand-in for Joda-Time's Chronology (shrunk name e.a.a.a_2): hands on to joda-time.
package e.a.a;

import org.joda.time.Chronology;

public class a_2 {
    private final Chronology chronology;

    a_2(Chronology chronology) {
        this.chronology = chronology;
    }

    /** The day-of-year field. */
    public d_2 g() {
        return new d_2(chronology.dayOfYear());
    }
}
