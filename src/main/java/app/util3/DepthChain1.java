/*
 * Exposes one shared handler instance. Class loading builds a single ChatDbSchema with argument 10
 * and count 1, describes its decoder against ScheduleKey, and passes the result to
 * HashUtils.complete.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class DepthChain1 implements Handler2 {
    public static final DepthChain1 INSTANCE = new DepthChain1();

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        // The second argument must be a ChainContext, or this cast throws ClassCastException.
        ChainContext chainContext = (ChainContext) obj2;
        throw null;
    }

    static {
        ChatDbSchema chatDbSchema = new ChatDbSchema(10);
        chatDbSchema.count = 1;
        HashUtils.complete(HashUtils.describe(ScheduleKey.class, chatDbSchema.createDecoder()));
    }
}
