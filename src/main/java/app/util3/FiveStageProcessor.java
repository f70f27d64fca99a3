/*
 * Handler2 singleton whose static initializer builds five ChatDbSchema stages once, at class load,
 * after INSTANCE is set. Stage one is new ChatDbSchema(10). Each later stage is HashUtils.chain,
 * again with 10, over HashUtils.attach(ScheduleKey.class, previous.createDecoder()). Each stage's
 * count field is set to its stage number. The fifth stage's decoder is attached the same way and
 * handed to HashUtils.finish.
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;
import app.im.data.ChatDbSchema;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;

public final class FiveStageProcessor implements Handler2 {
    public static final FiveStageProcessor INSTANCE = new FiveStageProcessor();

    static {
        ChatDbSchema stage1 = new ChatDbSchema(10);
        stage1.count = 1;
        ChatDbSchema stage2 = HashUtils.chain(HashUtils.attach(ScheduleKey.class, stage1.createDecoder()), 10);
        stage2.count = 2;
        ChatDbSchema stage3 = HashUtils.chain(HashUtils.attach(ScheduleKey.class, stage2.createDecoder()), 10);
        stage3.count = 3;
        ChatDbSchema stage4 = HashUtils.chain(HashUtils.attach(ScheduleKey.class, stage3.createDecoder()), 10);
        stage4.count = 4;
        ChatDbSchema stage5 = HashUtils.chain(HashUtils.attach(ScheduleKey.class, stage4.createDecoder()), 10);
        stage5.count = 5;
        HashUtils.finish(HashUtils.attach(ScheduleKey.class, stage5.createDecoder()));
    }

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
