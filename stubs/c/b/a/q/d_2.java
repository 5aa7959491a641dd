// Stand-in for the image loader's object key (shrunk name c.b.a.q.d_2): a key made from one value.
package c.b.a.q;

import c.b.a.l.m;

public final class d_2 implements m {
    private final Object value;

    public d_2(Object value) {
        this.value = value;
    }
}
