/*
 * Holds a single shared handler instance. When the class is initialized, a ChatDbSchema chain is
 * built with counts 1 and 2. Each schema is built, tagged with ScheduleKey via
 * HashUtils.withProperty and advanced with HashUtils.nextSchema, and the last one goes to
 * HashUtils.finish, whose result is discarded. encode hands value to DaoUtils.verifyNull and casts
 * context to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImMessageSchemaV2Handler implements Handler2 {
    public static final ImMessageSchemaV2Handler INSTANCE = new ImMessageSchemaV2Handler();

    static {
        ChatDbSchema chatDbSchema = new ChatDbSchema(10);
        chatDbSchema.count = 1;
        ChatDbSchema chatDbSchema2 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema.build()), 10);
        chatDbSchema2.count = 2;
        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, chatDbSchema2.build()));
    }

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
