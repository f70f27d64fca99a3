/*
 * Base for the cover editing activity. It attaches a Hilt activity component, builds it lazily
 * under a lock, supplies the view model factory from it and injects the image loader. inject runs
 * once, from the context-available callback, and stores the media URL resolver in the activity's
 * coverImageLoader field. onCreate takes the saved state holder only when the application is
 * itself a component manager, and onDestroy clears it if it was taken.
 */
package app.user.editcover;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponentImpl;
import app.mine.MediaUrlResolver;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


public abstract class HiltUserActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Volatile so that the double-checked lock in componentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager = null;
    private SavedStateHandleHolder savedStateHandleHolder = null;

    public HiltUserActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // inject runs from the context-available callback, not from the constructor body.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second check inside the lock stops a thread that waited on the lock from
                // replacing a manager another thread just made.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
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
        if (this.injected) {
            return;
        }
        // The flag is set first, so repeated context callbacks inject only once.
        this.injected = true;
        UserEditCoverComponent injector = (UserEditCoverComponent) generatedComponent();
        // The component is cast to the view model component implementation, and the resolver is
        // read from its singleton part's provider.
        MediaUrlResolver mediaUrlResolver = (MediaUrlResolver) ((ViewModelComponentImpl) injector).singletonImpl.mediaUrlResolverProvider.get();
        ((UserEditCoverActivity) this).coverImageLoader = mediaUrlResolver;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder saveStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = saveStateHandleHolder;
            // An invalid holder is given the activity's default view model creation extras.
            if (saveStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Still null when the application was not a component manager at onCreate, and clearing is
        // then skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    /**
     * Overridable factory for the manager; componentManager calls it only while no manager is
     * stored.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
