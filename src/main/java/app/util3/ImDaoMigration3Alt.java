/*
 * Holds a single Handler2 instance whose class initialisation chains three ChatDbSchema stages
 * built with 10. Each later stage comes from HashUtils.nextSchema over ScheduleKey described with
 * the previous stage's decoder, and the third description goes to HashUtils.consume.
 */
package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ImDaoMigration3Alt implements Handler2 {
    public static final ImDaoMigration3Alt INSTANCE = new ImDaoMigration3Alt();

    static {
        ChatDbSchema schema1 = new ChatDbSchema(10);
        schema1.count = 1;
        // count is set on each stage before its decoder is described and passed to nextSchema.
        ChatDbSchema schema2 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema1.createDecoder()), 10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema2.createDecoder()), 10);
        schema3.count = 3;
        HashUtils.consume(HashUtils.describe(ScheduleKey.class, schema3.createDecoder()));
    }

    @Override // app.descriptor.Handler2
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
