/*
 * Builds a three-link ScheduleKey chain when the class loads, with tags 1 to 3. The first key is
 * made with 10, and each later one comes from SizedChainBuilder.chainWithSize over TagMarker bound
 * to the previous key's decoder, with 10. TagMarker bound to the third key's decoder is registered
 * as the root, and one shared INSTANCE implements Handler2.
 */
package app.util3;

import app.chain.SizedChainBuilder;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.util3.ScheduleKey;

public final class DaoChainMedium implements Handler2 {

    public static final DaoChainMedium INSTANCE = new DaoChainMedium();

    static {
        ScheduleKey key1 = new ScheduleKey(10);
        key1.tag = 1;
        ScheduleKey key2 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key1.createDecoder()), 10);
        key2.tag = 2;
        ScheduleKey key3 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key2.createDecoder()), 10);
        key3.tag = 3;
        SizedChainBuilder.registerRoot(SizedChainBuilder.bindClass(TagMarker.class, key3.createDecoder()));
    }

    @Override
    public void encode(Object callerFrame, Object chainStruct) {
        com.ixrivel.service.im.data.dao.DaoUtils.verifyNull(callerFrame);
        ChainContext context = (ChainContext) chainStruct;
        throw null;
    }
}
