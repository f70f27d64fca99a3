package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import hashing.HashUtils;
import app.proto.TagBuilder;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class FiveLevelTypeRegistry implements Handler2 {
   public static final FiveLevelTypeRegistry INSTANCE = new FiveLevelTypeRegistry();

   // Builds the tag properties 1 to 5.
   static {
      TagBuilder first = new TagBuilder(10);
      first.tag = 1;
      // Each builder is made from the property the one before built, so these steps must run in
      // this order.
      TagBuilder second = HashUtils.newTagBuilder(HashUtils.withProperty(ProtoField.class, first.build()), 10);
      second.tag = 2;
      TagBuilder third = HashUtils.newTagBuilder(HashUtils.withProperty(ProtoField.class, second.build()), 10);
      third.tag = 3;
      TagBuilder fourth = HashUtils.newTagBuilder(HashUtils.withProperty(ProtoField.class, third.build()), 10);
      fourth.tag = 4;
      TagBuilder fifth = HashUtils.newTagBuilder(HashUtils.withProperty(ProtoField.class, fourth.build()), 10);
      fifth.tag = 5;
      // Only the fifth property is passed to finish.
      HashUtils.finish(HashUtils.withProperty(ProtoField.class, fifth.build()));
   }

   @Override
   public final void handle(Object value, Object context) {
      DaoUtils.verifyNull(value);
      ChainContext chainContext = (ChainContext) context;
      throw null;
   }
}
