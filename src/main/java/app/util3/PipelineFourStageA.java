/*
 * Stateless Handler2 kept as one shared INSTANCE. Its static block chains four ChatDbSchema
 * builders; each built result is attached under ScheduleKey before the next builder is taken, and
 * the fourth result is passed to HashUtils.finish.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class PipelineFourStageA implements Handler2 {
    public static final PipelineFourStageA INSTANCE = new PipelineFourStageA();

    @Override // app.descriptor.Handler2
    public final void encode(Object obj, Object context) {
        DaoUtils.verifyNull(obj);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
    static {
        // Field descriptors are built one after another, each tagged with its number.
        ChatDbSchema s1 = new ChatDbSchema(10);
        s1.count = 1;

        // count is set on each builder before build() is called on it in the next statement, so
        // each stage's number is in place when it is built.
        ChatDbSchema s2 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, s1.build()), 10);
        s2.count = 2;

        ChatDbSchema s3 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, s2.build()), 10);
        s3.count = 3;

        ChatDbSchema s4 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, s3.build()), 10);
        s4.count = 4;

        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, s4.build()));
    }

}
