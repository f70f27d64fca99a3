/*
 * Hilt base for UserForgetPayPasswordActivity that inflates its binding through
 * ForgetPayPasswordInflater and connects the activity to its Hilt component. The component manager
 * is built on first use under a lock. inject runs once when the context is ready. onCreate fills
 * the saved-state holder for view model creation, and onDestroy releases it.
 */
package user.paypassword;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


public abstract class ForgetPayPasswordHiltActivity extends BaseActivity<com.ixrivel.feature_user.databinding.ActivityUserForgetPayPasswordBinding> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first null check in componentManager never sees a partly built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock;
    private boolean injected;

    public ForgetPayPasswordHiltActivity() {
        super(ForgetPayPasswordInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
        // inject is wired to context availability here so it runs without any call from subclass
        // code.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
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
     * Overridable hook; componentManager calls it at most once, inside the lock.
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
        // Wraps the superclass factory so Hilt view models resolve through the activity component
        // and any others fall back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Nothing is injected; only the casts and the null check on the component remain.
            MallWalletWithdrawReduxState2_GeneratedComponent component = (MallWalletWithdrawReduxState2_GeneratedComponent) generatedComponent();
            // Any subclass other than UserForgetPayPasswordActivity throws ClassCastException
            // here.
            UserForgetPayPasswordActivity activity = (UserForgetPayPasswordActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a Hilt component holder, this setup is skipped and the
        // holder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Guards the case where onCreate never assigned the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
