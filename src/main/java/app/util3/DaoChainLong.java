/*
 * Builds a seven-link chain of ScheduleKey objects when the class loads. The first key is made
 * with 10, and each later one comes from SizedChainBuilder.chainWithSize over TagMarker bound to
 * the previous key's decoder, also with 10. Each key's tag is set to its position, 1 to 7, before
 * its decoder is requested, and TagMarker bound to the seventh key's decoder is registered as the
 * root.
 */
package app.util3;

import app.chain.SizedChainBuilder;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.util3.ScheduleKey;

public final class DaoChainLong implements Handler2 {

    /**
     * Created during class initialization before the static block below runs, since static
     * initializers execute in source order.
     */
    public static final DaoChainLong INSTANCE = new DaoChainLong();

    static {
        ScheduleKey key1 = new ScheduleKey(10);
        key1.tag = 1;
        ScheduleKey key2 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key1.createDecoder()), 10);
        key2.tag = 2;
        ScheduleKey key3 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key2.createDecoder()), 10);
        key3.tag = 3;
        ScheduleKey key4 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key3.createDecoder()), 10);
        key4.tag = 4;
        ScheduleKey key5 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key4.createDecoder()), 10);
        key5.tag = 5;
        ScheduleKey key6 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key5.createDecoder()), 10);
        key6.tag = 6;
        ScheduleKey key7 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key6.createDecoder()), 10);
        key7.tag = 7;
        SizedChainBuilder.registerRoot(SizedChainBuilder.bindClass(TagMarker.class, key7.createDecoder()));
    }

    @Override
    public void encode(Object callerFrame, Object chainStruct) {
        com.ixrivel.service.im.data.dao.DaoUtils.verifyNull(callerFrame);
        ChainContext context = (ChainContext) chainStruct;
        throw null;
    }
}
