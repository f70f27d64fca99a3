/*
 * Singleton Handler2 whose static block builds one ChatDbSchema with tag 0xA and count 1, then
 * registers a ScheduleKey map of its decoder.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class SingleFieldSchema implements Handler2 {
    public static final SingleFieldSchema INSTANCE = new SingleFieldSchema();
    
    static {
        ChatDbSchema b1 = new ChatDbSchema(0xA);
        b1.count = 1;
        // This runs once, during class initialisation, before INSTANCE can be used by other code.
        HashUtils.register(HashUtils.newMap(ScheduleKey.class, b1.createDecoder()));
    }
    
    @Override
    public void encode(Object a, Object b) {
        DaoUtils.verifyNull(a);
        ChainContext ctx = (ChainContext) b;
        throw null;
    }
}
