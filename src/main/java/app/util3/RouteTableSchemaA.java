package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.tags.TagBuilder;

import com.ixrivel.service.im.data.dao.DaoUtils;

/**
 * Class loading builds a chain of three ScheduleKey entries, tags 1 to 3. Each key is created from
 * the previous builder and given a limit of 10, and the last one is registered.
 */
public final class RouteTableSchemaA implements Handler2 {

    public static final RouteTableSchemaA instance = new RouteTableSchemaA();

    static {
        TagBuilder builder = new TagBuilder(10);
        builder.tag = 1;
        TagBuilder builder2 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder.build()), 10);
        builder2.tag = 2;
        TagBuilder builder3 = HashUtils.withLimit(HashUtils.createKey(ScheduleKey.class, builder2.build()), 10);
        builder3.tag = 3;
        HashUtils.register(HashUtils.createKey(ScheduleKey.class, builder3.build()));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ChainContext fetchResult = (ChainContext) obj2;
        throw null;
    }
}
