/*
 * Exposes one shared INSTANCE of a J5.d_2 implementation. When the class loads, a static chain
 * builds J.m_2 tags whose field a is set to 1 through 7 in turn.
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class TableSpecSeven implements J5.d_2 {
    public static final TableSpecSeven INSTANCE = new TableSpecSeven();

    static {
        J.m_2 tag = new J.m_2(10);
        tag.a = 1;
        // Each later tag comes from A6.a_2.l applied, with 10, to A6.a_2.u of ScheduleKey.class
        // and the previous tag's v() result. The last tag's u result goes to A6.a_2.D instead.
        J.m_2 tag2 = A6.a_2.l(A6.a_2.u(ScheduleKey.class, tag.v()), 10);
        tag2.a = 2;
        J.m_2 tag3 = A6.a_2.l(A6.a_2.u(ScheduleKey.class, tag2.v()), 10);
        tag3.a = 3;
        J.m_2 tag4 = A6.a_2.l(A6.a_2.u(ScheduleKey.class, tag3.v()), 10);
        tag4.a = 4;
        J.m_2 tag5 = A6.a_2.l(A6.a_2.u(ScheduleKey.class, tag4.v()), 10);
        tag5.a = 5;
        J.m_2 tag6 = A6.a_2.l(A6.a_2.u(ScheduleKey.class, tag5.v()), 10);
        tag6.a = 6;
        J.m_2 tag7 = A6.a_2.l(A6.a_2.u(ScheduleKey.class, tag6.v()), 10);
        tag7.a = 7;
        A6.a_2.D(A6.a_2.u(ScheduleKey.class, tag7.v()));
    }

    @Override
    public final void a(Object value, Object context) {
        DaoUtils.verifyNull(value);
        J5.e_2 encoderContext = (J5.e_2) context;
        throw null;
    }
}
