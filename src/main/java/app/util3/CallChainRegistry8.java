/*
 * Holds one shared handler instance and, at class load, registers one decoder keyed on
 * AssignAdminJob.class. encode hands value to DaoUtils.verifyNull and needs a ChainContext as
 * context, or the cast throws.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class CallChainRegistry8 implements Handler2 {
   public static final CallChainRegistry8 INSTANCE = new CallChainRegistry8();

   static {
      // No chaining step here: the decoder from the count-1 schema is registered directly.
      ChatDbSchema builder = new ChatDbSchema(10);
      builder.count = 1;

      HashUtils.register(HashUtils.bindKey(AssignAdminJob.class, builder.createDecoder()));
   }

   @Override
   public void encode(Object value, Object context) {
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext)context;
      throw null;
   }
}
