package app.main;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/** A view's component: no view injects anything, so it holds nothing. */
public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {
}
