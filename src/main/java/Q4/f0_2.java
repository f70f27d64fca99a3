package Q4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** R8-renamed protobuf field property: the field's tag, keyed in a descriptor's properties by this class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface f0_2 {
    int tag();
}
