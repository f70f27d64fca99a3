/*
 * A stateless Handler2 singleton whose class initializer chains three ChatDbSchema builders and
 * passes the last result to HashUtils.finish. Each build() result is wrapped by withProperty under
 * ScheduleKey.class and given, with 10, to newTagBuilder for the next builder.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ThreeLevelTypeRegistry implements Handler2 {
   /**
    * Created before the static block runs, since static initializers run in source order.
    */
   public static final ThreeLevelTypeRegistry INSTANCE = new ThreeLevelTypeRegistry();

   // Builds the tag properties 1 to 3.
   static {
      ChatDbSchema first = new ChatDbSchema(10);
      // count is set before each build() call, whose result seeds the next builder.
      first.count = 1;
      ChatDbSchema second = HashUtils.newTagBuilder(HashUtils.withProperty(ScheduleKey.class, first.build()), 10);
      second.count = 2;
      ChatDbSchema third = HashUtils.newTagBuilder(HashUtils.withProperty(ScheduleKey.class, second.build()), 10);
      third.count = 3;
      HashUtils.finish(HashUtils.withProperty(ScheduleKey.class, third.build()));
   }

   @Override
   public final void encode(Object value, Object context) {
      // verifyNull sees value before context is cast, so a context of another type fails with
      // ClassCastException.
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext) context;
      throw null;
   }
}
