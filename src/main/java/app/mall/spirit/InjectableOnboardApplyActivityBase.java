/*
 * Provides the dependency component, the view model factory and field injection for the onboarding
 * apply activity, generic over its view binding. inject fills the subclass's userProfileRepository
 * from the singleton provider reached through the component. It runs from a context-available
 * listener registered in the constructor, and a flag limits it to one run. onCreate links a
 * SavedStateHandleHolder from the lazily built component manager, and onDestroy clears it.
 */
package app.mall.spirit;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.main.ViewModelComponentImpl;
import app.profile.UserProfileRepository;

public abstract class InjectableOnboardApplyActivityBase<VB extends ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public InjectableOnboardApplyActivityBase(kotlin.jvm.functions.Function1<LayoutInflater, VB> inflater) {
        super(inflater);
        // The listener fires during super.onCreate, so userProfileRepository is set before any
        // subclass code that runs after that call.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read avoids the lock once the manager exists, and
        // the inner check stops two threads from each creating one.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Keeps the repository from being fetched and assigned a second time if the callback fires
        // again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast to ViewModelComponentImpl to reach singletonImpl, and its provider
        // yields the repository stored on the subclass field; the casts throw ClassCastException
        // if the runtime types differ.
        ConversationRepository component = (ConversationRepository) generatedComponent();
        ((MallSpiritOnboardApplyActivity) this).userProfileRepository = (UserProfileRepository) ((ViewModelComponentImpl) component).singletonImpl.userProfileRepositoryProvider.get();
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays
        // null and onDestroy skips clearing it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default creation extras; a valid one keeps what
            // it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
