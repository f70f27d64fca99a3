/*
 * Registers a ScheduleKey mapper with HashUtils when the class loads, built through a chain of
 * three schema stages. A single shared INSTANCE serves as the Handler2.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImTableSyncHandler8 implements Handler2 {

    public static final ImTableSyncHandler8 INSTANCE = new ImTableSyncHandler8();

    @Override
    public final void encode(Object list, Object chainContext) {
        DaoUtils.verifyNull(list);
        ChainContext context = (ChainContext) chainContext;
        throw null;
    }

    static  {
        // Each stage sets count before createDecoder is called, so every decoder is built from a
        // schema carrying its stage number; the mapper from stage 3 is registered.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        schema = HashUtils.withCapacity(HashUtils.createMapper(ScheduleKey.class, schema.createDecoder()), 10);
        schema.count = 2;
        ChatDbSchema lastSchema = HashUtils.withCapacity(HashUtils.createMapper(ScheduleKey.class, schema.createDecoder()), 10);
        lastSchema.count = 3;
        HashUtils.register(HashUtils.createMapper(ScheduleKey.class, lastSchema.createDecoder()));
    }

}
