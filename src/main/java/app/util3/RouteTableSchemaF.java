/*
 * Singleton Handler2 whose static setup chains three keys and registers only the final one with
 * HashUtils.
 */
package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class RouteTableSchemaF implements Handler2 {

    /**
     * Constructed ahead of the static block, since static initializers run top to bottom.
     */
    public static final RouteTableSchemaF instance = new RouteTableSchemaF();

    static {
        // Three links with counts 1, 2 and 3. Each key is built from ScheduleKey.class and the
        // prior link's build and limited to 10, and the third is registered.
        ChatDbSchema builder = new ChatDbSchema(10);
        builder.count = 1;
        ChatDbSchema builder2 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder.build()), 10);
        builder2.count = 2;
        ChatDbSchema builder3 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder2.build()), 10);
        builder3.count = 3;
        HashUtils.register(HashUtils.createKey(ScheduleKey.class, builder3.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ChainContext fetchResult = (ChainContext) obj2;
        throw null;
    }
}
