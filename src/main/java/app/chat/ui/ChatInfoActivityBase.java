/*
 * Connects the chat info activity to Hilt and leaves the view binding type open. Subclasses pass
 * the inflater that BaseActivity uses to build binding VB. A listener registered in the
 * constructor calls inject once when a context becomes available, and inject casts the component
 * and the activity without assigning any field. The component manager is created lazily on first
 * use, and the SavedStateHandleHolder taken in onCreate is cleared in onDestroy.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;

import dagger.hilt.internal.GeneratedComponentManager;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ChatInfoActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

  /**
   * Volatile so that the unlocked null check in componentManager never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  private SavedStateHandleHolder savedStateHandleHolder;

  public ChatInfoActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
    // The subclass-supplied inflater goes straight to BaseActivity. init then registers the
    // injecting listener before the context exists.
    super(inflate);
    init();
  }

  /** The ComponentManager created per activity. */
  public final ActivityComponentManager componentManager() {
    // The check is repeated inside the lock, so two threads that both saw null still create only
    // one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager used to get the activity component. Override this method to use a
   * custom ComponentManager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @androidx.annotation.NonNull @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void init() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@androidx.annotation.NonNull Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // Setting the flag first makes any later context-available callback a no-op.
    if (!injected) {
      injected = true;
      // No members are injected into this activity.
      ChatInfoComponent hiltEntryPoint = ((ChatInfoComponent) generatedComponent());
      ChatInfoActivity activity = (ChatInfoActivity) this;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // savedStateHandleHolder is only set when the application is a GeneratedComponentManager,
    // which is why onDestroy tests it for null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      // An invalid holder receives the default view model creation extras so saved state can be
      // built from them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public GeneratedComponentManager componentHolder() {
    return componentManager();
  }
}
