/*
 * Base activity for the partner recruit screen that wires Hilt injection and the saved-state
 * holder around BaseActivity. The constructor registers a context-available listener that calls
 * inject once. inject gets the generated component from a component manager created lazily under a
 * lock and sets the user profile repository on the concrete MallPartnerRecruitActivity. onCreate
 * fetches the SavedStateHandleHolder only when the application holds a generated component, and
 * onDestroy clears it when present.
 */
package mall.partner;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponentImpl;
import app.binding.ActivityMallPartnerRecruitBinding;
import app.profile.UserProfileRepository;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class MallPartnerRecruitBaseActivity extends BaseActivity<ActivityMallPartnerRecruitBinding> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager written
     * by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public MallPartnerRecruitBaseActivity() {
        super(new PartnerRecruitBindingInflater());
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener fires when the context becomes available during creation, so the repository
        // field is set before the activity's later setup runs.
        this.addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the fast path skips the lock once the manager exists, and the
        // second check inside the lock ensures only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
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
        // The flag makes repeat calls no-ops, so the repository is assigned at most once per
        // activity instance.
        if (!this.injected) {
            this.injected = true;
            // The cast requires the component to be a MallPartnerRecruitComponent; any other
            // component type fails here.
            final MallPartnerRecruitComponent mallPartnerRecruitComponent = (MallPartnerRecruitComponent) this.generatedComponent();
            ((MallPartnerRecruitActivity) this).userProfileRepository = (UserProfileRepository) ((ViewModelComponentImpl) mallPartnerRecruitComponent).singletonImpl.userProfileRepositoryProvider.get();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a component holder, savedStateHandleHolder stays null, which
        // onDestroy checks for.
        if (this.getApplication() instanceof GeneratedComponentManagerHolder) {
            final SavedStateHandleHolder savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder gets this activity's default creation extras before any view model
            // reads saved state.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder, in which case there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
