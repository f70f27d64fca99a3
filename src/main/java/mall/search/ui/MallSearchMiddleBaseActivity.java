/*
 * Hilt base for the mall search middle screen. It lazily creates one activity component manager
 * and runs injection once, when a context first becomes available. It also sends default ViewModel
 * creation through Hilt's activity factory and ties the saved-state holder to the lifecycle. The
 * constructor registers injection, onCreate obtains the holder, and onDestroy clears it.
 */
package mall.search.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.binding2.MallFlowSectionBinding;

public abstract class MallSearchMiddleBaseActivity extends BaseActivity<MallFlowSectionBinding>
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Written once under componentManagerLock; volatile so the unsynchronized first check in
     * componentManager() sees a fully published instance.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject() so a repeated context-available callback does not run injection twice.
     */
    private boolean injected = false;

    public MallSearchMiddleBaseActivity() {
        // Views are inflated through MallSearchMiddleBindingInflater into a
        // MallFlowSectionBinding.
        super(MallSearchMiddleBindingInflater.INSTANCE);
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists. The
        // inner check stops two threads that both saw null from each creating a manager.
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
     * Overridable factory; componentManager() calls it at most once per activity, inside the lock.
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
        // Hands the superclass factory to Hilt as the delegate for ViewModel creation.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            MallSearchMiddleActivity_GeneratedInjector injector =
                    (MallSearchMiddleActivity_GeneratedInjector) generatedComponent();
            MallSearchMiddleActivity activity = (MallSearchMiddleActivity) this;
            // Nothing is injected into this activity; only the component is null-checked.
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is only set up when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise it stays
        // null for the whole lifecycle.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder =
                    componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports invalid, so a holder that is already
            // valid keeps the extras it has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null whenever onCreate skipped the holder setup, so this check avoids
        // clearing a holder that was never obtained.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
