/*
 * A stateless Handler2 singleton whose class initializer builds a first ChatDbSchema and wraps its
 * build() result with withProperty under ScheduleKey.class. newTagBuilder, with 10, turns that
 * into a second builder, whose result goes to HashUtils.finish.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class TwoLevelTypeRegistry implements Handler2 {
   /**
    * Assigned before the static block runs, because static initializers run in source order.
    */
   public static final TwoLevelTypeRegistry INSTANCE = new TwoLevelTypeRegistry();

   // Builds the tag properties 1 and 2.
   static {
      ChatDbSchema first = new ChatDbSchema(10);
      // count is set before build() is called, since that result feeds the next builder.
      first.count = 1;
      ChatDbSchema second = HashUtils.newTagBuilder(HashUtils.withProperty(ScheduleKey.class, first.build()), 10);
      second.count = 2;
      HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, second.build()));
   }

   @Override
   public final void encode(Object value, Object context) {
      // value is checked by DaoUtils.verifyNull before context is cast; a non-ChainContext context
      // throws ClassCastException.
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext) context;
      throw null;
   }
}
