package com.ixrivel.core.network;

import dagger.internal.Factory;

/**
 * Dagger factory for ImWebSocketClient, which takes no dependencies, so one shared factory
 * instance is enough.
 */
public final class ImWebSocketClient_Factory implements Factory<ImWebSocketClient> {

    /**
     * INSTANCE is built when InstanceHolder is first used, which JVM class initialization makes a
     * one-time, thread-safe step.
     */
    public static final class InstanceHolder {
        private static final ImWebSocketClient_Factory INSTANCE = new ImWebSocketClient_Factory();

        public static ImWebSocketClient_Factory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    @Override
    public ImWebSocketClient get() {
        // Only the factory is shared; each call still constructs a new client.
        return newInstance();
    }

    public static ImWebSocketClient_Factory create() {
        return InstanceHolder.instance();
    }

    public static ImWebSocketClient newInstance() {
        return new ImWebSocketClient();
    }
}
