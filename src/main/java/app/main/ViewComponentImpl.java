package app.main;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** A view's component, in an activity or in a fragment: no view injects anything, so it holds nothing. */
public final class ViewComponentImpl implements ViewComponent, ViewWithFragmentComponent, GeneratedComponent {
}
