/*
 * Exposes a shared Handler2 instance and, on class initialisation, registers a ScheduleKey decoder
 * built from six nested ChatDbSchema levels.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImEncoder6 implements Handler2 {
    public static final ImEncoder6 INSTANCE = new ImEncoder6();

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext nest = (ChainContext) context;
        throw null;
    }

    static {
        ChatDbSchema schema0 = new ChatDbSchema(10);
        schema0.count = 1;
        // Each step wraps the previous schema's decoder in a one-entry map keyed by
        // ScheduleKey.class and builds the next schema from it with argument 10. Counts follow the
        // depth, from 1 for schema0 to 6 for schema5.
        ChatDbSchema schema1 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema0.createDecoder()), 10);
        schema1.count = 2;
        ChatDbSchema schema2 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema1.createDecoder()), 10);
        schema2.count = 3;
        ChatDbSchema schema3 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema2.createDecoder()), 10);
        schema3.count = 4;
        ChatDbSchema schema4 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema3.createDecoder()), 10);
        schema4.count = 5;
        ChatDbSchema schema5 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema4.createDecoder()), 10);
        schema5.count = 6;
        // Only schema5's decoder is registered, and it happens once, during class initialisation.
        HashUtils.register(HashUtils.singletonMap(ScheduleKey.class, schema5.createDecoder()));
    }
}
