/*
 * Exposes a shared INSTANCE of a J5.d_2 whose class initializer chains four J.m_2 builders; a
 * checks root with DaoUtils.verifyNull and casts context to J5.e_2.
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class FourLevelSchemaA implements J5.d_2 {

    public static final FourLevelSchemaA INSTANCE = new FourLevelSchemaA();

    static {
        // Each later builder comes from A6.a_2.l over A6.a_2.u of the previous one, with a set to
        // 1 through 4; the last result goes to A6.a_2.D.
        J.m_2 builder1 = new J.m_2(10);
        builder1.a = 1;
        J.m_2 builder2 = A6.a_2.l(A6.a_2.u(Q4.f0_2.class, builder1.v()), 10);
        builder2.a = 2;
        J.m_2 builder3 = A6.a_2.l(A6.a_2.u(Q4.f0_2.class, builder2.v()), 10);
        builder3.a = 3;
        J.m_2 builder4 = A6.a_2.l(A6.a_2.u(Q4.f0_2.class, builder3.v()), 10);
        builder4.a = 4;
        A6.a_2.D(A6.a_2.u(Q4.f0_2.class, builder4.v()));
    }

    @Override
    public final void a(Object root, Object context) {
        DaoUtils.verifyNull(root);
        J5.e_2 chain = (J5.e_2) context;
        throw null;
    }
}
