/*
 * Singleton Handler2 whose static block runs once when the class is first initialized. It builds a
 * single ChatDbSchema with count 1, attaches it under ScheduleKey and passes the result to
 * HashUtils.finish.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class PipelineOneStage implements Handler2 {
    public static final PipelineOneStage INSTANCE = new PipelineOneStage();

    @Override // app.descriptor.Handler2
    public final void encode(Object obj, Object context) {
        DaoUtils.verifyNull(obj);

        ChainContext chainContext = (ChainContext) context;

        throw null;
    }

    static {
        ChatDbSchema s1 = new ChatDbSchema(10);
        s1.count = 1;
        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, s1.build()));
    }
}
