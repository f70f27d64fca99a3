/*
 * Exposes a shared Handler2 instance and, on class initialisation, registers a ScheduleKey decoder
 * built from two nested ChatDbSchema levels.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImEncoder3 implements Handler2 {
    public static final ImEncoder3 INSTANCE = new ImEncoder3();

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext nest = (ChainContext) context;
        throw null;
    }

    static {
        ChatDbSchema schema0 = new ChatDbSchema(10);
        schema0.count = 1;
        // schema1 is built from a map holding schema0's decoder, and the counts are 1 and 2; only
        // schema1's decoder is registered.
        ChatDbSchema schema1 = HashUtils.schemaFrom(HashUtils.singletonMap(ScheduleKey.class, schema0.createDecoder()), 10);
        schema1.count = 2;
        HashUtils.register(HashUtils.singletonMap(ScheduleKey.class, schema1.createDecoder()));
    }
}
