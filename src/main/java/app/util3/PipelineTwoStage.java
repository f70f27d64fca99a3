/*
 * Singleton Handler2 whose static block chains two ChatDbSchema stages. The first, count 1, is
 * built and attached under ScheduleKey, then fed to nextBuilder for the second, count 2, whose
 * tagged build goes to HashUtils.finish.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class PipelineTwoStage implements Handler2 {
    public static final PipelineTwoStage INSTANCE = new PipelineTwoStage();

    @Override
    public final void encode(Object obj, Object context) {
        DaoUtils.verifyNull(obj);

        ChainContext chainContext = (ChainContext) context;

        throw null;
    }

    static {

        ChatDbSchema s1 = new ChatDbSchema(10);
        s1.count = 1;
        ChatDbSchema s2 = HashUtils.nextBuilder(HashUtils.withProperty(ScheduleKey.class, s1.build()), 10);

        s2.count = 2;

        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, s2.build()));

    }
}
