/*
 * Base of LocalStickerManageActivity that connects it to Hilt. It creates one
 * ActivityComponentManager on demand, runs injection once when a context becomes available, and
 * routes view model creation through Hilt's activity factory. onCreate takes the saved state
 * handle holder from the component manager when the application is a Hilt component manager, and
 * onDestroy clears that holder. The screen's view binding comes from
 * LocalStickerManageBindingInflater, which is passed to BaseActivity.
 */
package app.im.sticker;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding2.LocalStickerManageBinding;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectableActivity 
    extends BaseActivity<LocalStickerManageBinding> 
    implements dagger.hilt.internal.GeneratedComponentManager {
    // region Parameters
    private final Object componentManagerLock = new Object();

    /**
     * volatile lets the double-checked locking in componentManager() publish a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Set on the first inject() call, so later context-available callbacks do not inject again.
     */
    private boolean injected = false;
    // endregion

    // region Constructor
    public InjectableActivity() {
        super(LocalStickerManageBindingInflater.INSTANCE);

        addOnContextAvailableListener(context -> inject());
    }
    // endregion

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once, by componentManager(), which caches the result.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory
				getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can build its injected view models; other view
        // models go to the wrapped default factory.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;

            // This cast throws ClassCastException if the generated component does not implement
            // StickerManageInjector.
            var injector = (StickerManageInjector) generatedComponent();
            var activity = (LocalStickerManageActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var application = getApplication();
        // The holder is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager. Extras are set only
        // when the holder reports itself invalid.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager &&
                (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        var handleHolder = this.savedStateHandleHolder;
        // The holder stays null when onCreate skipped it because the application is not a Hilt
        // component manager.
        if (handleHolder != null) {
            handleHolder.clear();
        }
    }
}
