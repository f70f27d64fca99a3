/*
 * Registers a ScheduleKey mapper with HashUtils when the class loads, after passing through four
 * schema stages. A single shared INSTANCE serves as the Handler2.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImTableSyncHandler5 implements Handler2 {

    public static final ImTableSyncHandler5 INSTANCE = new ImTableSyncHandler5();

    @Override
    public final void encode(Object list, Object chainContext) {
        DaoUtils.verifyNull(list);
        ChainContext context = (ChainContext) chainContext;
        throw null;
    }

    static  {
        // Each stage wraps a decoder of the previous schema in a mapper and passes it with 10 to
        // withCapacity to get the next schema, numbered 1 through 4.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        schema = HashUtils.withCapacity(HashUtils.createMapper(ScheduleKey.class, schema.createDecoder()), 10);
        schema.count = 2;
        schema = HashUtils.withCapacity(HashUtils.createMapper(ScheduleKey.class, schema.createDecoder()), 10);
        schema.count = 3;
        ChatDbSchema lastSchema = HashUtils.withCapacity(HashUtils.createMapper(ScheduleKey.class, schema.createDecoder()), 10);
        lastSchema.count = 4;
        // Only the mapper built from the schema whose count is 4 is registered.
        HashUtils.register(HashUtils.createMapper(ScheduleKey.class, lastSchema.createDecoder()));
    }

}
