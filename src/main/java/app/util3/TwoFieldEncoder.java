package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import proto.ProtobufBuilder;

/**
 * Descriptors for tags 1 and 2 are built once, when the class loads.
 */
public final class TwoFieldEncoder implements Handler2 {
    /**
     * No instance state, so one shared INSTANCE suffices.
     */
    public static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();

    static {
        // Field descriptors for tags 1 and 2
        ProtobufBuilder builder = new ProtobufBuilder(10);
        builder.tag = 1;
        ProtobufBuilder builder2 = HashUtils.nextBuilder(HashUtils.propertyMap(ScheduleKey.class, builder.build()), 10);
        builder2.tag = 2;
        HashUtils.describe(HashUtils.propertyMap(ScheduleKey.class, builder2.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        DaoUtils.verifyNull(obj);
        ChainContext chainContext = (ChainContext) obj2;
        throw null;
    }
}
