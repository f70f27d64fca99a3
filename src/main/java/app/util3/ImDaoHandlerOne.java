/*
 * Holds the shared ImDaoHandlerOne and, at class initialization, builds three ChatDbSchema stages
 * with counts 1, 2 and 3. Each stage's decoder is annotated with ScheduleKey.class and handed to
 * HashUtils.chain with 10 to make the next stage, and the last stage's decoder goes to
 * HashUtils.finish.
 */
package app.util3;

import app.descriptor.Handler2;
import app.descriptor.ChainContext;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

import hashing.HashUtils;

public final class ImDaoHandlerOne implements Handler2 {
    /**
     * Created before the static block runs, since static initializers run in source order.
     */
    public static final ImDaoHandlerOne INSTANCE = new ImDaoHandlerOne();

    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema secondSchema = HashUtils.chain(HashUtils.annotate(ScheduleKey.class, schema.createDecoder()), 10);
        secondSchema.count = 2;
        ChatDbSchema thirdSchema = HashUtils.chain(HashUtils.annotate(ScheduleKey.class, secondSchema.createDecoder()), 10);
        thirdSchema.count = 3;
        HashUtils.finish(HashUtils.annotate(ScheduleKey.class, thirdSchema.createDecoder()));
    }

    @Override
    public final void encode(Object context, Object binder) {
        DaoUtils.verifyNull(context);
        ChainContext chainContext = (ChainContext) binder;
        throw null;
    }
}
