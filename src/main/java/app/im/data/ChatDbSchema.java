package app.im.data;

import app.util3.ScheduleKey;

import java.lang.annotation.Annotation;

/**
 * Builder of a protobuf field's property (the encoders' AtProtobuf, merged by R8 under a class id):
 * count is the field's tag; createDecoder gives the ScheduleKey property a FieldDescriptor holds.
 */
public final class ChatDbSchema {
    public final int classId;
    public int count;

    public ChatDbSchema() {
        this(10);
    }

    public ChatDbSchema(int classId) {
        this.classId = classId;
    }

    public ScheduleKey createDecoder() {
        final int tag = count;
        return new ScheduleKey() {
            @Override
            public int tag() {
                return tag;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return ScheduleKey.class;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof ScheduleKey && ((ScheduleKey) o).tag() == tag;
            }

            @Override
            public int hashCode() {
                return (127 * "tag".hashCode()) ^ tag;
            }

            @Override
            public String toString() {
                return "@ScheduleKey(tag=" + tag + ")";
            }
        };
    }

    public ScheduleKey build() {
        return createDecoder();
    }

    public ScheduleKey getDbRecord() {
        return createDecoder();
    }
}
