package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.HashMap;

/**
 * Singleton encoder. Its static block builds two chained schemas before INSTANCE is set.
 */
public final class MessageLevelTwoEncoder implements Handler2 {
    public static final MessageLevelTwoEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object chainContext) {
        DaoUtils.verifyNull(value);
        ChainContext context = (ChainContext) chainContext;
        throw null;
    }

    static {
        ChatDbSchema sb = new ChatDbSchema(10);
        sb.count = 1;
        HashMap schemas = HashUtils.createMap(ScheduleKey.class, sb.createDecoder());
        // Each appendField builds on the previous map. The counts run 1 then 2, and only the last
        // map is validated.
        ChatDbSchema sb2 = HashUtils.appendField(schemas, 10);
        sb2.count = 2;
        HashMap fixedSchemas = HashUtils.createMap(ScheduleKey.class, sb2.createDecoder());
        HashUtils.validate(fixedSchemas);
        MessageLevelTwoEncoder encoder = new MessageLevelTwoEncoder();
        INSTANCE = encoder;
    }
}
