/*
 * Base activity for UserAccountCancelVerifyActivity that owns a lazily created
 * ActivityComponentManager and uses it both for field injection and for ViewModel factories. The
 * constructor registers inject() as a context-available listener. inject casts the generated
 * component to ViewModelComponentImpl, reaches the application-level component through
 * singletonImpl and fills the activity's imRealtimeService and ossSessionCoordinator fields from
 * its providers. onCreate stores a SavedStateHandleHolder when the application is a
 * GeneratedComponentManager, and onDestroy clears it.
 */
package ui.accountcancel;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;

import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelVerifyActivity;

import com.ixrivel.service.im.api.IImRealtimeService;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.main.ApplicationComponent;

import app.main.ViewModelComponentImpl;

import app.oss.StorageCacheManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AccountCancelVerifyBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public AccountCancelVerifyBaseActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock is taken only while no manager is stored, and the second check inside it
            // stops a second manager from being created.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory that componentManager calls only while no manager is stored.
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
        // Hilt's activity factory wraps the superclass default, so ViewModels without Hilt support
        // still come from the original factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag first means a later call, even one made during the provider lookups
            // below, does no further injection.
            this.injected = true;
            GeneratedActivityComponent generatedActivityComponent = (GeneratedActivityComponent) generatedComponent();
            UserAccountCancelVerifyActivity userAccountCancelVerifyActivity = (UserAccountCancelVerifyActivity) this;
            // The component is cast twice, first to GeneratedActivityComponent and then to
            // ViewModelComponentImpl; a component of any other type throws ClassCastException
            // here.
            ViewModelComponentImpl viewModelComponentImpl = (ViewModelComponentImpl) generatedActivityComponent;
            ApplicationComponent applicationComponent = viewModelComponentImpl.singletonImpl;
            // Both fields are assigned straight onto the subclass instance from
            // application-component providers, so they stay null until inject has run.
            userAccountCancelVerifyActivity.imRealtimeService = (IImRealtimeService) applicationComponent.imRealtimeServiceProvider.get();
            userAccountCancelVerifyActivity.ossSessionCoordinator = (StorageCacheManager) applicationComponent.ossSessionCoordinatorProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With any other application type no holder is stored and savedStateHandleHolder stays
        // null.
        if ((getApplication() instanceof GeneratedComponentManager)) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given the activity's default ViewModel creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The null check covers activities whose onCreate never stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
