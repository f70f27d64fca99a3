/*
 * Base class for the moment comment detail screen that connects dependency injection to the
 * activity lifecycle. The constructor registers a context-available listener, so inject() runs
 * once and assigns FeedMomentCommentDetailActivity.momentRepository from the application
 * component. componentManager() lazily builds one ActivityComponentManager, which backs both
 * generatedComponent() and the saved-state handle holder. onCreate gives that holder view-model
 * creation extras when the application holds a component manager, and onDestroy clears it.
 */
package app.feed.moments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;
import ui.binding.SearchScreenBinding;

public abstract class CommentDetailActivityBase extends BaseActivity<SearchScreenBinding> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager() hands a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set in onCreate only when the application holds a component manager. It stays null
     * otherwise, which is why onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Makes inject() assign the repository only once, even if the context-available callback fires
     * again.
     */
    private boolean injected = false;

    public CommentDetailActivityBase() {
        super(CommentDetailBindingInflater.INSTANCE);
        // ComponentActivity dispatches context-available listeners from its onCreate, so the
        // repository is assigned before subclass code that runs after super.onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked once without the lock and again inside it, so two threads racing here still
        // create only one manager.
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
        // Wraps the default factory so that view models obtained through this activity's
        // ViewModelProvider can receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;

            // The component object is cast first to the entry point and then to
            // ViewModelComponentImpl. A component of any other type makes these casts throw
            // ClassCastException.
            FeedMomentCommentDetailActivityEntryPoint entryPoint =
                    (FeedMomentCommentDetailActivityEntryPoint)
                            generatedComponent();

            FeedMomentCommentDetailActivity typedActivity =
                    (FeedMomentCommentDetailActivity) this;

            ViewModelComponentImpl componentImpl =
                    (ViewModelComponentImpl)
                            entryPoint;

            ApplicationComponent appComponent =
                    componentImpl.singletonImpl;

            // Only the repository is injected here. Whatever instance the application component's
            // provider returns is stored as is.
            typedActivity.momentRepository = (FeedMomentRepository)
                    appComponent
                            .feedMomentRepositoryProvider
                            .get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            ActivityComponentManager componentManager =
                    this.componentManager();

            savedStateHandleHolder = componentManager.getSavedStateHandleHolder();

            // Extras are supplied only when the holder reports itself invalid. A valid holder is
            // left unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(
                        getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Copied to a local before the null check. The field is null whenever onCreate skipped the
        // holder setup.
        SavedStateHandleHolder handleHolder = this.savedStateHandleHolder;

        if (handleHolder != null) {
            handleHolder.clear();
        }
    }
}
