package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.HashMap;

/**
 * Singleton encoder. Its static block chains five schemas before INSTANCE is set.
 */
public final class MessageLevelFiveEncoder implements Handler2 {
    public static final MessageLevelFiveEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object chainContext) {
        DaoUtils.verifyNull(value);
        ChainContext chain = (ChainContext) chainContext;
        throw null;
    }

    static {
        ChatDbSchema sb = new ChatDbSchema(10);
        sb.count = 1;
        HashMap m1 = HashUtils.createMap(ScheduleKey.class, sb.createDecoder());
        // Each step appends to the map built by the step before it, so the order matters. The
        // counts run 1 to 5 in build order, and only the fifth map is validated.
        ChatDbSchema sb2 = HashUtils.appendField(m1, 10);
        sb2.count = 2;
        HashMap m2 = HashUtils.createMap(ScheduleKey.class, sb2.createDecoder());
        ChatDbSchema sb3 = HashUtils.appendField(m2, 10);
        sb3.count = 3;
        HashMap m3 = HashUtils.createMap(ScheduleKey.class, sb3.createDecoder());
        ChatDbSchema sb4 = HashUtils.appendField(m3, 10);
        sb4.count = 4;
        HashMap m4 = HashUtils.createMap(ScheduleKey.class, sb4.createDecoder());
        ChatDbSchema sb5 = HashUtils.appendField(m4, 10);
        sb5.count = 5;
        HashMap m5 = HashUtils.createMap(ScheduleKey.class, sb5.createDecoder());
        HashUtils.validate(m5);
        MessageLevelFiveEncoder encoder = new MessageLevelFiveEncoder();
        INSTANCE = encoder;
    }
}
