/*
 * Activity base that lazily creates one Hilt activity component manager, runs injection once when
 * a context becomes available, routes default ViewModel creation through Hilt's factory, and keeps
 * a saved-state handle holder from onCreate until onDestroy. The base activity is given the splash
 * binding inflater, and inject assumes the concrete class is SplashActivity.
 */
package app.main;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.ActivitySplashBinding;

import com.ixrivel.app.SplashActivity;
import com.ixrivel.core.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentActivity extends BaseActivity<ActivitySplashBinding> implements GeneratedComponentManager {

    /**
     * volatile so the double-checked lazy creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public GeneratedComponentActivity() {
        super(SplashBindingInflater.INSTANCE);
        // Injection is tied to the context-available callback; the injected flag makes any
        // repeated callback do nothing.
        addOnContextAvailableListener(context -> inject());
    }

    public GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }

    public final ActivityComponentManager componentManager() {
        // Checked once without the lock as a fast path and again inside it, so concurrent first
        // callers create only one manager.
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
     * Overridable factory, invoked at most once per activity through componentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException if the component or the activity is not of the
            // expected type.
            LauncherActivityInjector component = (LauncherActivityInjector) generatedComponent();
            SplashActivity activity = (SplashActivity)this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements GeneratedComponentManager. Otherwise
        // savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Extras are filled only while the holder reports itself invalid, using the default
            // ViewModel creation extras.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing on destroy releases the holder's state; the null check covers the case where
        // onCreate never fetched a holder.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
