/*
 * Adds Hilt wiring to activities based on PrivateSpaceBaseActivity with the group chat info
 * binding. The inflate function passes through to the superclass, and an InjectDispatcher with
 * index 1 runs inject once the context is available. inject reads a provider on the singleton part
 * of the generated component and stores its service in the activity's imService field. One lazily
 * built component manager is shared by injection, the saved-state holder set up in onCreate, and
 * generatedComponentManager.
 */
package app.privatespace.group;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.ui.binding2.ActivityPrivateSpaceGroupChatInfoBinding;
import kotlin.jvm.functions.Function1;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity;
import com.ixrivel.service.im.api.IImRealtimeService;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;

public abstract class ChatInfoActivityBase extends PrivateSpaceBaseActivity<ActivityPrivateSpaceGroupChatInfoBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once by componentManager; volatile publication lets readers outside the lock see it
     * fully built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public ChatInfoActivityBase(Function1<? super LayoutInflater, ActivityPrivateSpaceGroupChatInfoBinding> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        // Index 1 is this package's ChatInfoActivityBase in InjectDispatcher; index 25 there is a
        // different class with the same simple name.
        addOnContextAvailableListener(new InjectDispatcher(this, 1));
    }

    public final ActivityComponentManager componentManager() {
        // First test skips the lock once the manager exists; the second, under the lock, stops a
        // racing thread from creating a second one.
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
        // Wraps the superclass factory so Hilt's activity factory is consulted first and the
        // superclass factory serves as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Set before the work so a repeated callback returns immediately.
        if (!this.injected) {
            this.injected = true;
            // The generated component must be a ViewModelComponentImpl, or this cast throws
            // ClassCastException.
            ViewModelComponentImpl viewModelComponentImpl = (ViewModelComponentImpl) ((PrivateSpaceGroupChatInfoActivity_GeneratedInjector) generatedComponent());
            PrivateSpaceGroupChatInfoActivity privateSpaceGroupChatInfoActivity = (PrivateSpaceGroupChatInfoActivity) this;
            // Goes through the component's singletonImpl, so the value comes from the
            // singleton-level provider. It is assigned once per instance, and code should read
            // imService only after inject has run.
            privateSpaceGroupChatInfoActivity.imService = (IImRealtimeService) viewModelComponentImpl.singletonImpl.imRealtimeServiceProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager. Extras are set only
        // while it reports invalid.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder lookup, so clear is called only for a holder this
        // activity actually fetched.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
