/*
 * Provides one shared Handler2 instance whose encode method checks the event and casts the context
 * to ChainContext. A static initializer runs once when the class loads: it builds a chain of six
 * ChatDbSchema objects, each from the previous one's decoder against AssignAdminJob, and passes
 * the last decoder to HashUtils.complete.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ImMsgHandler implements Handler2 {
   public static final ImMsgHandler INSTANCE = new ImMsgHandler();

   @Override
   public final void encode(Object event, Object context) {
      DaoUtils.verifyNull(event);
      // The cast throws ClassCastException when the context is not a ChainContext.
      ChainContext chainContext = (ChainContext)context;
      // No handling is implemented here; every call fails.
      throw null;
   }

   static {
      ChatDbSchema schema1 = new ChatDbSchema(10);
      schema1.count = 1;
      // Each later schema is created from the previous schema's decoder, so these steps must run
      // in this order; count records the position in the chain, 1 through 6.
      ChatDbSchema schema2 = HashUtils.createSchema(HashUtils.forClass(AssignAdminJob.class, schema1.createDecoder()), 10);
      schema2.count = 2;
      ChatDbSchema schema3 = HashUtils.createSchema(HashUtils.forClass(AssignAdminJob.class, schema2.createDecoder()), 10);
      schema3.count = 3;
      ChatDbSchema schema4 = HashUtils.createSchema(HashUtils.forClass(AssignAdminJob.class, schema3.createDecoder()), 10);
      schema4.count = 4;
      ChatDbSchema schema5 = HashUtils.createSchema(HashUtils.forClass(AssignAdminJob.class, schema4.createDecoder()), 10);
      schema5.count = 5;
      ChatDbSchema schema6 = HashUtils.createSchema(HashUtils.forClass(AssignAdminJob.class, schema5.createDecoder()), 10);
      schema6.count = 6;
      // The sixth decoder goes to complete instead of into another schema, which ends the chain.
      HashUtils.complete(HashUtils.forClass(AssignAdminJob.class, schema6.createDecoder()));
   }
}
