/*
 * Base activity that sets up dependency injection for the video edit screen and supplies the
 * injected view-model factory. The constructor registers inject to run once a context is
 * available; inject takes the thumbnail loader and URL resolver from the application-level
 * component and stores them on the UserEditVideoActivity. The component manager is built lazily
 * and shared by generatedComponent, onCreate and the view-model factory; onCreate links the
 * saved-state holder and onDestroy clears it.
 */
package media.thumb;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;
import app.oss.SignedUrlResolver;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class EditVideoBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public EditVideoBaseActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the second null check under the lock keeps two threads from each creating one.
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
        // The flag makes injection run at most once even if inject is called again.
        if (!injected) {
            injected = true;
            // Casting this assumes the concrete class is UserEditVideoActivity; any other subclass
            // fails here with ClassCastException.
            UserEditVideoActivity activity = (UserEditVideoActivity) this;
            EditVideoComponent component = (EditVideoComponent) generatedComponent();
            ApplicationComponent parentComponent = ((ViewModelComponentImpl) component).singletonImpl;
            activity.videoThumbnailLoader = (ThumbnailLoader) parentComponent.thumbnailLoaderProvider.get();
            activity.ossMediaResolver = (SignedUrlResolver) parentComponent.signedUrlResolverProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is taken only when the application also implements dagger.hilt.internal.GeneratedComponentManager. Otherwise the
        // field stays null, and onDestroy skips clearing it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given the activity's default view-model creation extras before
            // use.
            if (savedStateHandleHolder.isInvalid()) {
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
