/*
 * Holds one shared handler instance and, at class load, registers a short decoder chain keyed on
 * AssignAdminJob.class. encode hands value to DaoUtils.verifyNull and needs a ChainContext as
 * context, or the cast throws.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class CallChainRegistry4 implements Handler2 {
   public static final CallChainRegistry4 INSTANCE = new CallChainRegistry4();

   static {
      // A single wrapping step raises count from 1 to 2, and the decoder built at count 2 is
      // registered.
      ChatDbSchema builder = new ChatDbSchema(10);
      builder.count = 1;

      ChatDbSchema builder2 = HashUtils.withSize(HashUtils.bindKey(AssignAdminJob.class, builder.createDecoder()), 10);
      builder2.count = 2;

      HashUtils.register(HashUtils.bindKey(AssignAdminJob.class, builder2.createDecoder()));
   }

   @Override
   public void encode(Object value, Object context) {
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext)context;
      throw null;
   }
}
