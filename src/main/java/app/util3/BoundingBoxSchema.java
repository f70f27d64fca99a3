/*
 * Describes a five-field bounding-box record and writes it through a ChainContext. The static
 * block builds one FieldDescriptor per field, each carrying a sealed ScheduleKey map from a
 * ChatDbSchema with tag 0xA and a count from 1 to 5. encode then adds those descriptors to the
 * context in that same order.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.FieldDescriptor;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import hashing.HashUtils;
import java.io.IOException;

public final class BoundingBoxSchema implements Handler2 {
    public static final BoundingBoxSchema INSTANCE;
    public static final FieldDescriptor confidenceScoreKey;
    public static final FieldDescriptor xMaxKey;
    public static final FieldDescriptor xMinKey;
    public static final FieldDescriptor yMaxKey;
    public static final FieldDescriptor yMinKey;
    
    static {
        // INSTANCE is assigned before the descriptors, so it already exists while the rest of the
        // static block runs.
        BoundingBoxSchema ss = new BoundingBoxSchema();
        INSTANCE = ss;
        
        ChatDbSchema b1 = new ChatDbSchema(0xA);
        b1.count = 1;

        xMinKey = new FieldDescriptor("xMin", HashUtils.seal(HashUtils.newMap(ScheduleKey.class, b1.createDecoder())));
        
        ChatDbSchema b3 = new ChatDbSchema(0xA);
        b3.count = 2;

        yMinKey = new FieldDescriptor("yMin", HashUtils.seal(HashUtils.newMap(ScheduleKey.class, b3.createDecoder())));
        
        ChatDbSchema b5 = new ChatDbSchema(0xA);
        b5.count = 3;

        xMaxKey = new FieldDescriptor("xMax", HashUtils.seal(HashUtils.newMap(ScheduleKey.class, b5.createDecoder())));
        
        ChatDbSchema b7 = new ChatDbSchema(0xA);
        b7.count = 4;

        yMaxKey = new FieldDescriptor("yMax", HashUtils.seal(HashUtils.newMap(ScheduleKey.class, b7.createDecoder())));
        
        ChatDbSchema b9 = new ChatDbSchema(0xA);
        b9.count = 5;
        
        confidenceScoreKey = new FieldDescriptor("confidenceScore", HashUtils.seal(HashUtils.newMap(ScheduleKey.class, b9.createDecoder())));
    }
    
    @Override
    public void encode(Object obj, Object ctx) throws IOException {
        DelegateHolder dh = (DelegateHolder) obj;
        ChainContext cc = (ChainContext) ctx;
        // Calling getClass() on the cast holder throws NullPointerException when obj is null, so a
        // null record fails before anything is added to the context.
        dh.getClass();
        // Each field is added with a null value, in the order xMin, yMin, xMax, yMax,
        // confidenceScore, which matches counts 1 through 5.
        cc.add(xMinKey, null);
        
        FieldDescriptor f2 = yMinKey;
        dh.getClass();
        cc.add(f2, null);
        
        FieldDescriptor f3 = xMaxKey;
        dh.getClass();
        cc.add(f3, null);
        
        FieldDescriptor f4 = yMaxKey;
        dh.getClass();
        cc.add(f4, null);
        
        FieldDescriptor f5 = confidenceScoreKey;
        dh.getClass();
        cc.add(f5, null);
    }
}
