/*
 * Registers a view-binding activity with Hilt's activity component. The constructor schedules
 * inject() for when a context is available, which is during onCreate. componentManager() builds
 * the single ActivityComponentManager lazily, and generatedComponent(), inject() and onCreate go
 * through it. onCreate keeps the SavedStateHandleHolder and onDestroy clears it. The default
 * ViewModel factory is Hilt's activity factory with the superclass factory as delegate.
 */
package app.chat.ui;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseChatHistorySearchActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once inside componentManagerLock. volatile ensures the unlocked read returns a fully
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject() run its body only on the first call.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public BaseChatHistorySearchActivity(kotlin.jvm.functions.Function1<android.view.LayoutInflater, VB> inflate) {
        super(inflate);
        // This listener fires inside ComponentActivity.onCreate, so injection is done before
        // onCreate goes on to the holder.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays null
        // and onDestroy skips clearing it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Only an invalid holder receives the default creation extras. A valid one is not
            // touched.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock after creation. The inner check means that two threads
        // arriving together still produce one manager.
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
        // The flag is set ahead of the lookup, so the body never repeats, even after an exception.
        if (!this.injected) {
            this.injected = true;
            ImMainRefresher imMainRefresher = (ImMainRefresher) generatedComponent();
            ChatHistorySearchActivity chatHistorySearchActivity = (ChatHistorySearchActivity) this;
            imMainRefresher.getClass();
        }
    }
}
