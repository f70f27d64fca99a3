package app.main;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/** Builds a view's component under an activity component. */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder {

    public final ApplicationComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final ViewModelComponentImpl activityImpl;
    public View view;

    public ViewComponentBuilderImpl(ApplicationComponent singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl, ViewModelComponentImpl activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
        view.getClass();
        this.view = view;
        return this;
    }

    @Override
    public ViewComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl();
    }
}
