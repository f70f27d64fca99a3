/*
 * Static initialization links six ChatDbSchema records, numbered 1 to 6 in their count field. Each
 * of the first five has its getDbRecord result keyed by ScheduleKey.class through
 * CommonHelpers.singletonClassMapC and passed to HashUtils.registerAndNext. The schema that call
 * returns becomes the next link. The sixth goes to HashUtils.register instead, which ends the
 * chain.
 */
package app.im.migration;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import app.util3.CommonHelpers;
import app.util3.ScheduleKey;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class DaoMigrationChainE implements Handler2 {
    /**
     * Created before the static block, which runs after it in source order.
     */
    public static final DaoMigrationChainE INSTANCE = new DaoMigrationChainE();

    static {
        ChatDbSchema schema = new ChatDbSchema(11);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.registerAndNext(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema.getDbRecord()), 11);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.registerAndNext(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema2.getDbRecord()), 11);
        schema3.count = 3;
        ChatDbSchema schema4 = HashUtils.registerAndNext(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema3.getDbRecord()), 11);
        schema4.count = 4;
        ChatDbSchema schema5 = HashUtils.registerAndNext(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema4.getDbRecord()), 11);
        schema5.count = 5;
        ChatDbSchema schema6 = HashUtils.registerAndNext(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema5.getDbRecord()), 11);
        schema6.count = 6;
        // Only this last link uses register, so no seventh schema is produced.
        HashUtils.register(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema6.getDbRecord()));
    }

    @Override
    public final void encode(Object wrapped, Object context) {
        DaoUtils.verifyNull(wrapped);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
