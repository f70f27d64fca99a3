/*
 * Singleton Handler2 whose static setup chains six keys and registers the final one with
 * HashUtils.
 */
package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class RouteTableSchemaE implements Handler2 {

    /**
     * Created before the static block, as static initialization follows source order.
     */
    public static final RouteTableSchemaE instance = new RouteTableSchemaE();

    static {
        // Six links with counts 1 through 6. Each key combines ScheduleKey.class with the previous
        // build and is limited to 10, and the chain must stay in this order because each link
        // consumes the one before. Only the last key is registered.
        ChatDbSchema builder = new ChatDbSchema(10);
        builder.count = 1;
        ChatDbSchema builder2 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder.build()), 10);
        builder2.count = 2;
        ChatDbSchema builder3 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder2.build()), 10);
        builder3.count = 3;
        ChatDbSchema builder4 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder3.build()), 10);
        builder4.count = 4;
        ChatDbSchema builder5 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder4.build()), 10);
        builder5.count = 5;
        ChatDbSchema builder6 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder5.build()), 10);
        builder6.count = 6;
        HashUtils.register(HashUtils.createKey(ScheduleKey.class, builder6.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ChainContext fetchResult = (ChainContext) obj2;
        throw null;
    }
}
