/*
 * Provides one shared handler instance whose class initialization builds a four-step ChatDbSchema
 * chain. Each step sets the next count from 1 to 4, builds the schema and tags it with ScheduleKey
 * through HashUtils.withProperty, then HashUtils.nextSchema yields the following schema. The
 * fourth one is passed to HashUtils.finish and not stored. encode passes value to
 * DaoUtils.verifyNull and casts context to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImMessageSchemaV4Handler implements Handler2 {
    public static final ImMessageSchemaV4Handler INSTANCE = new ImMessageSchemaV4Handler();

    static {
        ChatDbSchema chatDbSchema = new ChatDbSchema(10);
        chatDbSchema.count = 1;
        // Each later schema comes from HashUtils.nextSchema with the same argument 10 used for the
        // first constructor, and its count is set right after, before it is built.
        ChatDbSchema chatDbSchema2 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema.build()), 10);
        chatDbSchema2.count = 2;
        ChatDbSchema chatDbSchema3 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema2.build()), 10);
        chatDbSchema3.count = 3;
        ChatDbSchema chatDbSchema4 = HashUtils.nextSchema(HashUtils.withProperty(ScheduleKey.class, chatDbSchema3.build()), 10);
        chatDbSchema4.count = 4;
        HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, chatDbSchema4.build()));
    }

    @Override
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
