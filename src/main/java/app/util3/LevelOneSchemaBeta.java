/*
 * Singleton handler whose static initializer makes one ChatDbSchema with argument 10, sets count
 * to 1, then registers its decoder, attached to AssignAdminJob, with HashUtils.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class LevelOneSchemaBeta implements Handler2 {
    public static final LevelOneSchemaBeta INSTANCE = new LevelOneSchemaBeta();

    static {
        ChatDbSchema c = new ChatDbSchema(10);
        c.count = 1;
        HashUtils.register(HashUtils.attach(AssignAdminJob.class, c.createDecoder()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ((ChainContext) obj2).getClass();
        throw null;
    }
}
