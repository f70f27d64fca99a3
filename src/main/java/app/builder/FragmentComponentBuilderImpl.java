package app.builder;

import androidx.fragment.app.Fragment;

import app.main.ActivityRetainedComponentImpl;
import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;
import app.main.ViewWithFragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Builds a fragment's component under the activity component that made this builder. */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

    public final ApplicationComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final ViewModelComponentImpl activityImpl;
    public Fragment fragment;

    public FragmentComponentBuilderImpl(ApplicationComponent singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl, ViewModelComponentImpl activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        fragment.getClass();
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ViewWithFragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl);
    }
}
