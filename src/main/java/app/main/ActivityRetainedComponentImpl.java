/*
 * Activity-retained component: it keeps the application component, hands out activity component
 * builders that carry both it and this instance, and returns one shared lifecycle object.
 */
package app.main;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import app.activity.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends HiltActivityRetainedBase {

  public final ActivityRetainedComponentImpl self = this;

  public final ApplicationComponent singletonImpl;

  public final Provider lifecycleProvider;

  public ActivityRetainedComponentImpl(ApplicationComponent singletonImpl) {
    this.singletonImpl = singletonImpl;
    // DoubleCheck.provider caches the first get() result, so every getActivityRetainedLifecycle
    // call returns that same lifecycle object.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleFactory());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(singletonImpl, self, 0);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) lifecycleProvider.get();
  }
}
