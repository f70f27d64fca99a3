/*
 * Keeps one shared Handler2 instance and, when the class initializes, builds a two-level chain of
 * ChatDbSchema objects for ScheduleKey, then passes the outer decoder to HashUtils.registerSelf.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ChainStep2AltHandler implements Handler2 {
    public static final ChainStep2AltHandler INSTANCE;

    static {
        ChainStep2AltHandler chainStep2AltHandler = new ChainStep2AltHandler();
        INSTANCE = chainStep2AltHandler;

        // Level one starts with capacity 10 and count 1. Its decoder seeds level two, which is
        // wrapped to capacity 10 and given count 2.
        ChatDbSchema schema1 = new ChatDbSchema(10);
        schema1.count = 1;
        ChatDbSchema schema2 = HashUtils
                .withCapacity(HashUtils
                        .forType(ScheduleKey.class, schema1.createDecoder()),
                        10);
        schema2.count = 2;

        HashUtils
                .registerSelf(HashUtils
                        .forType(
                                ScheduleKey.class,
                                schema2.createDecoder()));
    }

    @Override
    public final void encode(Object input, Object context) {

        // Any context that is not a ChainContext fails the cast below with ClassCastException.
        DaoUtils.verifyNull(input);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
