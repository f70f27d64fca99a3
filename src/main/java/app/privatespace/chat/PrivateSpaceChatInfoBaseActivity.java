/*
 * Hilt base for the private-space chat info screen, following the same pattern as the other
 * private-space base activities. It passes a fixed binding inflater to the base activity and
 * creates the component manager lazily with double-checked locking. injection runs once when a
 * context becomes available. A SavedStateHandleHolder is kept from onCreate to onDestroy: it is
 * fetched only when the application is a generated component manager, given creation extras if
 * invalid, and cleared on destroy if it was set.
 */
package app.privatespace.chat;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.ActivityPrivateSpaceChatInfoBinding;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class PrivateSpaceChatInfoBaseActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceChatInfoBinding> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public PrivateSpaceChatInfoBaseActivity() {
        // The inflater singleton tells the base activity how to build the chat info binding.
        super(ActivityChatInfoBindingInflater.INSTANCE);
        // inject runs from the context-available callback rather than from the constructor. The
        // injected flag guards against a second run.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The volatile read outside the lock skips synchronisation once the manager is built, and
        // the inner re-check keeps concurrent first calls from creating two managers.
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
        // View models requested from this activity are built through Hilt's activity factory,
        // which wraps the default one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // the activity has no members to inject; only the component lookup remains
            CategoryProductsContinuation component = (CategoryProductsContinuation) generatedComponent();
            PrivateSpaceChatInfoActivity activity = (PrivateSpaceChatInfoActivity) this;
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
