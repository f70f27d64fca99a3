/*
 * Handler2 singleton that builds two ChatDbSchema stages at class load, setting their counts to 1
 * and 2. Stage one is new ChatDbSchema(10), and stage two is chained with 10 from stage one's
 * decoder attached to ScheduleKey.class. Stage two's attached decoder then goes to
 * HashUtils.finish.
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;
import app.im.data.ChatDbSchema;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;

public final class TwoStageProcessor implements Handler2 {
    public static final TwoStageProcessor INSTANCE = new TwoStageProcessor();

    static {
        ChatDbSchema stage1 = new ChatDbSchema(10);
        stage1.count = 1;
        ChatDbSchema stage2 = HashUtils.chain(HashUtils.attach(ScheduleKey.class, stage1.createDecoder()), 10);
        stage2.count = 2;
        HashUtils.finish(HashUtils.attach(ScheduleKey.class, stage2.createDecoder()));
    }

    @Override
    public final void encode(Object destination, Object key) {
        DaoUtils.verifyNull(destination);
        ChainContext chainContext = (ChainContext) key;
        throw null;
    }
}
