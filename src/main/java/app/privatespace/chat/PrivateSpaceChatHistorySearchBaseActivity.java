/*
 * Hilt base for the private-space chat history search screen. It passes the search binding's
 * inflate method to the shared base activity and creates the activity component on first use under
 * a lock. Injection runs at most once, from a context-available callback. In onCreate the
 * SavedStateHandleHolder is fetched only for an application that is a generated component manager,
 * and an invalid holder gets the default creation extras. onDestroy clears the holder when one was
 * stored, so an activity whose application failed that check skips the clear.
 */
package app.privatespace.chat;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import app.privatespace.PrivateSpaceBaseActivity;
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceChatHistorySearchBinding;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class PrivateSpaceChatHistorySearchBaseActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceChatHistorySearchBinding> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public PrivateSpaceChatHistorySearchBaseActivity() {
        // The binding's static inflate method reference is handed to the base activity as its
        // inflater function.
        super(ActivityPrivateSpaceChatHistorySearchBinding::inflate);
        // The injected flag makes inject idempotent, so a second context-available callback does
        // no further work.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The first null check avoids locking once the manager exists, and the check inside the
        // lock ensures that only one manager is ever assigned.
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
        // Hilt's activity factory wraps the default factory, so view models obtained from this
        // activity go through it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // the activity has no members to inject; only the component lookup remains
            ClickActionListener component = (ClickActionListener) generatedComponent();
            PrivateSpaceChatHistorySearchActivity activity = (PrivateSpaceChatHistorySearchActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
