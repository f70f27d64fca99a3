/*
 * Static initialization links three ChatDbSchema records, numbered 1 to 3 in their count field.
 * Each record's getDbRecord result is keyed by ScheduleKey.class through
 * CommonHelpers.singletonClassMapC and passed to HashUtils. For the first two, registerAndNext
 * returns the next link; the last goes to register.
 */
package app.im.migration;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import app.util3.CommonHelpers;
import app.util3.ScheduleKey;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class DaoMigrationChainA implements Handler2 {
    /**
     * Assigned before the static block runs, because Java runs static initializers in source
     * order.
     */
    public static final DaoMigrationChainA INSTANCE = new DaoMigrationChainA();

    static {
        ChatDbSchema schema = new ChatDbSchema(11);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.registerAndNext(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema.getDbRecord()), 11);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.registerAndNext(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema2.getDbRecord()), 11);
        schema3.count = 3;
        HashUtils.register(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema3.getDbRecord()));
    }

    @Override
    public final void encode(Object wrapped, Object context) {
        DaoUtils.verifyNull(wrapped);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
