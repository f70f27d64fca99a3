/*
 * Exposes one shared INSTANCE of a J5.d_2 implementation. When the class loads, it chains two
 * J.m_2 tags, with field a set to 1 and 2, through A6.a_2 helpers with ScheduleKey.class.
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class TableSpecTwo implements J5.d_2 {
    public static final TableSpecTwo INSTANCE = new TableSpecTwo();

    static {
        J.m_2 tag = new J.m_2(10);
        tag.a = 1;
        J.m_2 tag2 = A6.a_2.l(A6.a_2.u(ScheduleKey.class, tag.v()), 10);
        tag2.a = 2;
        A6.a_2.D(A6.a_2.u(ScheduleKey.class, tag2.v()));
    }

    @Override
    public final void a(Object value, Object context) {
        DaoUtils.verifyNull(value);
        J5.e_2 encoderContext = (J5.e_2) context;
        throw null;
    }
}
