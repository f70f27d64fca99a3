/*
 * Hilt-style base class for UserRealNameAuthActivity. It creates one ActivityComponentManager per
 * activity on first use, and runs inject once when the activity's context becomes available.
 * Default ViewModel creation goes through Hilt's activity factory. It also ties a
 * SavedStateHandleHolder to the lifecycle, filling its extras in onCreate and clearing it in
 * onDestroy.
 */
package app.realnameauth;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


public abstract class UserRealNameAuthBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * This field is volatile so that the double-checked creation in componentManager publishes a
     * fully built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();

    /**
     * This flag makes inject run its body once, even if the context-available callback fires
     * again.
     */
    private boolean injected = false;

    public UserRealNameAuthBaseActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // Registered in the constructor, so injection happens during ComponentActivity's onCreate
        // dispatch, before this class's own onCreate body reads the component manager.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked read skips the lock once the manager exists. The second check inside the
        // lock stops two racing threads from each creating a manager.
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
     * This overridable factory is called at most once per activity, through componentManager.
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
        // Wraps the superclass factory so that Hilt can create injected ViewModels, while other
        // ViewModels fall back to the wrapped default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component is cast to ItemClickListener, which throws
            // ClassCastException if the component is of another type.
            ItemClickListener injector = (ItemClickListener) generatedComponent();
            UserRealNameAuthActivity activity = (UserRealNameAuthActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application also implements dagger.hilt.internal.GeneratedComponentManager; otherwise the
        // field stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // The holder is fetched after super.onCreate has run. When it reports itself invalid,
            // the activity's default ViewModel creation extras are given to it.
            SavedStateHandleHolder handle = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = handle;
            if (handle.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when the application is not a component manager, hence this check.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same lazily created manager as componentManager.
     */
    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
