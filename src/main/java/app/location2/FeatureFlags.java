/*
 * Holds two device probe results in lazy holders. isEnabled unboxes the first holder's value, so
 * that value must be a non-null Boolean.
 */
package app.location2;

import app.common.unit.SynchronizedLazy;
import app.util3.LazyDelegates;

public abstract class FeatureFlags {
    public static final SynchronizedLazy primaryFlag = LazyDelegates.lazy(DeviceProbe.HUAWEI_PROBE);
    public static final SynchronizedLazy level = LazyDelegates.lazy(DeviceProbe.OS_VERSION_PROBE);

    public static final boolean isEnabled() {
        return ((Boolean) primaryFlag.getValue()).booleanValue();
    }
}
