package app.user.editprofile;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import app.main.ViewModelComponentImpl;
import app.mine.MediaUrlResolver;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity;
import media.thumb.ThumbnailLoader;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;


/**
 * Hilt-style base of the edit-profile screen (case 14 of ActivityInjector): it connects the
 * activity to Hilt, injects the screen's video-thumbnail and cover loaders and keeps a saved-state
 * holder for its view models.
 */
public abstract class EditProfileBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * This is volatile so a thread that reads a non-null value also sees a fully built manager,
     * which the double-checked lock below relies on.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;

    private boolean injected;

    private SavedStateHandleHolder savedStateHandleHolder;

    public EditProfileBaseActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(context -> inject());
    }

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

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set first, so the body runs at most once. Both loaders come from the singleton
     * component's providers and are assigned straight into the activity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            EditProfileComponent component = (EditProfileComponent) generatedComponent();
            UserEditProfileActivity activity = (UserEditProfileActivity) this;
            activity.videoThumbnailLoader = (ThumbnailLoader) ((ViewModelComponentImpl) component).singletonImpl.thumbnailLoaderProvider.get();
            activity.coverImageLoader = (MediaUrlResolver) ((ViewModelComponentImpl) component).singletonImpl.mediaUrlResolverProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is a component manager. Otherwise it
        // stays null, which is why onDestroy checks it.
        if (getApplication() instanceof GeneratedComponentManager) {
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

    public GeneratedComponentManager generatedComponentHolder() {
        return componentManager();
    }
}
