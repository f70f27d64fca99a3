/*
 * Holds one shared J5.d_2 handler, INSTANCE, whose static block chains three J.m_2 values. Each
 * later value is built by A6.a_2.l from f0_2.class and the previous value's v(), and the third
 * value's v() goes through A6.a_2.u to A6.a_2.D.
 */
package app.util3;

import Q4.f0_2;

public final class ChainHandlerU1 implements J5.d_2 {
    /**
     * This is assigned before the static block below runs, because static initializers execute in
     * source order.
     */
    public static final ChainHandlerU1 INSTANCE = new ChainHandlerU1();

    // Each step tags the next property with an increasing number.
    static {
        J.m_2 schema = new J.m_2(10);

        schema.a = 1;

        J.m_2 updated = A6.a_2.l(
                A6.a_2.u(f0_2.class, schema.v()),
                10
        );

        updated.a = 2;

        J.m_2 nextBuilder = A6.a_2.l(
                A6.a_2.u(f0_2.class, updated.v()),
                10
        );

        nextBuilder.a = 3;

        A6.a_2.D(
                A6.a_2.u(f0_2.class, nextBuilder.v())
        );
    }

    @Override
    public final void a(Object inputDescriptor, Object context) {
        com.ixrivel.service.im.data.dao.a_2.t(inputDescriptor);
        J5.e_2 chainContext = (J5.e_2) context;

        throw null;
    }
}
