/*
 * Exposes a shared J5.d_2 INSTANCE whose initializer sets up one J.m_2 with a set to 1 for
 * A6.a_2.D; a checks root, then casts context.
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class OneLevelSchema implements J5.d_2 {

    public static final OneLevelSchema INSTANCE = new OneLevelSchema();

    static {
        J.m_2 builder1 = new J.m_2(10);
        builder1.a = 1;
        A6.a_2.D(A6.a_2.u(Q4.f0_2.class, builder1.v()));
    }

    /**
     * context must be a J5.e_2, or the cast throws ClassCastException.
     */
    @Override
    public final void a(Object root, Object context) {
        DaoUtils.verifyNull(root);
        J5.e_2 chain = (J5.e_2) context;
        throw null;
    }
}
