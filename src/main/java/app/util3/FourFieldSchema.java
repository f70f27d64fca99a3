/*
 * Holds a singleton Handler2 whose static block chains four ChatDbSchema builders and registers
 * the result with HashUtils.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class FourFieldSchema implements Handler2 {
    public static final FourFieldSchema INSTANCE = new FourFieldSchema();
    
    static {
        ChatDbSchema b1 = new ChatDbSchema(0xA);
        b1.count = 1;
        // Each step wraps the previous builder's decoder in a ScheduleKey map and starts a new 0xA
        // builder from it, with count rising from 1 to 4. Only the last map is registered.
        ChatDbSchema b2 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b1.createDecoder()), 0xA);
        b2.count = 2;
        ChatDbSchema b3 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b2.createDecoder()), 0xA);
        b3.count = 3;
        ChatDbSchema b4 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b3.createDecoder()), 0xA);
        b4.count = 4;
        HashUtils.register(HashUtils.newMap(ScheduleKey.class, b4.createDecoder()));
    }
    
    @Override
    public void encode(Object a, Object b) {
        DaoUtils.verifyNull(a);
        ChainContext ctx = (ChainContext) b;
        throw null;
    }
}
