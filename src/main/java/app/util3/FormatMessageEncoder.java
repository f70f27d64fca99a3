package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.FieldDescriptor;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Encoder that writes a WrapperKey's key as the single "format" field.
 */
public final class FormatMessageEncoder implements Handler2 {
    public static final FormatMessageEncoder INSTANCE;
    public static final FieldDescriptor FORMAT_DESCRIPTOR;

    @Override
    public final void encode(Object value, Object chainContext) throws IOException {
        // Any other value or context type fails here with a ClassCastException.
        WrapperKey wrapper = (WrapperKey) value;
        ChainContext context = (ChainContext) chainContext;
        Object formatValue = wrapper.key;
        context.encode(FORMAT_DESCRIPTOR, formatValue);
    }

    static {
        // The descriptor carries a ScheduleKey-keyed schema with count 1. It is built in the
        // static block, so it exists before INSTANCE can be used.
        ChatDbSchema sb = new ChatDbSchema(10);
        sb.count = 1;
        HashMap schemas = HashUtils.createMap(ScheduleKey.class, sb.createDecoder());
        Map properties = HashUtils.toProperties(schemas);
        FieldDescriptor descriptor = new FieldDescriptor("format", properties);
        FORMAT_DESCRIPTOR = descriptor;
        FormatMessageEncoder encoder = new FormatMessageEncoder();
        INSTANCE = encoder;
    }
}
