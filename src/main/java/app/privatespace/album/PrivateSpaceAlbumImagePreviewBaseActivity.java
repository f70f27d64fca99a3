/*
 * Base activity for the album image preview, a pager screen, that connects it to Hilt's dependency
 * graph on top of PrivateSpaceBaseActivity's view binding. A single ActivityComponentManager is
 * created lazily and shared by generatedComponent, onCreate and injection. inject runs once, when
 * the context becomes available during super.onCreate, and fills the activity's photoStore. View
 * models get Hilt's factory wrapped around the default one. A SavedStateHandleHolder is prepared
 * in onCreate and released in onDestroy.
 */
package app.privatespace.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import app.ui.binding2.PagerContainerBinding;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore;
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumImagePreviewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PrivateSpaceAlbumImagePreviewBaseActivity extends PrivateSpaceBaseActivity<PagerContainerBinding>
        implements GeneratedComponentManager<Object> {
    /**
     * volatile, so the unlocked first check in componentManager sees a manager that another thread
     * has fully published.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures the body of inject runs at most once per instance, even if the context listener is
     * invoked again.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public PrivateSpaceAlbumImagePreviewBaseActivity(Function1<LayoutInflater, PagerContainerBinding> inflate) {
        super(inflate);
        // Registering here makes injection happen while the activity is being created, before
        // subclass code in onCreate reads photoStore.
        addOnContextAvailableListener(
                context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the field is set, and the
        // locked check stops two threads from each creating a manager.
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
        // Hilt's activity factory wraps the default one, so Hilt-provided view models come from
        // the component and the rest fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The component is cast to ViewModelComponentImpl, and the photo store is taken from
            // the albumPhotoStoreProvider of its singletonImpl. This requires the runtime
            // component to be that class and this activity to be a
            // PrivateSpaceAlbumImagePreviewActivity; otherwise a ClassCastException is thrown.
            PrivateSpaceAlbumImagePreviewComponent component = ((PrivateSpaceAlbumImagePreviewComponent) generatedComponent());
            ((PrivateSpaceAlbumImagePreviewActivity) this).photoStore = (PrivateSpaceAlbumPhotoStore) ((ViewModelComponentImpl) component).singletonImpl.albumPhotoStoreProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The holder is obtained only when the application is a component manager, which leaves
        // the field null otherwise.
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
        // The null check covers the case where onCreate skipped the holder branch.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
