/*
 * Sets up Hilt dependency injection for the flash sale activity on top of BaseActivity with its
 * view binding. Injection is triggered from the context-available callback and runs once. The
 * component manager is created lazily and shared by injection, the generated component and the
 * saved-state holder. The holder is fetched in onCreate and cleared in onDestroy, so it follows
 * the activity's lifecycle.
 */
package mall.flashsale.ui;

import app.binding2.ActivityMallFlashSaleBinding;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectableBaseActivity extends BaseActivity<ActivityMallFlashSaleBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the double-checked locking in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, so a repeated context-available callback does not inject a second time.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public InjectableBaseActivity() {
        super(MallFlashSaleBindingInflater.inflater);
        // Registered in the constructor so injection runs as soon as a context exists, before
        // onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked null check avoids locking on every call; the second check inside the lock
        // keeps two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt's activity factory, so view models are created through
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // generatedComponent creates the component on first use; the cast requires it to
            // implement the activity's injector.
            MallFlashSaleActivity_GeneratedInjector injector = (MallFlashSaleActivity_GeneratedInjector) generatedComponent();
            MallFlashSaleActivity activity = (MallFlashSaleActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the Application is a Hilt component manager; otherwise
        // the field stays null, which onDestroy checks.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given this activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the Hilt branch, so clearing is skipped too.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
