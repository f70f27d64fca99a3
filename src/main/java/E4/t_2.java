package E4;

import app.descriptor.FieldDescriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** R8-renamed FieldDescriptor builder: g adds a property under its annotation type, a builds the descriptor. */
public final class t_2 {
    private final String name;
    private Map properties;

    public t_2(String name) {
        this.name = name;
    }

    public t_2 g(Annotation property) {
        if (properties == null) {
            properties = new HashMap();
        }
        properties.put(property.annotationType(), property);
        return this;
    }

    public FieldDescriptor a() {
        return new FieldDescriptor(name, properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap(properties)));
    }
}
