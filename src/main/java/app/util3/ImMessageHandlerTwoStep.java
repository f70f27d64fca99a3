/*
 * Singleton Handler2 whose static initializer builds two ChatDbSchema steps, the second from an
 * AssignAdminJob loader wrapped with withLimit at 10, then starts a loader from the second's
 * decoder; encode calls DaoUtils.verifyNull and casts the context to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImMessageHandlerTwoStep implements Handler2 {

    public static final ImMessageHandlerTwoStep INSTANCE = new ImMessageHandlerTwoStep();

    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.withLimit(HashUtils.createLoader(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 2;
        HashUtils.start(HashUtils.createLoader(AssignAdminJob.class, schema2.createDecoder()));
    }

    @Override
    public final void encode(Object data, Object context) {
        DaoUtils.verifyNull(data);
        ChainContext ctx = (ChainContext) context;
        throw null;
    }
}
