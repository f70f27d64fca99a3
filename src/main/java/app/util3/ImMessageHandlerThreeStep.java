/*
 * Singleton Handler2 whose static initializer runs once at class load, builds a three-step
 * ChatDbSchema chain and starts it through HashUtils; encode passes data to DaoUtils.verifyNull
 * and casts the context to ChainContext.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ImMessageHandlerThreeStep implements Handler2 {

    public static final ImMessageHandlerThreeStep INSTANCE = new ImMessageHandlerThreeStep();

    static {
        // Each step makes an AssignAdminJob loader from the previous schema's decoder and wraps it
        // with withLimit at 10; the third loader goes to start.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        ChatDbSchema schema2 = HashUtils.withLimit(HashUtils.createLoader(AssignAdminJob.class, schema.createDecoder()), 10);
        schema2.count = 2;
        ChatDbSchema schema3 = HashUtils.withLimit(HashUtils.createLoader(AssignAdminJob.class, schema2.createDecoder()), 10);
        schema3.count = 3;
        HashUtils.start(HashUtils.createLoader(AssignAdminJob.class, schema3.createDecoder()));
    }

    @Override
    public final void encode(Object data, Object context) {
        DaoUtils.verifyNull(data);
        ChainContext ctx = (ChainContext) context;
        throw null;
    }
}
