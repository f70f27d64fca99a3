package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import encoding.TagBuilder;
import hashing.HashUtils;

public final class ItemHandlerFour implements Handler2 {
    /**
     * INSTANCE is created before the static block below runs, since static initializers execute in
     * source order.
     */
    public static final ItemHandlerFour INSTANCE = new ItemHandlerFour();

    // Builds the field tags 1 to 4.
    static {
        TagBuilder builder = new TagBuilder(10);
        builder.tag = 1;
        // Each builder is seeded from the previous tag's descriptor, so the tags must be built in
        // this order; only the last descriptor is registered.
        TagBuilder builder2 = HashUtils.newTagBuilder(HashUtils.describe(FieldTag.class, builder.build()), 10);
        builder2.tag = 2;
        TagBuilder builder3 = HashUtils.newTagBuilder(HashUtils.describe(FieldTag.class, builder2.build()), 10);
        builder3.tag = 3;
        TagBuilder builder4 = HashUtils.newTagBuilder(HashUtils.describe(FieldTag.class, builder3.build()), 10);
        builder4.tag = 4;
        HashUtils.register(HashUtils.describe(FieldTag.class, builder4.build()));
    }

    @Override
    public final void handle(Object item, Object context) {
        DaoUtils.verifyNull(item);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
