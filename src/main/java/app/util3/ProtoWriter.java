/*
 * Serializes objects into protobuf wire format on an OutputStream. encodeField dispatches on each
 * value's runtime type: scalars go to the varint or fixed-width writers, registered Handler2
 * encoders and the fallback produce nested messages, and ValueEncoders are called through
 * nestedWriter. Field numbers and integer encodings come from the ScheduleKey annotation on each
 * FieldDescriptor. Nested messages are length-prefixed by encoding them once into a byte counter
 * and then again for real, which temporarily swaps the shared out field.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.EncodingException;
import app.descriptor.FieldDescriptor;
import app.descriptor.Handler2;
import app.descriptor.ValueEncoder;
import hashing.HashUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import app.im.data.ChatDbSchema;

public final class ProtoWriter implements ChainContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY_FIELD;
    public static final FieldDescriptor VALUE_FIELD;
    public static final GroupAdminViewModel MAP_ENTRY_ENCODER;
    /**
     * Reused for every ValueEncoder call; prepare sets its field and skip flag before each use.
     */
    public final ValueEncoderContextWrapper nestedWriter = new ValueEncoderContextWrapper(this, 0);
    /**
     * Not final: writeObjectField points it at a counting stream while measuring a nested message,
     * then restores it.
     */
    public OutputStream out;
    /**
     * Lookups use the exact runtime class from getClass, so a subclass of a registered type does
     * not match its parent's encoder.
     */
    public final Map encoders;
    public final Map valueEncoders;
    public final Handler2 fallbackEncoder;

    static {
        ChatDbSchema keyBuilder = new ChatDbSchema(10);
        keyBuilder.count = 1;
        HashMap keyProperties = HashUtils.propertyMap(ScheduleKey.class, keyBuilder.build());
        KEY_FIELD = new FieldDescriptor("key", HashUtils.unmodifiableCopy(keyProperties));
        ChatDbSchema valueBuilder = new ChatDbSchema(10);
        valueBuilder.count = 2;
        HashMap valueProperties = HashUtils.propertyMap(ScheduleKey.class, valueBuilder.build());
        VALUE_FIELD = new FieldDescriptor("value", HashUtils.unmodifiableCopy(valueProperties));
        MAP_ENTRY_ENCODER = new GroupAdminViewModel(0);
    }

    public ProtoWriter(ByteArrayOutputStream byteArrayOutputStreamOut, Map map, Map map2, Handler2 handler2) {
        this.out = byteArrayOutputStreamOut;
        this.encoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = handler2;
    }

    /**
     * A field without the ScheduleKey annotation cannot be written and raises EncodingException.
     */
    public static int getFieldNumber(FieldDescriptor field) {
        ScheduleKey scheduleKey = (ScheduleKey) field.getAnnotation(ScheduleKey.class);
        if (scheduleKey == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ClassMapValueB) scheduleKey).tag;
    }

    /**
     * Both add overloads pass true for the skip flag, so zero and empty values are omitted, and
     * they return this so calls can chain.
     */
    @Override
    public final ChainContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeField(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public final ChainContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        writeLongField(fieldDescriptor, j, true);
        return this;
    }

    /**
     * When z is true, default values write nothing: empty strings, zero numbers, false, empty byte
     * arrays and empty nested messages. Check order matters, because Double and Float must be
     * tested before Number or longValue would truncate them into varints.
     */
    public final void encodeField(FieldDescriptor field, Object obj, boolean z) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (!z || charSequence.length() != 0) {
                // The header is (fieldNumber << 3) | wireType, and wire type 2 marks a
                // length-delimited value, so field 3 gives 0x1A. The UTF-8 byte length, not the
                // char count, follows as a varint.
                writeVarint32((getFieldNumber(field) << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF_8);
                writeVarint32(bytes.length);
                this.out.write(bytes);
                return;
            }
            return;
        }
        if (obj instanceof Collection) {
            // Elements are written as repeated fields with z false, so zeros and empty strings
            // inside a collection are kept, while a null element writes nothing.
            for (Object element : (Collection) obj) {
                encodeField(field, element, false);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                // Each entry becomes its own length-delimited message encoded by
                // MAP_ENTRY_ENCODER.
                writeObjectField(MAP_ENTRY_ENCODER, field, entry, false);
            }
            return;
        }
        if (obj instanceof Double) {
            double dDoubleValue = (Double) obj;
            if (!z || dDoubleValue != 0.0d) {
                // Wire type 1 is fixed 64-bit: eight little-endian bytes follow the header.
                writeVarint32((getFieldNumber(field) << 3) | 1);
                this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(dDoubleValue).array());
                return;
            }
            return;
        }
        if (obj instanceof Float) {
            float fFloatValue = (Float) obj;
            if (!z || fFloatValue != 0.0f) {
                // Wire type 5 is fixed 32-bit: four little-endian bytes follow.
                writeVarint32((getFieldNumber(field) << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(fFloatValue).array());
                return;
            }
            return;
        }
        if (obj instanceof Number) {
            // Integer, Long, Short and Byte all go through longValue and the field's configured
            // integer encoding.
            writeLongField(field, ((Number) obj).longValue(), z);
            return;
        }
        if (obj instanceof Boolean) {
            writeIntField(field, ((Boolean) obj).booleanValue() ? 1 : 0, z);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            if (!z || bArr.length != 0) {
                writeVarint32((getFieldNumber(field) << 3) | 2);
                writeVarint32(bArr.length);
                this.out.write(bArr);
                return;
            }
            return;
        }
        // After the built-in types, registered Handler2 encoders win over ValueEncoders. The
        // CodedValue and Enum cases run only when neither map has the class.
        Handler2 handler2 = (Handler2) this.encoders.get(obj.getClass());
        if (handler2 != null) {
            writeObjectField(handler2, field, obj, z);
            return;
        }
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            ValueEncoderContextWrapper valueEncoderContextWrapper = this.nestedWriter;
            valueEncoderContextWrapper.prepare(field, z);
            valueEncoder.encode(obj, valueEncoderContextWrapper);
        } else {
            if (obj instanceof CodedValue) {
                // CodedValue codes and enum ordinals always pass true, so code 0 or the first
                // constant is omitted even inside a collection.
                writeIntField(field, ((CodedValue) obj).getCode(), true);
                return;
            }
            if (obj instanceof Enum) {
                writeIntField(field, ((Enum) obj).ordinal(), true);
            } else {
                writeObjectField(this.fallbackEncoder, field, obj, z);
            }
        }
    }

    /**
     * The intEncoding ordinal picks the form: 0 is a plain varint, 1 a zigzag varint and 2 fixed
     * 32-bit, and any other ordinal writes nothing. A negative value in plain form takes five
     * bytes, because writeVarint32 shifts without sign.
     */
    public final void writeIntField(FieldDescriptor fieldDescriptor, int i, boolean z) throws IOException {
        if (!z || i != 0) {
            ScheduleKey scheduleKey = (ScheduleKey) fieldDescriptor.getAnnotation(ScheduleKey.class);
            if (scheduleKey == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            ClassMapValueB config = (ClassMapValueB) scheduleKey;
            int iOrdinal = config.intEncoding.ordinal();
            int tag = config.tag;
            if (iOrdinal == 0) {
                writeVarint32(tag << 3);
                writeVarint32(i);
                return;
            }
            if (iOrdinal == 1) {
                writeVarint32(tag << 3);
                // Zigzag maps signed values to unsigned so small magnitudes stay short: -1 becomes
                // 1, 1 becomes 2, and -2 becomes 3.
                writeVarint32((i + i) ^ (i >> 31));
            } else {
                if (iOrdinal != 2) {
                    return;
                }
                writeVarint32((tag << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
            }
        }
    }

    public final void writeLongField(FieldDescriptor fieldDescriptor, long j, boolean z) throws IOException {
        if (!z || j != 0) {
            ScheduleKey scheduleKey = (ScheduleKey) fieldDescriptor.getAnnotation(ScheduleKey.class);
            if (scheduleKey == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            ClassMapValueB config = (ClassMapValueB) scheduleKey;
            int iOrdinal = config.intEncoding.ordinal();
            int tag = config.tag;
            if (iOrdinal == 0) {
                writeVarint32(tag << 3);
                writeVarint64(j);
                return;
            }
            if (iOrdinal == 1) {
                writeVarint32(tag << 3);
                // Same zigzag for 64 bits, so -3 becomes (-6) ^ -1 = 5.
                writeVarint64((j >> 63) ^ (j + j));
            } else {
                if (iOrdinal != 2) {
                    return;
                }
                writeVarint32((tag << 3) | 1);
                this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(j).array());
            }
        }
    }

    /**
     * The encoder runs twice, once to measure and once to write, so it must produce the same bytes
     * both times. Each nesting level doubles the work: three nested writeObjectField levels run
     * the innermost encoder eight times.
     */
    public final void writeObjectField(Handler2 encoder, FieldDescriptor fieldDescriptor, Object value, boolean ignoreEmpty) throws IOException {
        long length;
        // First pass only measures the encoded size of the nested message
        try (CountingOutputStream countingOutputStream = new CountingOutputStream(0)) {
            OutputStream outputStream = this.out;
            this.out = countingOutputStream;
            try {
                encoder.encode(value, this);
            } finally {
                // Restoring in finally keeps out on the real stream even when the encoder throws.
                this.out = outputStream;
            }
            length = countingOutputStream.length;
        }
        // With ignoreEmpty, a message that wrote zero bytes is dropped entirely, header included.
        if (ignoreEmpty && length == 0) {
            return;
        }
        writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
        writeVarint64(length);
        encoder.encode(value, this);
    }

    /**
     * Emits seven bits per byte, least significant first, with the high bit set on every byte
     * except the last: 300 gives 0xAC 0x02. The unsigned shift ends the loop for negative values
     * after five bytes.
     */
    public final void writeVarint32(int i) throws IOException {
        while ((i & (-128)) != 0) {
            this.out.write((i & 0x7f) | 0x80);
            i >>>= 7;
        }
        this.out.write(i & 0x7f);
    }

    /**
     * Same scheme for longs, where a negative value takes ten bytes.
     */
    public final void writeVarint64(long j) throws IOException {
        while (((-128L) & j) != 0) {
            this.out.write((((int) j) & 0x7f) | 0x80);
            j >>>= 7;
        }
        this.out.write(((int) j) & 0x7f);
    }
}
