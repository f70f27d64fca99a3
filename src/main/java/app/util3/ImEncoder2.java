/*
 * Exposes a shared Handler2 instance and, on class initialisation, registers a ScheduleKey decoder
 * built from three nested ChatDbSchema levels.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImEncoder2 implements Handler2 {
    public static final ImEncoder2 INSTANCE = new ImEncoder2();

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext nest = (ChainContext) context;
        throw null;
    }

    static {
        ChatDbSchema schema0 = new ChatDbSchema(10);
        schema0.count = 1;
        // Each level wraps the previous decoder in a one-entry ScheduleKey map and takes its depth
        // as count, 1 to 3; only the last level's decoder is registered.
        ChatDbSchema schema1 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema0.createDecoder()), 10);
        schema1.count = 2;
        ChatDbSchema schema2 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema1.createDecoder()), 10);
        schema2.count = 3;
        HashUtils.register(HashUtils.singletonMap(ScheduleKey.class, schema2.createDecoder()));
    }
}
