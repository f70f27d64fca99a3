/*
 * Supplies Hilt injection wiring for the forward-pick activity. A component manager is created
 * lazily, at most once per instance. The context-available listener added in the constructor
 * triggers inject(), which pulls the generated component from that manager the first time it runs.
 * onCreate attaches the SavedStateHandleHolder obtained from that manager, and onDestroy clears
 * it.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import databinding.ActivityChatForwardPickBinding;

import kotlin.jvm.functions.Function1;

public abstract class InjectableChatForwardActivity extends BaseActivity<ActivityChatForwardPickBinding> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public InjectableChatForwardActivity(Function1<LayoutInflater, ActivityChatForwardPickBinding> inflate) {
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under componentManagerLock stops two threads from each creating a manager.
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
        // Wraps the superclass's default factory in Hilt's activity factory, so view models can be
        // built through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the component is fetched, so repeated calls, whether from the
        // listener or elsewhere, inject at most once.
        if (!this.injected) {
            this.injected = true;
            ConfirmExchangeContinuation component = (ConfirmExchangeContinuation) generatedComponent();
            // Throws ClassCastException unless the concrete activity is a ChatForwardPickActivity.
            ChatForwardPickActivity activity = (ChatForwardPickActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the application is not a Hilt component holder, which leaves
        // savedStateHandleHolder null; onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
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
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
