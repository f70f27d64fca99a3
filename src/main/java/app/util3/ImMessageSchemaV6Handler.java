/*
 * Exposes a single shared handler instance. Class initialization builds a six-step ChatDbSchema
 * chain with counts 1 through 6. Each schema is built, tagged with ScheduleKey via
 * HashUtils.withProperty, and used to obtain the next one through HashUtils.nextSchema. The sixth
 * tagged schema goes to HashUtils.finish, whose result is not stored. encode passes value to
 * DaoUtils.verifyNull, then casts context to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImMessageSchemaV6Handler implements Handler2 {
    public static final ImMessageSchemaV6Handler INSTANCE = new ImMessageSchemaV6Handler();

    static {
        ChatDbSchema chatDbSchema = new ChatDbSchema(10);
        chatDbSchema.count = 1;
        ChatDbSchema chatDbSchema2 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema.build()), 10);
        chatDbSchema2.count = 2;
        // The count is assigned after nextSchema returns and before build, so every built schema
        // carries its own position in the chain, here 3.
        ChatDbSchema chatDbSchema3 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema2.build()), 10);
        chatDbSchema3.count = 3;
        ChatDbSchema chatDbSchema4 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema3.build()), 10);
        chatDbSchema4.count = 4;
        ChatDbSchema chatDbSchema5 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema4.build()), 10);
        chatDbSchema5.count = 5;
        ChatDbSchema chatDbSchema6 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema5.build()), 10);
        chatDbSchema6.count = 6;
        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, chatDbSchema6.build()));
    }

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
