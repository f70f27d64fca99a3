/*
 * Base activity for MallHotProductActivity that follows the same Hilt pattern: a lazily built
 * component manager, a Hilt view-model factory, a saved-state holder managed across onCreate and
 * onDestroy, and one-time injection when the context becomes available.
 */
package app.mall.hotproduct;

import android.view.LayoutInflater;

import app.binding2.ActivityMallHotProductBinding;
import kotlin.jvm.functions.Function1;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.feature.mall.ui.hotproduct.MallHotProductActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Activity base class that provides Hilt component manager support.
 */
public abstract class MallBaseActivity extends com.ixrivel.core.base.BaseActivity<ActivityMallHotProductBinding> implements GeneratedComponentManagerHolder {
    /**
     * Built once by componentManager(); volatile for the unlocked read in double-checked locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set only in onCreate, when the application is a GeneratedComponentManagerHolder; otherwise
     * null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject(), so later context-available callbacks do nothing.
     */
    private boolean injected = false;

    public MallBaseActivity(Function1<LayoutInflater, ActivityMallHotProductBinding> inflate) {
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Called only from componentManager(), once per activity. It is public and not final, so a
     * subclass can supply a different manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The second null check inside the lock stops two racing threads from each creating a manager.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as Hilt's delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are written only while the holder is invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate skipped the Hilt branch.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // If the component or this activity has another type, the casts throw
            // ClassCastException. injected is already true by then, so inject() is not retried.
            HotProductComponent component = ((HotProductComponent) generatedComponent());
            MallHotProductActivity activity = (MallHotProductActivity) this;
            // No members to inject; only the component is checked.
            component.getClass();
        }
    }
}
