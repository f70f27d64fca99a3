/*
 * Singleton Handler2 whose static block chains four ChatDbSchema builders. Each builder after the
 * first is seeded by HashUtils.nextBuilder from the previous builder's ScheduleKey property map,
 * and the fourth map is passed to HashUtils.describe. encode runs DaoUtils.verifyNull on its value
 * and casts the context argument to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;

public final class FourFieldEncoder implements Handler2 {
    public static final FourFieldEncoder INSTANCE = new FourFieldEncoder();

    static {
        // Field descriptors for tags 1 to 4
        ChatDbSchema builder = new ChatDbSchema(10);
        builder.count = 1;
        ChatDbSchema builder2 = HashUtils.nextBuilder(HashUtils.propertyMap(ScheduleKey.class, builder.build()), 10);
        builder2.count = 2;
        ChatDbSchema builder3 = HashUtils.nextBuilder(HashUtils.propertyMap(ScheduleKey.class, builder2.build()), 10);
        builder3.count = 3;
        ChatDbSchema builder4 = HashUtils.nextBuilder(HashUtils.propertyMap(ScheduleKey.class, builder3.build()), 10);
        builder4.count = 4;
        HashUtils.describe(HashUtils.propertyMap(ScheduleKey.class, builder4.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ChainContext chainContext = (ChainContext) obj2;
        throw null;
    }
}
