package app.user.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.feature.user.ui.auth.FillProfileActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


/**
 * Hilt-style base for the fill-profile screen that builds its component manager lazily and injects
 * once.
 */
public abstract class UserBaseActivity extends com.ixrivel.core.base.BaseActivity<app.showcase.ActivityFillProfileBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public UserBaseActivity() {
        super(FillProfileBindingInflater.INSTANCE);
        // Injection is registered to run as soon as a context is available, which is before
        // onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Double-checked locking on a volatile field, so at most one manager is created even with
     * concurrent callers.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // The flag makes repeated calls a no-op, so the component is fetched at most once.
        if (injected) {
            return;
        }
        injected = true;
        FillProfileActivity activity = (FillProfileActivity) this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBaseActivity self = this;
        // The saved-state holder is only used when the application implements the same interface
        // as this activity.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = self.componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // Extras are supplied only when the holder reports itself invalid, so a valid holder
            // keeps its existing extras.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
