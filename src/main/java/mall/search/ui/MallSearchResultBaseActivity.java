/*
 * Generic Hilt base for the mall search result screen, parameterised by its view binding type. The
 * constructor hands the binding inflater to BaseActivity and registers one-time injection for when
 * a context becomes available. A lazily created component manager backs generatedComponent, and
 * ViewModel creation goes through Hilt's factory. The saved-state holder is obtained in onCreate
 * and cleared in onDestroy.
 */
package mall.search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import kotlin.jvm.functions.Function1;

public abstract class MallSearchResultBaseActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Assigned once under componentManagerLock; volatile so the lock-free first read in
     * componentManager() sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before injection runs, so a second context-available callback returns immediately.
     */
    private boolean injected = false;

    /**
     * inflate turns a LayoutInflater into the VB binding and is passed straight to BaseActivity.
     */
    public MallSearchResultBaseActivity(Function1<LayoutInflater, VB> inflate) {
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: only the first caller to see null under the lock creates the
        // manager, and later calls skip the lock.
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
     * Overridable factory, called at most once per activity from inside the lock.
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
        // The superclass factory becomes the delegate that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            MallSearchResultActivity_GeneratedInjector injector =
                    (MallSearchResultActivity_GeneratedInjector) generatedComponent();
            MallSearchResultActivity activity = (MallSearchResultActivity) this;
            // Nothing is injected into this activity; only the component is null-checked.
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only applications implementing dagger.hilt.internal.GeneratedComponentManager get a saved-state holder; otherwise the field
        // remains null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder =
                    componentManager().getSavedStateHandleHolder();
            // Extras are only supplied to a holder that reports invalid, so a valid holder keeps
            // its current extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when onCreate did not obtain a holder, so clear is only called on one that
        // exists.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
