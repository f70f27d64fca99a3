/*
 * Base activity that wires itself into Hilt. The constructor registers InjectionListener with
 * index 1, so inject runs once the context is available. generatedComponent,
 * componentManagerHolder and onCreate all go through componentManager, which builds the
 * ActivityComponentManager at most once. The saved-state holder fetched in onCreate stays held
 * until onDestroy clears it.
 */
package app.settings.ui;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.settings.UserAddMeWayActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseAddMeWayActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public BaseAddMeWayActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // Index 1 is what makes InjectionListener cast back to BaseAddMeWayActivity. Any other
        // index would send this activity to a different cast, which throws.
        addOnContextAvailableListener(new InjectionListener(this, 1));
    }

    public final ActivityComponentManager componentManager() {
        // Lock-free fast path once the field is set. The synchronized recheck stops a second
        // ActivityComponentManager being built when two threads race on the first call.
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

    /**
     * Hands the superclass factory to Hilt's activity factory as its delegate, so ViewModels
     * requested without an explicit factory go through Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Guarded by injected, so the listener or a direct call runs the body only once. A component
     * or activity of another type fails the casts with ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ConfirmExchangeContinuation component = (ConfirmExchangeContinuation) generatedComponent();
            UserAddMeWayActivity activity = (UserAddMeWayActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise the holder stays null, which
        // onDestroy tolerates.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
