/*
 * Collects encoders by class and shares one static default factory across all registries.
 */
package app.util3;

import app.descriptor.Handler2;
import encoding.EncoderConfig;

import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {
    public static final GroupAdminViewModel DEFAULT_FACTORY = new GroupAdminViewModel(1);
    public final HashMap encoders = new HashMap();
    public final HashMap removedEncoders = new HashMap();
    public final GroupAdminViewModel defaultFactory;

    public EncoderRegistry() {
        this.defaultFactory = DEFAULT_FACTORY;
    }

    @Override
    public final EncoderConfig registerEncoder(Class type, Handler2 encoder) {
        // Registering a type also drops it from removedEncoders, so this method never leaves a
        // type in both maps. Returning this lets calls be chained.
        this.encoders.put(type, encoder);
        this.removedEncoders.remove(type);
        return this;
    }
}
