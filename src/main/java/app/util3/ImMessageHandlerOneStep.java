/*
 * Singleton Handler2 whose static initializer builds one ChatDbSchema numbered 1 and starts an
 * AssignAdminJob loader made from its decoder; encode passes data to DaoUtils.verifyNull and casts
 * the context to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImMessageHandlerOneStep implements Handler2 {

    public static final ImMessageHandlerOneStep INSTANCE = new ImMessageHandlerOneStep();

    static {
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        HashUtils.start(HashUtils.createLoader(AssignAdminJob.class, schema.createDecoder()));
    }

    @Override
    public final void encode(Object data, Object context) {
        DaoUtils.verifyNull(data);
        ChainContext ctx = (ChainContext) context;
        throw null;
    }
}
