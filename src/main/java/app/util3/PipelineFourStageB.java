/*
 * Singleton Handler2 with no instance state. Loading the class creates INSTANCE first and then
 * runs the static block, which registers a four-step ChatDbSchema chain through HashUtils.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class PipelineFourStageB implements Handler2 {

    public static final PipelineFourStageB INSTANCE = new PipelineFourStageB();

    @Override // app.descriptor.Handler2
    public final void encode(Object obj, Object context) {
        DaoUtils.verifyNull(obj);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
    static {
        // Each step builds the current schema, attaches it under ScheduleKey and takes the next
        // builder with 10. Counts run from 1 to 4, and only the last result goes to
        // HashUtils.finish.
        ChatDbSchema s1 = new ChatDbSchema(10);
        s1.count = 1;

        ChatDbSchema s2 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, s1.build()), 10);
        s2.count = 2;

        ChatDbSchema s3 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, s2.build()), 10);
        s3.count = 3;

        ChatDbSchema s4 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, s3.build()), 10);
        s4.count = 4;

        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, s4.build()));
    }
}
