/*
 * Registers a ScheduleKey mapper with HashUtils when the class loads, built through two schema
 * stages. A single shared INSTANCE serves as the Handler2.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImTableSyncHandler7 implements Handler2 {

    public static final ImTableSyncHandler7 INSTANCE = new ImTableSyncHandler7();

    @Override
    public final void encode(Object list, Object chainContext) {
        DaoUtils.verifyNull(list);
        ChainContext context = (ChainContext) chainContext;
        throw null;
    }

    static  {
        // count is set before each createDecoder call, so the registered mapper is built from the
        // schema whose count is 2.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema lastSchema = HashUtils.withCapacity(HashUtils.createMapper(ScheduleKey.class, schema.createDecoder()), 10);
        lastSchema.count = 2;
        HashUtils.register(HashUtils.createMapper(ScheduleKey.class, lastSchema.createDecoder()));
    }

}
