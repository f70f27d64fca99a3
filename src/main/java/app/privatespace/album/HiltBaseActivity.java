/*
 * Hilt injection base for the private-space album video preview screen. A component manager is
 * created lazily and shared, and the generated component it yields supplies the photo store.
 * Injection runs once, when the activity's context becomes available. onCreate and onDestroy
 * manage the SavedStateHandleHolder that Hilt uses when it creates view models.
 */
package app.privatespace.album;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import android.view.LayoutInflater;
import app.ui.binding2.ActivityPrivateSpaceAlbumVideoPreviewBinding;
import kotlin.jvm.functions.Function1;
import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore;
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumVideoPreviewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltBaseActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceAlbumVideoPreviewBinding> implements GeneratedComponentManager<Object> {
    private final Object componentManagerLock = new Object();
    /**
     * volatile so that the double-checked read outside the lock sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public HiltBaseActivity(Function1<LayoutInflater, ActivityPrivateSpaceAlbumVideoPreviewBinding> inflate) {
        super(inflate);
        // Registered in the constructor so injection happens as soon as a context is available
        // during the activity's creation.
        addOnContextAvailableListener(context -> inject());
    }

    // Lazily created with double-checked locking
    public final ActivityComponentManager componentManager() {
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public GeneratedComponentManager<?> componentHolder() {
        return componentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created through this activity go through Hilt's
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag stops a second context callback from injecting twice.
        if (!this.injected) {
            this.injected = true;
            // The cast requires this activity to be a PrivateSpaceAlbumVideoPreviewActivity. Any
            // other subclass fails here with a ClassCastException.
            PrivateSpaceAlbumVideoPreviewComponent hiltComponent = (PrivateSpaceAlbumVideoPreviewComponent) generatedComponent();
            ((PrivateSpaceAlbumVideoPreviewActivity) this).photoStore = (PrivateSpaceAlbumPhotoStore) ((ViewModelComponentImpl) hiltComponent).singletonImpl.albumPhotoStoreProvider
                    .get();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application hosts a Hilt component. An invalid
        // holder is given the default creation extras so view models can be built from them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, and then nothing is cleared.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
