package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import encoding.TagBuilder;
import hashing.HashUtils;

public final class ItemHandlerSix implements Handler2 {
    /**
     * INSTANCE is created before the static block below runs, since static initializers execute in
     * source order.
     */
    public static final ItemHandlerSix INSTANCE = new ItemHandlerSix();

    // Builds the field tags 1 and 2.
    static {
        TagBuilder builder = new TagBuilder(10);
        builder.tag = 1;
        // The second builder is seeded from the first tag's descriptor; only that last descriptor
        // is registered.
        TagBuilder builder2 = HashUtils.newTagBuilder(HashUtils.describe(FieldTag.class, builder.build()), 10);
        builder2.tag = 2;
        HashUtils.register(HashUtils.describe(FieldTag.class, builder2.build()));
    }

    @Override
    public final void handle(Object item, Object context) {
        DaoUtils.verifyNull(item);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
