/*
 * Holds one shared J5.d_2 handler, INSTANCE, whose static block links three J.m_2 values through
 * A6.a_2.u and A6.a_2.l, each using the previous value's v(). The last value goes to A6.a_2.D.
 */
package app.util3;

import Q4.f0_2;

public final class ChainHandlerU3 implements J5.d_2 {
    public static final ChainHandlerU3 INSTANCE = new ChainHandlerU3();

    // Each step tags the next property with an increasing number.
    static {
        J.m_2 schema = new J.m_2(10);

        schema.a = 1;

        J.m_2 built = A6.a_2.l(
                A6.a_2.u(f0_2.class, schema.v()),
                10
        );

        built.a = 2;

        J.m_2 built2 = A6.a_2.l(
                A6.a_2.u(f0_2.class, built.v()),
                10
        );

        built2.a = 3;

        A6.a_2.D(
                A6.a_2.u(f0_2.class, built2.v())
        );
    }

    @Override
    public final void a(Object chainInput, Object context) {
        com.ixrivel.service.im.data.dao.a_2.t(chainInput);

        // A non-null context that is not a J5.e_2 throws ClassCastException here.
        J5.e_2 chainContext = (J5.e_2) context;

        throw null;
    }
}
