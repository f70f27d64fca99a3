package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;

public final class ItemHandlerFour implements Handler2 {
    /**
     * INSTANCE is created before the static block below runs, since static initializers execute in
     * source order.
     */
    public static final ItemHandlerFour INSTANCE = new ItemHandlerFour();

    // Builds the field tags 1 to 4.
    static {
        ChatDbSchema builder = new ChatDbSchema(10);
        builder.count = 1;
        // Each builder is seeded from the previous tag's descriptor, so the tags must be built in
        // this order; only the last descriptor is registered.
        ChatDbSchema builder2 = HashUtils.newTagBuilder(HashUtils.describe(ScheduleKey.class, builder.build()), 10);
        builder2.count = 2;
        ChatDbSchema builder3 = HashUtils.newTagBuilder(HashUtils.describe(ScheduleKey.class, builder2.build()), 10);
        builder3.count = 3;
        ChatDbSchema builder4 = HashUtils.newTagBuilder(HashUtils.describe(ScheduleKey.class, builder3.build()), 10);
        builder4.count = 4;
        HashUtils.register(HashUtils.describe(ScheduleKey.class, builder4.build()));
    }

    @Override
    public final void encode(Object item, Object context) {
        DaoUtils.verifyNull(item);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
