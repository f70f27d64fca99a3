/*
 * Does the same Hilt wiring as the points base activity, but for the points detail screen and its
 * own binding. The component manager is created lazily and only once, even under concurrent calls.
 * inject runs when the context becomes available and does its work at most once. The
 * SavedStateHandleHolder is taken from the manager in onCreate, only when the application is a
 * GeneratedComponentManager, and released in onDestroy.
 */
package app.evtelio;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.points.EvteLioDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.binding2.EvteLioDetailBinding;

/**
 * Base for EvteLioDetailActivity. It builds the component manager lazily and injects at most
 * once.
 */
public abstract class EvteLioDetailActivityBase extends BaseActivity<EvteLioDetailBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, which the unlocked null check in componentManager relies on to see a finished
     * object.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Flipped to true before any cast, so a second inject call returns at once even if the first
     * one threw.
     */
    private boolean injected = false;

    public EvteLioDetailActivityBase() {
        super(EvteLioDetailBindingInflater.INSTANCE::inflate);
        this.componentManagerLock = new Object();
        // Injection is tied to context availability; repeat callbacks are no-ops because of the
        // injected flag.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check avoids synchronising on every call, and the
        // locked check prevents a duplicate manager.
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
     * Overridable hook that componentManager invokes at most once per instance.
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
        // The superclass factory is passed in as the delegate that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component must be a PushStarter and this must be a EvteLioDetailActivity, or
        // these casts throw ClassCastException.
        PushStarter injector = (PushStarter) generatedComponent();
        EvteLioDetailActivity activity = (EvteLioDetailActivity) this;
        // getClass fails with NullPointerException if the component is null.
        injector.getClass();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays
        // null, which onDestroy allows for.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // May be the first call that creates the component manager.
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are set only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local so the null test and clear use one read of the field.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
