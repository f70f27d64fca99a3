/*
 * Keeps one shared Handler2 instance and, during class initialization, builds a nine-level chain
 * of ChatDbSchema objects for ScheduleKey. Each level wraps the decoder of the level below it.
 * Only the decoder of the ninth level is passed to HashUtils.registerSelf, so the rest of the
 * chain is reachable only through that decoder.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ChainStep9Handler implements Handler2 {
    public static final ChainStep9Handler INSTANCE;

    static {
        ChainStep9Handler chainStep9Handler = new ChainStep9Handler();
        INSTANCE = chainStep9Handler;

        // The base level has capacity 10 and count 1. Every level built on it also has capacity
        // 10, and its count matches its depth.
        ChatDbSchema schema1 = new ChatDbSchema(10);
        schema1.count = 1;
        // Each step calls createDecoder on the previous schema, passes the result to
        // HashUtils.forType with ScheduleKey.class, and wraps it with withCapacity at 10. The
        // steps must run in this order, because each one consumes the schema made just before it.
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
        ChatDbSchema schema5 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema4.createDecoder()),
                        10);
        schema5.count = 5;
        ChatDbSchema schema6 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema5.createDecoder()),
                        10);
        schema6.count = 6;
        ChatDbSchema schema7 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema6.createDecoder()),
                        10);
        schema7.count = 7;
        ChatDbSchema schema8 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema7.createDecoder()),
                        10);
        schema8.count = 8;
        ChatDbSchema schema9 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema8.createDecoder()),
                        10);
        // The ninth and last level gets count 9. Adding a level would mean one more wrap and then
        // registering the new top level's decoder instead of this one.
        schema9.count = 9;

        // Registration happens only after every level exists, so the registered decoder covers the
        // full nine-level nesting.
        HashUtils.registerSelf(HashUtils
                .forType(
                        ScheduleKey.class,
                        schema9.createDecoder()));

    }

    @Override
    public final void encode(Object input, Object context) {

        DaoUtils.verifyNull(input);
        // Any context that is not a ChainContext throws ClassCastException at this cast.
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
