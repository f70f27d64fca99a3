/*
 * Holds a single Handler2 instance whose class initialisation chains eight ChatDbSchema stages,
 * each built with 10. Each stage after the first comes from HashUtils.nextSchema over ScheduleKey
 * described with the previous stage's decoder. The eighth description is the one handed to
 * HashUtils.consume.
 */
package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ImDaoMigration8 implements Handler2 {
    public static final ImDaoMigration8 INSTANCE = new ImDaoMigration8();

    static {
        // schemaN gets count N, from 1 up to 8, before its decoder is described. The descriptions
        // of schema1 to schema7 serve only to derive the next stage, and only schema8's
        // description reaches consume.
        ChatDbSchema schema1 = new ChatDbSchema(10);
        schema1.count = 1;
        ChatDbSchema schema2 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema1.createDecoder()), 10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema2.createDecoder()), 10);
        schema3.count = 3;
        ChatDbSchema schema4 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema3.createDecoder()), 10);
        schema4.count = 4;
        ChatDbSchema schema5 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema4.createDecoder()), 10);
        schema5.count = 5;
        ChatDbSchema schema6 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema5.createDecoder()), 10);
        schema6.count = 6;
        ChatDbSchema schema7 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema6.createDecoder()), 10);
        schema7.count = 7;
        ChatDbSchema schema8 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema7.createDecoder()), 10);
        schema8.count = 8;
        HashUtils.consume(HashUtils.describe(ScheduleKey.class, schema8.createDecoder()));
    }

    @Override // app.descriptor.Handler2
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
