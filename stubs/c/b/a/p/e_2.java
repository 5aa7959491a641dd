// Stand-in for the image loader's request options (shrunk name c.b.a.p.e_2): options made on
// their own, to be applied to a request.
package c.b.a.p;

import c.b.a.l.m;

public final class e_2 extends a_2 {
    /** Sets the signature key. */
    public a_2 l(m signature) {
        this.signature = signature;
        return this;
    }
}
