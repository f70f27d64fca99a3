/*
 * Dagger factory for ImCmdMessageParser. create() returns one shared factory, while get() and
 * newInstance() build a new parser on each call, so parsers are not shared.
 */
package com.ixrivel.service.im.protocol;

import dagger.internal.Factory;

public final class ImCmdMessageParser_Factory implements Factory {
    public static ImCmdMessageParser_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ImCmdMessageParser newInstance() {
        return new ImCmdMessageParser();
    }

    @Override
    public ImCmdMessageParser get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        public static ImCmdMessageParser_Factory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }

        /**
         * Created when InstanceHolder is first used, through the JVM's lazy class initialisation.
         */
        private static final ImCmdMessageParser_Factory INSTANCE = new ImCmdMessageParser_Factory();
    }
}
