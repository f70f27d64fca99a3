/*
 * Registers a four-level AssignAdminJob builder chain during class initialization and exposes one
 * shared handler; its encode passes the first argument to DaoUtils.verifyNull and casts the second
 * to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class DaoDepth4Handler implements Handler2 {

    public static final DaoDepth4Handler INSTANCE = new DaoDepth4Handler();

    // 依次构建编号 1..4 的字段描述并注册
    static {
        // The chain starts from a fresh schema built with 10, the same value later given to every
        // append.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema2.createDecoder()), 10);
        schema3.count = 3;
        ChatDbSchema schema4 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema3.createDecoder()), 10);
        schema4.count = 4;
        // Only the builder over schema4's decoder is registered.
        HashUtils.register(HashUtils.createBuilder(AssignAdminJob.class, schema4.createDecoder()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {

        DaoUtils.verifyNull(obj);

        ChainContext context = (ChainContext) obj2;

        throw null;

    }

}
