/*
 * Singleton Handler2 whose class setup chains three ChatDbSchema levels for ScheduleKey, counted 1
 * to 3, and passes the last level's property to HashUtils.finish.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ThreeLevelSpec implements Handler2 {
    public static final ThreeLevelSpec INSTANCE = new ThreeLevelSpec();

    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        // Each level comes from HashUtils.nextSchema on the previous level's built property, and
        // its count is set to its depth before it is built in turn.
        ChatDbSchema schema2 = HashUtils.nextSchema(HashUtils.property(ScheduleKey.class, schema.build()), 10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.nextSchema(HashUtils.property(ScheduleKey.class, schema2.build()), 10);
        schema3.count = 3;
        HashUtils.finish(HashUtils.property(ScheduleKey.class, schema3.build()));
    }

    @Override // app.descriptor.Handler2
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ChainContext chainContext = (ChainContext) obj2;
        throw null;
    }
}
