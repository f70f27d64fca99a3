/*
 * Holds one shared INSTANCE implementing J5.d_2. Class loading builds three J.m_2 tags, each
 * chained from the previous tag's v() through A6.a_2 with f0_2.class. Its method a passes info to
 * DaoUtils.verifyNull, then casts context to J5.e_2.
 */
package app.util3;

import Q4.f0_2;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ImAckHandler implements J5.d_2 {
    public static final ImAckHandler INSTANCE = new ImAckHandler();

    // Registers field tags 1, 2 and 3.
    static {
        J.m_2 tag1 = new J.m_2(10);
        tag1.a = 1;
        J.m_2 tag2 = A6.a_2.l(A6.a_2.u(f0_2.class, tag1.v()), 10);
        tag2.a = 2;
        J.m_2 tag3 = A6.a_2.l(A6.a_2.u(f0_2.class, tag2.v()), 10);
        tag3.a = 3;
        A6.a_2.D(A6.a_2.u(f0_2.class, tag3.v()));
    }

    // Encoding is not implemented; this always throws.
    @Override
    public final void a(Object info, Object context) {
        DaoUtils.verifyNull(info);
        J5.e_2 encoderContext = (J5.e_2) context;
        throw null;
    }
}
