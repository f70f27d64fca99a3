/*
 * Singleton Handler2 whose static block builds two ChatDbSchema builders, seeds the second by
 * HashUtils.nextBuilder from the first's ScheduleKey map, and passes the final map to
 * HashUtils.describe. encode verifies its value with DaoUtils.verifyNull and casts the context to
 * ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;

public final class TwoFieldEncoder implements Handler2 {
    public static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();

    static {
        // Field descriptors for tags 1 and 2
        ChatDbSchema builder = new ChatDbSchema(10);
        builder.count = 1;
        ChatDbSchema builder2 = HashUtils.nextBuilder(HashUtils.propertyMap(ScheduleKey.class, builder.build()), 10);
        builder2.count = 2;
        HashUtils.describe(HashUtils.propertyMap(ScheduleKey.class, builder2.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ChainContext chainContext = (ChainContext) obj2;
        throw null;
    }
}
