/*
 * Supplies Hilt-style dependency setup for FriendUserProfileActivity through an abstract activity
 * base. The constructor registers a context-available listener, so inject() runs once a context
 * exists. inject() builds or reuses the component manager, casts the generated component down to
 * the view-model component, and copies four objects from the application component's providers
 * into fields of the subclass. onCreate then caches the manager's SavedStateHandleHolder, and
 * onDestroy clears it, so these two callbacks share that field.
 */
package app.dispatch2;

import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;

import app.mine.MediaUrlResolver;

import app.oss.SignedUrlResolver;

import media.thumb.ThumbnailLoader;

import contact.FriendDeletedNotifier;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {

    /**
     * volatile so the double-checked lock in componentManager() publishes a fully built manager to
     * other threads; componentManagerLock guards the first creation.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Set before any field is assigned, so a repeat call of inject() returns at once.
     */
    private boolean injected = false;

    /**
     * The listener defers inject() until the activity has a context; inflate is passed on to
     * BaseActivity unchanged.
     */
    public InjectableActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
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

    /**
     * Kept separate so a subclass can supply another manager; the double-checked lock in
     * componentManager() makes it run once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Wraps the default factory in Hilt's activity factory so Hilt view models can be created
     * through it.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // These casts require this instance to be a FriendUserProfileActivity and the
            // generated component to be a ViewModelComponentImpl; any other pairing throws
            // ClassCastException here.
            FriendProfileComponent friendProfileComponent = (FriendProfileComponent) generatedComponent();
            FriendUserProfileActivity friendUserProfileActivity = (FriendUserProfileActivity) this;
            ViewModelComponentImpl viewModelComponentImpl = (ViewModelComponentImpl) friendProfileComponent;
            ApplicationComponent applicationComponent = viewModelComponentImpl.singletonImpl;
            friendUserProfileActivity.videoThumbnailLoader = (ThumbnailLoader) applicationComponent.thumbnailLoaderProvider.get();
            friendUserProfileActivity.ossMediaResolver = (SignedUrlResolver) applicationComponent.signedUrlResolverProvider.get();
            friendUserProfileActivity.coverImageLoader = (MediaUrlResolver) applicationComponent.mediaUrlResolverProvider.get();
            friendUserProfileActivity.friendDeletedNotifier = (FriendDeletedNotifier) applicationComponent.friendDeletedNotifierProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt application the holder stays null, which onDestroy checks before
        // clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;

            // An invalid holder is given the activity's default view-model creation extras.
            if (holder.isInvalid()) {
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
}
