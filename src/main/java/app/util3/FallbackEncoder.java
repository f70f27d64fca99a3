/*
 * Singleton Handler2 whose class initializer builds three chained ChatDbSchema steps with counts
 * 1, 2 and 3. Each step is turned into a property map keyed by the AssignAdminJob class and passed
 * on through HashUtils.nextSchema, and HashUtils.seal is applied to the last. encode checks its
 * first argument with DaoUtils.verifyNull and casts the second to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class FallbackEncoder implements Handler2 {
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.nextSchema(HashUtils.propertyMap(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.nextSchema(HashUtils.propertyMap(AssignAdminJob.class, schema2.createDecoder()), 10);
        schema3.count = 3;
        HashUtils.seal(HashUtils.propertyMap(AssignAdminJob.class, schema3.createDecoder()));
    }

    @Override
    public void encode(Object encoding, Object o) {
        DaoUtils.verifyNull(encoding);
        ChainContext context = (ChainContext) o;
        throw null;
    }
}
