/*
 * Thread factory that hands every thread request to AmapCityHelper.createBackgroundThread.
 */
package com.ixrivel.core.map;

import java.util.concurrent.ThreadFactory;

public final class MapThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return AmapCityHelper.createBackgroundThread(runnable);
    }
}
