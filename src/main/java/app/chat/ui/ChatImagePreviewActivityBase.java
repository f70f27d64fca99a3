/*
 * Connects the image preview activity to Hilt. The constructor hands BaseActivity the binding
 * inflater and registers a listener, so inject runs once when a context first becomes available.
 * inject fills the ChatImagePreviewActivity fields for the media resolver, signed URL resolver and
 * QR scan handler from application-level providers. The component manager is built lazily on first
 * use and then reused, and the SavedStateHandleHolder taken in onCreate is cleared in onDestroy.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;

import app.chat.media.ChatMediaResolver;
import dagger.hilt.internal.GeneratedComponentManager;
import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;
import app.oss.SignedUrlResolver;
import app.qrscan.QrScanHandler;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ChatImagePreviewActivityBase extends BaseActivity<app.ui.binding2.ActivityChatImagePreviewBinding> implements GeneratedComponentManager {

  /**
   * Volatile so that a thread which sees a non-null value in the unlocked check also sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  private SavedStateHandleHolder savedStateHandleHolder;

  public ChatImagePreviewActivityBase() {
    // init is called from the constructor so the injecting listener is in place before the
    // activity's context becomes available.
    super(ChatImagePreviewBindingInflaterKt::inflateImagePreview);
    init();
  }

  /** The ComponentManager created per activity. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from each creating one.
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
    // The flag is set before any field is assigned, so a repeated context-available callback never
    // injects twice.
    if (!injected) {
      injected = true;
      CallController hiltEntryPoint = ((CallController) generatedComponent());
      // This cast requires that ChatImagePreviewActivity be the concrete subclass; any other
      // subclass would throw ClassCastException here.
      ChatImagePreviewActivity activity = (ChatImagePreviewActivity) this;
      // The three providers are read from the singletonImpl reached through the component, so
      // every preview activity gets its instances from the same application component.
      ApplicationComponent appComponent = ((ViewModelComponentImpl) hiltEntryPoint).singletonImpl;
      activity.mediaSaveHelper = (ChatMediaResolver) appComponent.chatMediaResolverProvider.get();
      activity.ossMediaResolver = (SignedUrlResolver) appComponent.signedUrlResolverProvider.get();
      activity.qrScanCoordinator = (QrScanHandler) appComponent.qrScanHandlerProvider.get();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only fetched when the application is itself a GeneratedComponentManager;
    // otherwise it stays null, and onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      // An invalid holder is given the activity's default view model creation extras before any
      // view model uses it.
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
