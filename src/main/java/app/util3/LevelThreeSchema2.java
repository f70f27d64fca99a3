/*
 * A singleton Handler2. Its class initializer builds a chain of AssignAdminJob schemas and
 * registers the last one, and its encode never returns normally.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class LevelThreeSchema2 implements Handler2 {
    /**
     * The shared instance; the class holds no per-instance state.
     */
    public static final LevelThreeSchema2 INSTANCE = new LevelThreeSchema2();

    static {
        // Each stage is built from the previous stage's decoder, passed to withCapacity with 10,
        // and given a count; the counts run 1, 2, 4, 5, 6. Only the final schema is registered,
        // and each stage needs the one before it.
        ChatDbSchema chatDbSchema = new ChatDbSchema(10);
        chatDbSchema.count = 1;
        ChatDbSchema schema = HashUtils.withCapacity(HashUtils.createSchema(AssignAdminJob.class, chatDbSchema.createDecoder()), 10);
        schema.count = 2;
        ChatDbSchema schema2 = HashUtils.withCapacity(HashUtils.createSchema(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 4;
        ChatDbSchema schema3 = HashUtils.withCapacity(HashUtils.createSchema(AssignAdminJob.class, schema2.createDecoder()), 10);
        schema3.count = 5;
        ChatDbSchema schema4 = HashUtils.withCapacity(HashUtils.createSchema(AssignAdminJob.class, schema3.createDecoder()), 10);
        schema4.count = 6;
        HashUtils.registerSchema(HashUtils.createSchema(AssignAdminJob.class, schema4.createDecoder()));
    }

    // Always fails with a NullPointerException.
    @Override // app.descriptor.Handler2
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        // The cast runs before the throw, so a context of another type fails with
        // ClassCastException instead.
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
