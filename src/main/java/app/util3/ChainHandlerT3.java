/*
 * Holds one shared J5.d_2 handler, INSTANCE, whose static block runs once when the class loads and
 * chains five J.m_2 values, each created with 10. Each value after the first comes from A6.a_2.l
 * applied to A6.a_2.u of f0_2.class and the previous value's v(). The fifth value's v() goes
 * through A6.a_2.u to A6.a_2.D instead.
 */
package app.util3;

import Q4.f0_2;

public final class ChainHandlerT3 implements J5.d_2 {
    public static final ChainHandlerT3 INSTANCE = new ChainHandlerT3();

    // Each step tags the next property with an increasing number.
    static {
        J.m_2 schema = new J.m_2(10);

        schema.a = 1;

        J.m_2 binder = A6.a_2.l(
                A6.a_2.u(f0_2.class, schema.v()),
                10
        );

        binder.a = 2;

        J.m_2 binder2 = A6.a_2.l(
                A6.a_2.u(f0_2.class, binder.v()),
                10
        );

        binder2.a = 3;

        J.m_2 binder3 = A6.a_2.l(
                A6.a_2.u(f0_2.class, binder2.v()),
                10
        );

        binder3.a = 4;

        J.m_2 binder4 = A6.a_2.l(
                A6.a_2.u(f0_2.class, binder3.v()),
                10
        );

        binder4.a = 5;

        A6.a_2.D(
                A6.a_2.u(f0_2.class, binder4.v())
        );
    }

    @Override
    public final void a(Object value, Object context) {
        com.ixrivel.service.im.data.dao.a_2.t(value);

        // A context that is neither null nor a J5.e_2 makes this cast throw ClassCastException.
        J5.e_2 chainContext = (J5.e_2) context;

        throw null;
    }
}
