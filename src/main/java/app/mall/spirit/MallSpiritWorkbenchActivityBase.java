/*
 * Hilt base for the workbench activity, generic over a view binding that the subclass supplies
 * through an inflater function. Construction registers inject to run once a context becomes
 * available. componentManager lazily creates the ActivityComponentManager used by
 * generatedComponent, componentManagerHolder and the ViewModel factory. onCreate obtains a
 * SavedStateHandleHolder when the Application is a Hilt component manager, and onDestroy clears
 * it.
 */
package app.mall.spirit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MallSpiritWorkbenchActivityBase<VB extends ViewBinding> extends com.ixrivel.core.base.BaseActivity<VB> implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean componentInjected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public MallSpiritWorkbenchActivityBase(kotlin.jvm.functions.Function1<LayoutInflater, VB> inflater) {
        super(inflater);
        // Registering here runs inject before any subclass onCreate code; later callbacks hit
        // componentInjected and return.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Volatile field plus a null check inside the lock, so concurrent first callers still end
        // up sharing one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager; componentManager calls it at
     * most once per instance.
     */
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
        if (this.componentInjected) {
            return;
        }
        this.componentInjected = true;
        // Nothing to inject; the casts only check the component and the subclass.
        MallSpiritWorkbenchComponent component = (MallSpiritWorkbenchComponent) generatedComponent();
        MallSpiritWorkbenchActivity activity = (MallSpiritWorkbenchActivity) this;
        component.getClass();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped unless the Application implements GeneratedComponentManager; an invalid holder
        // is given the default ViewModel creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // This stays null when onCreate skipped setup, hence the guard.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same manager as componentManager, typed as GeneratedComponentManager.
     */
    public GeneratedComponentManager<Object> componentManagerHolder() {
        return componentManager();
    }
}
