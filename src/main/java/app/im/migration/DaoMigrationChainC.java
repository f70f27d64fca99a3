/*
 * Static initialization chains two ChatDbSchema records, with count 1 and 2. The first record's
 * getDbRecord result, keyed by ScheduleKey.class through CommonHelpers.singletonClassMapC, is
 * passed to HashUtils.registerAndNext, and the schema it returns is the second link. The second
 * link is passed to register.
 */
package app.im.migration;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import app.util3.CommonHelpers;
import app.util3.ScheduleKey;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class DaoMigrationChainC implements Handler2 {
    /**
     * Set before the static block runs, since static initializers run in source order.
     */
    public static final DaoMigrationChainC INSTANCE = new DaoMigrationChainC();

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
