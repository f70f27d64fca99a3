/*
 * Static initialization links two ChatDbSchema records, numbered 1 and 2 in their count field. The
 * first record's getDbRecord result is keyed by ScheduleKey.class through
 * CommonHelpers.singletonClassMapC and goes to HashUtils.registerAndNext, which returns the
 * second. The second goes to register.
 */
package app.im.migration;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import app.util3.CommonHelpers;
import app.util3.ScheduleKey;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class DaoMigrationChainB implements Handler2 {
    /**
     * Created before the static block, which follows it in source order.
     */
    public static final DaoMigrationChainB INSTANCE = new DaoMigrationChainB();

    static {
        ChatDbSchema schema = new ChatDbSchema(11);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.registerAndNext(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema.getDbRecord()), 11);
        schema2.count = 2;
        HashUtils.register(CommonHelpers.singletonClassMapC(ScheduleKey.class, schema2.getDbRecord()));
    }

    @Override
    public final void encode(Object wrapped, Object context) {
        DaoUtils.verifyNull(wrapped);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
