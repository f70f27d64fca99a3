/*
 * Builds an eight-level schema chain for AssignAdminJob while the class initializes and registers
 * its last builder, then serves encode calls through the single INSTANCE handler. Static code runs
 * in textual order, so INSTANCE exists before registration happens, and the chain is built only
 * once per class loader.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class DaoDepth8Handler implements Handler2 {

    public static final DaoDepth8Handler INSTANCE = new DaoDepth8Handler();

    // 依次构建编号 1..8 的字段描述并注册
    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        // Each step wraps the previous schema's decoder in a new builder and appends with 10; the
        // count assigned right after matches the step, up to 8 for schema8.
        ChatDbSchema schema2 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema2.createDecoder()), 10);
        schema3.count = 3;
        ChatDbSchema schema4 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema3.createDecoder()), 10);
        schema4.count = 4;
        ChatDbSchema schema5 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema4.createDecoder()), 10);
        schema5.count = 5;
        ChatDbSchema schema6 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema5.createDecoder()), 10);
        schema6.count = 6;
        ChatDbSchema schema7 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema6.createDecoder()), 10);
        schema7.count = 7;
        ChatDbSchema schema8 = HashUtils.append(HashUtils.createBuilder(AssignAdminJob.class, schema7.createDecoder()), 10);
        schema8.count = 8;
        HashUtils.register(HashUtils.createBuilder(AssignAdminJob.class, schema8.createDecoder()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {

        DaoUtils.verifyNull(obj);

        // A second argument of another type throws ClassCastException here.
        ChainContext context = (ChainContext) obj2;

        throw null;

    }

}
