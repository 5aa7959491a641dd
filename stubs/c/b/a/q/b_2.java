// Stand-in for the image loader's app version signatures (shrunk name c.b.a.q.b_2): the version
// key of each package, kept for the life of the process.
package c.b.a.q;

import c.b.a.l.m;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class b_2 {
    /** The version key of each package, by package name. */
    public static final ConcurrentMap<String, m> a = new ConcurrentHashMap<>();

    private b_2() {
    }
}
