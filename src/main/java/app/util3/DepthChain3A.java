/*
 * Exposes one shared handler instance. Its class initializer chains three ChatDbSchema levels,
 * each built by HashUtils.nextBuilder from the previous level's ScheduleKey description, and
 * completes the third.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class DepthChain3A implements Handler2 {
    public static final DepthChain3A INSTANCE = new DepthChain3A();

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        // The cast requires a ChainContext as the second argument and throws ClassCastException
        // for anything else.
        ChainContext chainContext = (ChainContext) obj2;
        throw null;
    }

    static {
        ChatDbSchema chatDbSchema = new ChatDbSchema(10);
        chatDbSchema.count = 1;
        ChatDbSchema chatDbSchema2 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema.createDecoder()), 10);
        chatDbSchema2.count = 2;
        ChatDbSchema chatDbSchema3 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema2.createDecoder()), 10);
        // The counts 1, 2 and 3 match each level's depth, and the third level is completed.
        chatDbSchema3.count = 3;
        HashUtils.complete(HashUtils.describe(ScheduleKey.class, chatDbSchema3.createDecoder()));
    }
}
