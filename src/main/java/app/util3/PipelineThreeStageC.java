/*
 * Singleton Handler2 whose static initializer runs after INSTANCE is created. It chains three
 * ChatDbSchema stages numbered 1 to 3 through HashUtils and finishes with the third stage's
 * ScheduleKey-tagged build.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class PipelineThreeStageC implements Handler2 {
    public static final PipelineThreeStageC INSTANCE = new PipelineThreeStageC();

    @Override
    public final void encode(Object obj, Object context) {
        DaoUtils.verifyNull(obj);

        ChainContext chainContext = (ChainContext) context;

        throw null;
    }

    static {

        ChatDbSchema m1 = new ChatDbSchema(10);
        m1.count = 1;
        // Each nextBuilder call consumes the previous stage's tagged build and returns the builder
        // whose count is then set to the next number.
        ChatDbSchema m2 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, m1.build()), 10);
        m2.count = 2;

        ChatDbSchema m3 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, m2.build()), 10);
        m3.count = 3;

        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, m3.build()));
    }
}
