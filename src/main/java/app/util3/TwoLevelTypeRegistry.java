package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.proto.TagBuilder;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class TwoLevelTypeRegistry implements Handler2 {
   public static final TwoLevelTypeRegistry INSTANCE = new TwoLevelTypeRegistry();

   // Builds the tag properties 1 and 2.
   static {
      TagBuilder first = new TagBuilder(10);
      first.tag = 1;
      // The second builder is made from the property the first built, so the order matters; only
      // the second property is passed to finish.
      TagBuilder second = HashUtils.newTagBuilder(HashUtils.withProperty(ProtoField.class, first.build()), 10);
      second.tag = 2;
      HashUtils.finish(HashUtils.withProperty(ProtoField.class, second.build()));
   }

   @Override
   public final void handle(Object value, Object context) {
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext) context;
      throw null;
   }
}
