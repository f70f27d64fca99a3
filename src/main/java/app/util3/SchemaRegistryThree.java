/*
 * Provides a singleton Handler2 whose static initializer chains three m_2 descriptors for Q4.f0_2.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import J.m_2;

public final class SchemaRegistryThree implements Handler2 {
    public static final SchemaRegistryThree INSTANCE = new SchemaRegistryThree();

    static {
        // Field descriptors tagged 3 to 5
        m_2 firstTag = new m_2(10);
        // Each tag's v() result feeds HashUtils with Q4.f0_2.class to yield the next m_2, and the
        // final one goes to HashUtils.D.
        firstTag.a = 3;
        m_2 secondTag = HashUtils.l(HashUtils.u(Q4.f0_2.class, firstTag.v()), 10);
        secondTag.a = 4;
        m_2 thirdTag = HashUtils.l(HashUtils.u(Q4.f0_2.class, secondTag.v()), 10);
        thirdTag.a = 5;
        HashUtils.D(HashUtils.u(Q4.f0_2.class, thirdTag.v()));
    }

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
