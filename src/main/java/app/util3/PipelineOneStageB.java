/*
 * Shared-instance Handler2 with a one-step setup: when the class initializes, a ChatDbSchema built
 * with 10 and count 1 is attached under ScheduleKey and finished through HashUtils.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class PipelineOneStageB implements Handler2 {
    public static final PipelineOneStageB INSTANCE = new PipelineOneStageB();

    @Override
    public final void encode(Object obj, Object context) {
        DaoUtils.verifyNull(obj);

        ChainContext chainContext = (ChainContext) context;

        throw null;
    }
    static {
        ChatDbSchema m1 = new ChatDbSchema(10);
        m1.count = 1;

        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, m1.build()));

    }
}
