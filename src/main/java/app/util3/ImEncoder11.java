/*
 * Exposes a shared Handler2 instance and, when the class is first initialised, registers a decoder
 * for ScheduleKey built from eleven nested ChatDbSchema levels.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImEncoder11 implements Handler2 {
    public static final ImEncoder11 INSTANCE = new ImEncoder11();

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext nest = (ChainContext) context;
        throw null;
    }

    static {
        // Each following step wraps the previous schema's decoder in a one-entry map keyed by
        // ScheduleKey.class. It builds the next schema from that map with the same argument 10,
        // then sets count to that level's depth: schema0 has count 1 and schema10 count 11.
        ChatDbSchema schema0 = new ChatDbSchema(10);
        schema0.count = 1;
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
        ChatDbSchema schema6 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema5.createDecoder()), 10);
        schema6.count = 7;
        ChatDbSchema schema7 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema6.createDecoder()), 10);
        schema7.count = 8;
        ChatDbSchema schema8 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema7.createDecoder()), 10);
        schema8.count = 9;
        ChatDbSchema schema9 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema8.createDecoder()), 10);
        schema9.count = 10;
        ChatDbSchema schema10 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema9.createDecoder()), 10);
        schema10.count = 11;
        // Only the outermost decoder is passed to register. Because this block runs during class
        // initialisation, a first access such as reading INSTANCE finishes the registration before
        // it returns.
        HashUtils.register(HashUtils.singletonMap(ScheduleKey.class, schema10.createDecoder()));
    }
}
