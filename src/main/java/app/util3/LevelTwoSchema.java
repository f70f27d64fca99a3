/*
 * Singleton handler whose static initializer builds two ChatDbSchema stages with argument 10,
 * numbered 1 and 2, and registers the second with HashUtils.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class LevelTwoSchema implements Handler2 {
    public static final LevelTwoSchema INSTANCE = new LevelTwoSchema();

    static {
        ChatDbSchema c = new ChatDbSchema(10);
        c.count = 1;
        // The second stage comes from attaching the first stage's decoder to AssignAdminJob and
        // extending it with 10.
        ChatDbSchema c2 = HashUtils.extend(HashUtils.attach(AssignAdminJob.class, c.createDecoder()), 10);
        c2.count = 2;
        HashUtils.register(HashUtils.attach(AssignAdminJob.class, c2.createDecoder()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ((ChainContext) obj2).getClass();
        throw null;
    }
}
