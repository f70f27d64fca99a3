package app.main;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/** Builds the component of a view inside a fragment; the fragment component fills the parents. */
public final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {

    public ApplicationComponent singletonImpl;
    public ActivityRetainedComponentImpl activityRetainedImpl;
    public ViewModelComponentImpl viewModelImpl;
    public ViewWithFragmentComponentImpl fragmentImpl;
    public View view;

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
        view.getClass();
        this.view = view;
        return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl();
    }
}
