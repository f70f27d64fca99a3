/*
 * Keeps one shared Handler2 instance and, during class initialization, builds a four-level
 * ChatDbSchema chain for ScheduleKey, then registers the fourth level's decoder with
 * HashUtils.registerSelf.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ChainStep4AltHandler implements Handler2 {
    public static final ChainStep4AltHandler INSTANCE;

    static {
        ChainStep4AltHandler chainStep4AltHandler = new ChainStep4AltHandler();
        INSTANCE = chainStep4AltHandler;

        // Every level has capacity 10 and a count equal to its depth, from 1 here to 4 at the top.
        ChatDbSchema schema1 = new ChatDbSchema(10);
        schema1.count = 1;
        // Each following level is made by passing the previous level's createDecoder result to
        // HashUtils.forType for ScheduleKey and wrapping it with withCapacity at 10. The order
        // matters, because a level needs the level below it.
        ChatDbSchema schema2 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema1.createDecoder()),
                        10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema2.createDecoder()),
                        10);
        schema3.count = 3;
        ChatDbSchema schema4 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema3.createDecoder()),
                        10);
        schema4.count = 4;

        HashUtils.registerSelf(HashUtils
                .forType(
                        ScheduleKey.class,
                        schema4.createDecoder()));
    }

    @Override
    public final void encode(Object input, Object context) {

        DaoUtils.verifyNull(input);
        // A context that is not a ChainContext throws ClassCastException at this cast.
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
