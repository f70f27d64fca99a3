/*
 * Holds one shared J5.d_2 handler, INSTANCE, whose static block builds two J.m_2 values. The
 * second comes from A6.a_2.l over f0_2.class and the first's v(), and the second's v() then goes
 * through A6.a_2.u to A6.a_2.D.
 */
package app.util3;

import Q4.f0_2;

public final class ChainHandlerT4 implements J5.d_2 {
    public static final ChainHandlerT4 INSTANCE = new ChainHandlerT4();

    // Each step tags the next property with an increasing number.
    static {
        J.m_2 schema = new J.m_2(10);

        schema.a = 1;

        J.m_2 step = A6.a_2.l(
                A6.a_2.u(f0_2.class, schema.v()),
                10
        );

        step.a = 2;

        A6.a_2.D(
                A6.a_2.u(f0_2.class, step.v())
        );
    }

    @Override
    public final void a(Object inputDescriptor, Object context) {
        com.ixrivel.service.im.data.dao.a_2.t(inputDescriptor);

        // A non-null context of any type other than J5.e_2 fails this cast.
        J5.e_2 chainContext = (J5.e_2) context;

        throw null;
    }
}
