/*
 * Singleton Handler2 whose static block chains two ChatDbSchema builders with tag 0xA and
 * registers the second one's ScheduleKey map.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class TwoFieldSchema implements Handler2 {
    public static final TwoFieldSchema INSTANCE = new TwoFieldSchema();
    
    static {
        ChatDbSchema b1 = new ChatDbSchema(0xA);
        b1.count = 1;
        // The second builder starts from a map of the first builder's decoder, with count 2
        // following count 1.
        ChatDbSchema b2 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b1.createDecoder()), 0xA);
        b2.count = 2;
        HashUtils.register(HashUtils.newMap(ScheduleKey.class, b2.createDecoder()));
    }
    
    @Override
    public void encode(Object a, Object b) {
        DaoUtils.verifyNull(a);
        ChainContext ctx = (ChainContext) b;
        throw null;
    }
}
