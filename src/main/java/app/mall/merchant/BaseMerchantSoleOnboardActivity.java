/*
 * Wires dependency injection into the sole-proprietor onboarding screen, whose binding comes from
 * the inflater returned by BindingInflaterKt.getBindingInflater. A lazily built component manager
 * backs generatedComponent, componentManagerHolder and the saved-state holder that onCreate
 * fetches. Injection runs once, on the first context-available callback, and fills the activity's
 * userProfileRepository from the singleton provider. onDestroy clears the holder that onCreate
 * stored.
 */
package app.mall.merchant;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.binding2.ActivityMallMerchantSoleOnboardBinding;
import app.main.ViewModelComponentImpl;
import app.profile.UserProfileRepository;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseMerchantSoleOnboardActivity extends BaseActivity<ActivityMallMerchantSoleOnboardBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile lets the unlocked read in componentManager see a manager that another thread
     * finished publishing.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so the repository field is assigned only once per instance.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public BaseMerchantSoleOnboardActivity() {
        super(BindingInflaterKt.getBindingInflater());
        // The listener defers injection until a context exists, which the component needs.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer test avoids the lock on later calls, and the inner
        // test keeps a racing thread from building a second manager.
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
        // Wraps the superclass factory so default view models come from the injection graph and
        // fall back to it otherwise.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast to SoleOnboardInjector and then to ViewModelComponentImpl to
            // reach singletonImpl's userProfileRepositoryProvider. The repository returned by get
            // is stored on the MallMerchantSoleOnboardActivity instance, so this base must only be
            // used by that subclass or the cast throws ClassCastException.
            SoleOnboardInjector injector = (SoleOnboardInjector) generatedComponent();
            ((MallMerchantSoleOnboardActivity) this).userProfileRepository = (UserProfileRepository) ((ViewModelComponentImpl) injector).singletonImpl.userProfileRepositoryProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a GeneratedComponentManager application no holder is fetched, and
        // savedStateHandleHolder stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder has no extras yet and gets this activity's defaults.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Guards the case where onCreate never set a holder.
        if (holder != null) {
            holder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
