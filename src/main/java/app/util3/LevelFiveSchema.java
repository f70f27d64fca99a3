/*
 * Singleton handler whose static initializer builds a chain of five ChatDbSchema stages, each
 * built with argument 10 and numbered 1 to 5 through count, and registers the last one with
 * HashUtils.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class LevelFiveSchema implements Handler2 {
    public static final LevelFiveSchema INSTANCE = new LevelFiveSchema();

    static {
        ChatDbSchema c = new ChatDbSchema(10);
        c.count = 1;
        // Each step attaches the previous stage's decoder to AssignAdminJob and extends that with
        // 10 to get the next stage; only the final decoder is registered.
        ChatDbSchema c2 = HashUtils.extend(HashUtils.attach(AssignAdminJob.class, c.createDecoder()), 10);
        c2.count = 2;
        ChatDbSchema c3 = HashUtils.extend(HashUtils.attach(AssignAdminJob.class, c2.createDecoder()), 10);
        c3.count = 3;
        ChatDbSchema c4 = HashUtils.extend(HashUtils.attach(AssignAdminJob.class, c3.createDecoder()), 10);
        c4.count = 4;
        ChatDbSchema c5 = HashUtils.extend(HashUtils.attach(AssignAdminJob.class, c4.createDecoder()), 10);
        c5.count = 5;
        HashUtils.register(HashUtils.attach(AssignAdminJob.class, c5.createDecoder()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ((ChainContext) obj2).getClass();
        throw null;
    }
}
