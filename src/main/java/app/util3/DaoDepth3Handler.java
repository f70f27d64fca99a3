/*
 * Sets up, once per class load, a three-deep AssignAdminJob schema chain whose last builder is
 * registered, and provides a single handler instance for encode calls that take a ChainContext as
 * their second argument.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class DaoDepth3Handler implements Handler2 {

    public static final DaoDepth3Handler INSTANCE = new DaoDepth3Handler();

    // 依次构建编号 1..3 的字段描述并注册
    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 2;
        // Count is assigned after append returns, so each schema carries its own depth: 1, 2, then
        // 3.
        ChatDbSchema schema3 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema2.createDecoder()), 10);
        schema3.count = 3;
        HashUtils.register(HashUtils.createBuilder(AssignAdminJob.class, schema3.createDecoder()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {

        DaoUtils.verifyNull(obj);

        ChainContext context = (ChainContext) obj2;

        throw null;

    }

}
