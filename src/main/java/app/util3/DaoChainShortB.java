/*
 * Builds two ScheduleKey objects when the class loads, the first made with 10 and tagged 1. The
 * second, tagged 2, comes from SizedChainBuilder.chainWithSize over TagMarker bound to the first
 * key's decoder. TagMarker bound to the second key's decoder is then registered as the root, and
 * one shared INSTANCE implements Handler2.
 */
package app.util3;

import app.chain.SizedChainBuilder;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.util3.ScheduleKey;

public final class DaoChainShortB implements Handler2 {

    public static final DaoChainShortB INSTANCE = new DaoChainShortB();

    static {
        ScheduleKey key1 = new ScheduleKey(10);
        key1.tag = 1;
        ScheduleKey key2 = SizedChainBuilder.chainWithSize(
                SizedChainBuilder.bindClass(TagMarker.class, key1.createDecoder()), 10);
        key2.tag = 2;
        SizedChainBuilder.registerRoot(SizedChainBuilder.bindClass(TagMarker.class, key2.createDecoder()));
    }

    @Override
    public void encode(Object callerFrame, Object chainStruct) {
        com.ixrivel.service.im.data.dao.DaoUtils.verifyNull(callerFrame);
        ChainContext context = (ChainContext) chainStruct;
        throw null;
    }
}
