package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.HashMap;

/**
 * Singleton encoder. Its static block builds and validates a single ScheduleKey schema with count
 * 1 before INSTANCE is set.
 */
public final class MessageLevelOneEncoder implements Handler2 {
    public static final MessageLevelOneEncoder INSTANCE;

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
        HashUtils.validate(m1);
        MessageLevelOneEncoder encoder = new MessageLevelOneEncoder();
        INSTANCE = encoder;
    }
}
