/*
 * A stateless Handler2 singleton whose class initializer builds one ChatDbSchema with 10 and count
 * 1. Its result is wrapped by withProperty under ScheduleKey.class and passed straight to
 * HashUtils.finish.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class OneLevelTypeRegistry implements Handler2 {
   /**
    * Static initializers run in source order, so this instance exists before the static block.
    */
   public static final OneLevelTypeRegistry INSTANCE = new OneLevelTypeRegistry();

   // Builds the tag property 1.
   static {
      ChatDbSchema first = new ChatDbSchema(10);
      first.count = 1;
      HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, first.build()));
   }

   @Override
   public final void encode(Object value, Object context) {
      // value goes through DaoUtils.verifyNull before context is cast; a non-ChainContext context
      // throws ClassCastException.
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext) context;
      throw null;
   }
}
