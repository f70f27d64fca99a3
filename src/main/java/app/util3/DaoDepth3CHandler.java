/*
 * Class initialization builds a three-level schema chain for AssignAdminJob and registers only the
 * final builder; the shared INSTANCE handler's encode calls DaoUtils.verifyNull on its first
 * argument and casts the second to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class DaoDepth3CHandler implements Handler2 {

    public static final DaoDepth3CHandler INSTANCE = new DaoDepth3CHandler();

    // 依次构建编号 1..3 的字段描述并注册
    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema2.createDecoder()), 10);
        schema3.count = 3;
        // The intermediate builders are not registered; they exist only to produce the next
        // schema.
        HashUtils.register(HashUtils.createBuilder(AssignAdminJob.class, schema3.createDecoder()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {

        DaoUtils.verifyNull(obj);

        ChainContext context = (ChainContext) obj2;

        throw null;

    }

}
