package app.util3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A protobuf field's property: its tag, keyed in a FieldDescriptor's properties by this class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ScheduleKey {
    int tag();
}
