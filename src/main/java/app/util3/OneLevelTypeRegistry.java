package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.proto.TagBuilder;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class OneLevelTypeRegistry implements Handler2 {
   /**
    * INSTANCE is assigned before the static block runs, because static initializers run in text
    * order.
    */
   public static final OneLevelTypeRegistry INSTANCE = new OneLevelTypeRegistry();

   // Builds the tag property 1.
   static {
      TagBuilder first = new TagBuilder(10);
      first.tag = 1;
      // The single property goes straight to finish; no chained builder follows.
      HashUtils.finish(HashUtils.withProperty(ProtoField.class, first.build()));
   }

   @Override
   public final void handle(Object value, Object context) {
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext) context;
      throw null;
   }
}
