/*
 * Adapts the lifecycle module's static provide method to a Factory; get() keeps no state and calls
 * that method each time.
 */
package app.main;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import dagger.internal.Factory;

public final class ActivityRetainedLifecycleFactory implements Factory {
  @Override
  public final Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
