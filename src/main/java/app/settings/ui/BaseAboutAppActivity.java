/*
 * Hilt setup for an activity base class. The constructor registers InjectionListener with index 0,
 * whose callback calls inject when the context becomes available. One lazily built
 * ActivityComponentManager backs generatedComponent, componentManagerHolder and onCreate. onCreate
 * takes the manager's SavedStateHandleHolder, and onDestroy clears it after super.onDestroy.
 */
package app.settings.ui;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.settings.UserAboutAppActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseAboutAppActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that a thread reading a non-null value also sees the finished manager. Only
     * componentManager writes it, under componentManagerLock.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public BaseAboutAppActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        addOnContextAvailableListener(new InjectionListener(this, 0));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check avoids locking once the manager exists. The
        // inner recheck keeps two threads that both saw null from building two managers.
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

    /**
     * The injected flag makes every call after the first return at once. The casts throw
     * ClassCastException if the component or this activity is of another type.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            BottomSheetConfig component = (BottomSheetConfig) generatedComponent();
            UserAboutAppActivity activity = (UserAboutAppActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise the holder stays null, which
        // onDestroy checks.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default ViewModel creation extras; a valid
            // one is left unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
