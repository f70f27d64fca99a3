/*
 * Hilt base for the private-space chat detail screen. It hands the binding inflater to the shared
 * base activity, builds the activity component lazily and runs injection once when a context
 * becomes available. It also manages a SavedStateHandleHolder over the lifecycle: onCreate stores
 * it and attaches creation extras only when the application is a generated component manager and
 * the holder is invalid, and onDestroy clears whatever holder was stored.
 */
package app.privatespace.chat;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.ActivityPrivateSpaceChatDetailBinding;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class PrivateSpaceChatDetailBaseActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceChatDetailBinding> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public PrivateSpaceChatDetailBaseActivity() {
        super(ChatDetailBindingInflater.INSTANCE);
        // The listener calls inject when the activity's context becomes available, and the
        // injected flag keeps a repeated callback from doing the work twice.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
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
        // Wraps the default factory in Hilt's activity factory, so view models requested from this
        // activity are created through it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // the activity has no members to inject; only the component lookup remains
            AccountLoginComponent component = (AccountLoginComponent) generatedComponent();
            PrivateSpaceChatDetailActivity activity = (PrivateSpaceChatDetailActivity) this;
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
