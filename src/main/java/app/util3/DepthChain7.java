/*
 * Exposes one shared handler instance whose class initializer builds seven ChatDbSchema levels.
 * Each later level comes from HashUtils.nextBuilder applied to the previous level's ScheduleKey
 * description, and each count is set to its depth. The seventh level is completed rather than
 * extended.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class DepthChain7 implements Handler2 {
    public static final DepthChain7 INSTANCE = new DepthChain7();

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        // The second argument is cast to ChainContext, and any other type throws
        // ClassCastException.
        ChainContext chainContext = (ChainContext) obj2;
        throw null;
    }

    static {
        ChatDbSchema chatDbSchema = new ChatDbSchema(10);
        chatDbSchema.count = 1;
        // Each level after the first depends on the previous level's decoder, so the order of
        // these statements matters.
        ChatDbSchema chatDbSchema2 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema.createDecoder()), 10);
        chatDbSchema2.count = 2;
        ChatDbSchema chatDbSchema3 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema2.createDecoder()), 10);
        chatDbSchema3.count = 3;
        ChatDbSchema chatDbSchema4 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema3.createDecoder()), 10);
        chatDbSchema4.count = 4;
        ChatDbSchema chatDbSchema5 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema4.createDecoder()), 10);
        chatDbSchema5.count = 5;
        ChatDbSchema chatDbSchema6 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema5.createDecoder()), 10);
        chatDbSchema6.count = 6;
        ChatDbSchema chatDbSchema7 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema6.createDecoder()), 10);
        chatDbSchema7.count = 7;
        // Completing the seventh level ends the chain, so its depth is fixed at 7.
        HashUtils.complete(HashUtils.describe(ScheduleKey.class, chatDbSchema7.createDecoder()));
    }
}
