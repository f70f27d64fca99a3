/*
 * Provides a singleton Handler2 whose static initializer prepares chained m_2 descriptors for
 * Q4.f0_2.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import J.m_2;

public final class SchemaRegistryOne implements Handler2 {
    public static final SchemaRegistryOne INSTANCE = new SchemaRegistryOne();

    static {
        // Field descriptors tagged 1 to 4
        m_2 firstTag = new m_2(10);
        // Each step sets tag a on the current m_2, passes its v() result with Q4.f0_2.class
        // through HashUtils, and gets the next m_2 from HashUtils.l; the last result goes to
        // HashUtils.D instead.
        firstTag.a = 1;
        m_2 secondTag = HashUtils.l(HashUtils.u(Q4.f0_2.class, firstTag.v()), 10);
        secondTag.a = 2;
        m_2 thirdTag = HashUtils.l(HashUtils.u(Q4.f0_2.class, secondTag.v()), 10);
        thirdTag.a = 3;
        m_2 fourthTag = HashUtils.l(HashUtils.u(Q4.f0_2.class, thirdTag.v()), 10);
        fourthTag.a = 4;
        HashUtils.D(HashUtils.u(Q4.f0_2.class, fourthTag.v()));
    }

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
