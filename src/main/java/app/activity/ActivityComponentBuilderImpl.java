package app.activity;

import android.app.Activity;

import app.main.ActivityRetainedComponentImpl;
import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** Builds an activity's component under the activity-retained one that made this builder. */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    public final ApplicationComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    /** Which builder this is; the activity-retained component passes 0. */
    public final int kind;
    public Activity activity;

    public ActivityComponentBuilderImpl(ApplicationComponent singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl, int kind) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.kind = kind;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        activity.getClass();
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ViewModelComponentImpl(singletonImpl, activityRetainedImpl);
    }
}
