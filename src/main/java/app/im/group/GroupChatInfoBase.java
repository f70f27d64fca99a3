/*
 * Hilt wiring for GroupChatInfoActivity, whose binding inflater is supplied by the subclass. A
 * context-available callback registered at construction runs inject, which sets the activity's
 * imService. ViewModel creation goes through Hilt's activity factory. The SavedStateHandleHolder
 * is fetched in onCreate and released in onDestroy. All component access goes through one lazily
 * built ActivityComponentManager.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding2.ActivityGroupChatInfoBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import app.main.ViewModelComponentImpl;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity;
import com.ixrivel.service.im.api.IImRealtimeService;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupChatInfoBase extends BaseActivity<ActivityGroupChatInfoBinding> implements GeneratedComponentManager {
    /**
     * volatile so that the double-checked read in componentManager never sees a partly constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The inflate function is forwarded unchanged to BaseActivity; this class fixes no binding
     * inflater of its own.
     */
    public GroupChatInfoBase(kotlin.jvm.functions.Function1<android.view.LayoutInflater, ActivityGroupChatInfoBinding> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        // inject may be requested more than once; the injected flag makes every call after the
        // first a no-op.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes precedence for ViewModels it provides, and the superclass factory
        // remains the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application provides the holder. Otherwise the field stays null, and
        // onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Supplies default creation extras to a holder that is not yet valid, so a
            // SavedStateHandle can be created for later ViewModels.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager generatedComponentHolder() {
        return componentManager();
    }

    public final ActivityComponentManager componentManager() {
        // The first null check avoids locking on every call. The second, made under the lock,
        // keeps concurrent first calls from creating two managers.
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

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must be a ViewModelComponentImpl, otherwise the cast throws
            // ClassCastException. The service comes from the imRealtimeServiceProvider held by its
            // singletonImpl, and setting it requires this instance to be a GroupChatInfoActivity.
            GroupSelectionMarker component = (GroupSelectionMarker) generatedComponent();
            ((GroupChatInfoActivity) this).imService = (IImRealtimeService) ((ViewModelComponentImpl) component).singletonImpl.imRealtimeServiceProvider.get();
        }
    }
}
