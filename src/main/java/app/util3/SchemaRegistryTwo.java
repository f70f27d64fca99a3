/*
 * Provides a singleton Handler2 whose static initializer prepares one m_2 descriptor for Q4.f0_2.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import J.m_2;

public final class SchemaRegistryTwo implements Handler2 {
    public static final SchemaRegistryTwo INSTANCE = new SchemaRegistryTwo();

    static {
        // Single field descriptor tagged 1
        m_2 firstTag = new m_2(10);
        // With a single tag there is no chaining: its v() result passes through HashUtils.u with
        // Q4.f0_2.class straight into HashUtils.D.
        firstTag.a = 1;
        HashUtils.D(HashUtils.u(Q4.f0_2.class, firstTag.v()));
    }

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
