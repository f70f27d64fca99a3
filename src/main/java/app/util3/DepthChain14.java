/*
 * Exposes one shared handler instance whose class initializer builds a chain of 14 ChatDbSchema
 * levels. Each level's decoder is described against ScheduleKey and passed to
 * HashUtils.nextBuilder with 10 to obtain the next level, whose count is then set to its depth.
 * The deepest level's description goes to HashUtils.complete instead, which ends the chain. This
 * work runs once, when the class is first initialised.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class DepthChain14 implements Handler2 {
    public static final DepthChain14 INSTANCE = new DepthChain14();

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        // The second argument is cast to ChainContext, so any other type fails here with
        // ClassCastException.
        ChainContext chainContext = (ChainContext) obj2;
        throw null;
    }

    static {
        // Level one is built directly with argument 10, and every later level is derived from the
        // one before it.
        ChatDbSchema chatDbSchema = new ChatDbSchema(10);
        chatDbSchema.count = 1;
        // Each step needs the prior level's decoder, so these statements cannot be reordered or
        // interleaved.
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
        ChatDbSchema chatDbSchema8 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema7.createDecoder()), 10);
        chatDbSchema8.count = 8;
        ChatDbSchema chatDbSchema9 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema8.createDecoder()), 10);
        chatDbSchema9.count = 9;
        ChatDbSchema chatDbSchema10 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema9.createDecoder()), 10);
        chatDbSchema10.count = 10;
        ChatDbSchema chatDbSchema11 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema10.createDecoder()), 10);
        chatDbSchema11.count = 11;
        ChatDbSchema chatDbSchema12 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema11.createDecoder()), 10);
        chatDbSchema12.count = 12;
        ChatDbSchema chatDbSchema13 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema12.createDecoder()), 10);
        chatDbSchema13.count = 13;
        ChatDbSchema chatDbSchema14 = HashUtils.nextBuilder(HashUtils.describe(ScheduleKey.class, chatDbSchema13.createDecoder()), 10);
        // The count equals the level number, running from 1 to 14 along the chain.
        chatDbSchema14.count = 14;
        // Only the last level is completed rather than extended, which fixes the chain depth at
        // 14.
        HashUtils.complete(HashUtils.describe(ScheduleKey.class, chatDbSchema14.createDecoder()));
    }
}
