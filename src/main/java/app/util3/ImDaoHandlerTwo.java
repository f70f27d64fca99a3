/*
 * Holds the shared ImDaoHandlerTwo; when the class initializes, one ChatDbSchema built from 10
 * with count 1 has its decoder annotated with ScheduleKey.class and passed to HashUtils.finish.
 */
package app.util3;

import app.descriptor.Handler2;
import app.descriptor.ChainContext;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

import hashing.HashUtils;

public final class ImDaoHandlerTwo implements Handler2 {
    /**
     * Static initialization runs top to bottom, so this is set before the schema block.
     */
    public static final ImDaoHandlerTwo INSTANCE = new ImDaoHandlerTwo();

    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        HashUtils.finish(HashUtils.annotate(ScheduleKey.class, schema.createDecoder()));
    }

    @Override
    public final void encode(Object context, Object binder) {
        DaoUtils.verifyNull(context);
        ChainContext chainContext = (ChainContext) binder;
        throw null;
    }
}
