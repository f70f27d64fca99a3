/*
 * Builds a two-level schema chain for AssignAdminJob during class initialization and registers its
 * final builder; INSTANCE, declared above the static block, is created before that registration
 * runs.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class DaoDepth2Handler implements Handler2 {

    public static final DaoDepth2Handler INSTANCE = new DaoDepth2Handler();

    // 依次构建编号 1..2 的字段描述并注册
    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 2;
        HashUtils.register(HashUtils.createBuilder(AssignAdminJob.class, schema2.createDecoder()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {

        DaoUtils.verifyNull(obj);

        // A non-null second argument that is not a ChainContext throws ClassCastException on this
        // cast.
        ChainContext context = (ChainContext) obj2;

        throw null;

    }

}
