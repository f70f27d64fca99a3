/*
 * Exposes one shared handler instance and, when the class loads, registers a chain of decoders
 * keyed on AssignAdminJob.class. encode hands value to DaoUtils.verifyNull, and its context must
 * be a ChainContext or the cast throws ClassCastException.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class CallChainRegistry1 implements Handler2 {
   public static final CallChainRegistry1 INSTANCE = new CallChainRegistry1();

   static {
      // Each step builds a decoder from the current schema, binds it to AssignAdminJob.class and
      // wraps it in a new size-10 schema with count one higher. The decoder built at count 4 is
      // the one registered.
      ChatDbSchema builder = new ChatDbSchema(10);
      builder.count = 1;

      ChatDbSchema builder2 = HashUtils.withSize(HashUtils.bindKey(AssignAdminJob.class, builder.createDecoder()), 10);
      builder2.count = 2;

      builder2 = HashUtils.withSize(HashUtils.bindKey(AssignAdminJob.class, builder2.createDecoder()), 10);
      builder2.count = 3;

      builder2 = HashUtils.withSize(HashUtils.bindKey(AssignAdminJob.class, builder2.createDecoder()), 10);
      builder2.count = 4;

      HashUtils.register(HashUtils.bindKey(AssignAdminJob.class, builder2.createDecoder()));
   }

   @Override
   public void encode(Object value, Object context) {
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext)context;
      throw null;
   }
}
