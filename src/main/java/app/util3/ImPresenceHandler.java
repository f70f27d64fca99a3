/*
 * Holds one shared INSTANCE implementing J5.d_2. Class loading builds a single J.m_2 tag and
 * passes it to A6.a_2 with f0_2.class. Its method a casts context to J5.e_2 after
 * DaoUtils.verifyNull checks info.
 */
package app.util3;

import Q4.f0_2;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ImPresenceHandler implements J5.d_2 {
    public static final ImPresenceHandler INSTANCE = new ImPresenceHandler();

    // Registers field tag 1.
    static {
        J.m_2 tag1 = new J.m_2(10);
        tag1.a = 1;
        A6.a_2.D(A6.a_2.u(f0_2.class, tag1.v()));
    }

    // Encoding is not implemented; this always throws.
    @Override
    public final void a(Object info, Object context) {
        DaoUtils.verifyNull(info);
        J5.e_2 encoderContext = (J5.e_2) context;
        throw null;
    }
}
