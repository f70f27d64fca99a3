/*
 * Fragment-level component that keeps the application, activity-retained and view-model-level
 * components it was built from. View model factories come straight from the stored
 * ViewModelComponentImpl, and view-with-fragment builders get all three stored parents plus this
 * instance.
 */
package app.main;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends HiltFragmentBase {

  public final ViewWithFragmentComponentImpl self = this;

  public final ApplicationComponent singletonImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public final ViewModelComponentImpl viewModelImpl;

  public ViewWithFragmentComponentImpl(
      ApplicationComponent singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl,
      ViewModelComponentImpl viewModelImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
    this.viewModelImpl = viewModelImpl;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // The builder is created empty and its four fields are filled one by one, with this instance
    // as fragmentImpl; each call yields a new builder.
    ViewWithFragmentComponentBuilderImpl builder = new ViewWithFragmentComponentBuilderImpl();
    builder.singletonImpl = singletonImpl;
    builder.activityRetainedImpl = activityRetainedImpl;
    builder.viewModelImpl = viewModelImpl;
    builder.fragmentImpl = self;
    return builder;
  }
}
