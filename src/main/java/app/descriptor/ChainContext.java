package app.descriptor;

import java.io.IOException;

/** The context an object encoder adds its fields to. */
public interface ChainContext {
    ChainContext add(FieldDescriptor field, Object value) throws IOException;

    ChainContext add(FieldDescriptor field, long value) throws IOException;
}
