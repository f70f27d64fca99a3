/*
 * Encodes a DataBundle into a ChainContext as three described fields: header under logEventKey,
 * priority under eventCount and payload under inferenceDurationStats. The class initializer builds
 * each FieldDescriptor from a fresh ChatDbSchema whose count is 1, 2 or 3. That schema's decoder
 * becomes an unmodifiable property map keyed by the AssignAdminJob class. INSTANCE holds no state
 * of its own beyond these static descriptors.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.FieldDescriptor;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;

import java.io.IOException;
import java.util.HashMap;

public final class ServiceCore implements Handler2 {
    public static final ServiceCore INSTANCE = new ServiceCore();
    public static final FieldDescriptor LOG_EVENT_KEY;
    public static final FieldDescriptor EVENT_COUNT;
    public static final FieldDescriptor INFERENCE_DURATION_STATS;

    static {
        // Each descriptor gets its own schema, and the three property maps differ only by their
        // count of 1, 2 or 3.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        HashMap map = HashUtils.propertyMap(AssignAdminJob.class, schema.createDecoder());
        LOG_EVENT_KEY = new FieldDescriptor("logEventKey", HashUtils.toUnmodifiable(map));
        ChatDbSchema schema2 = new ChatDbSchema(10);
        schema2.count = 2;
        HashMap map2 = HashUtils.propertyMap(AssignAdminJob.class, schema2.createDecoder());
        EVENT_COUNT = new FieldDescriptor("eventCount", HashUtils.toUnmodifiable(map2));
        ChatDbSchema schema3 = new ChatDbSchema(10);
        schema3.count = 3;
        HashMap map3 = HashUtils.propertyMap(AssignAdminJob.class, schema3.createDecoder());
        INFERENCE_DURATION_STATS = new FieldDescriptor("inferenceDurationStats", HashUtils.toUnmodifiable(map3));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        DataBundle dataBundle = (DataBundle) obj;
        ChainContext chainContext = (ChainContext) obj2;
        chainContext.add(LOG_EVENT_KEY, dataBundle.header);
        chainContext.add(EVENT_COUNT, dataBundle.priority);
        chainContext.add(INFERENCE_DURATION_STATS, dataBundle.payload);
    }
}
