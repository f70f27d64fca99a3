/*
 * Hilt base for the chat report detail screen. It hands BaseActivity the ChatReportDetailBinding
 * inflater, builds one ActivityComponentManager on first demand and serves its generated
 * component, and routes default ViewModel creation through Hilt's activity factory. inject runs
 * once, from the context listener set in the constructor. onCreate picks up the
 * SavedStateHandleHolder only when the Application is itself a component manager, and onDestroy
 * clears it.
 */
package app.chat.report;

import app.ui.binding2.ChatReportDetailBinding;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.chat.report.ChatReportDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ChatReportDetailActivityBase extends BaseActivity<ChatReportDetailBinding> implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lock in componentManager publishes a fully built manager to
     * every thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public ChatReportDetailActivityBase() {
        super(ChatReportDetailBindingInflater.INSTANCE);
        // Context listeners fire before onCreate, so injection precedes onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so racing callers still create a single manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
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
        // The flag turns later calls into no-ops.
        if (!injected) {
            injected = true;
            // The casts throw ClassCastException if the component is not an AccountLoginComponent
            // or this is not a ChatReportDetailActivity.
            AccountLoginComponent component = (AccountLoginComponent) generatedComponent();
            ChatReportDetailActivity activity = (ChatReportDetailActivity) this;
            // Fails if the component is missing
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = this.getApplication();
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
