/*
 * Singleton Handler2 whose static block chains six ChatDbSchema builders and registers only the
 * final one's ScheduleKey map with HashUtils.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class SixFieldSchema implements Handler2 {
    public static final SixFieldSchema INSTANCE = new SixFieldSchema();
    
    static {
        ChatDbSchema b1 = new ChatDbSchema(0xA);
        b1.count = 1;
        // Each builder is created from a ScheduleKey map of the previous builder's decoder, so
        // counts rise from 1 to 6 and each step depends on the one before. Reordering the steps
        // changes what the final registered map is built from.
        ChatDbSchema b2 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b1.createDecoder()), 0xA);
        b2.count = 2;
        ChatDbSchema b3 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b2.createDecoder()), 0xA);
        b3.count = 3;
        ChatDbSchema b4 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b3.createDecoder()), 0xA);
        b4.count = 4;
        ChatDbSchema b5 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b4.createDecoder()), 0xA);
        b5.count = 5;
        ChatDbSchema b6 = HashUtils.newSchema(HashUtils.newMap(ScheduleKey.class, b5.createDecoder()), 0xA);
        b6.count = 6;
        HashUtils.register(HashUtils.newMap(ScheduleKey.class, b6.createDecoder()));
    }
    
    @Override
    public void encode(Object a, Object b) {
        DaoUtils.verifyNull(a);
        ChainContext ctx = (ChainContext) b;
        throw null;
    }
}
