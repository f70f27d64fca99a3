package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;

public final class ItemHandlerSix implements Handler2 {
    /**
     * INSTANCE is created before the static block below runs, since static initializers execute in
     * source order.
     */
    public static final ItemHandlerSix INSTANCE = new ItemHandlerSix();

    // Builds the field tags 1 and 2.
    static {
        ChatDbSchema builder = new ChatDbSchema(10);
        builder.count = 1;
        // The second builder is seeded from the first tag's descriptor; only that last descriptor
        // is registered.
        ChatDbSchema builder2 = HashUtils.newTagBuilder(HashUtils.describe(ScheduleKey.class, builder.build()), 10);
        builder2.count = 2;
        HashUtils.register(HashUtils.describe(ScheduleKey.class, builder2.build()));
    }

    @Override
    public final void encode(Object item, Object context) {
        DaoUtils.verifyNull(item);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
