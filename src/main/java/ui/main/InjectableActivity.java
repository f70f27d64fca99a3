/*
 * Base activity that connects Hilt injection to a view-binding BaseActivity. The constructor
 * registers a context-available listener that calls inject(), which runs its body once. inject()
 * takes the generated component from a lazily created ActivityComponentManager and stores a
 * PrivateSpaceEntryCoordinator taken from the singleton provider. onCreate gets a
 * SavedStateHandleHolder from the same manager when the application is a component manager, and
 * onDestroy clears that holder.
 */
package ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponentImpl;

import androidx.viewbinding.ViewBinding;
import com.ixrivel.core.base.BaseActivity;
import kotlin.jvm.functions.Function1;
import com.ixrivel.feature.im.playyoupu.PlayIxrivelActivity;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectableActivity<VB extends ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Guards inject(), so repeated context-available callbacks do not inject a second time.
     */
    private boolean injected;

    public InjectableActivity(Function1<? super LayoutInflater, VB> inflater) {
        super(inflater);
        componentManagerLock = new Object();
        injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the locked check stops two
        // threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** @return {@link ActivityComponentManager} instance. */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory so that view models created here
        // can receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Casts this to PlayIxrivelActivity, so inject() only works on that subclass.
            final ActivityComponentEntry entry = (ActivityComponentEntry)
                    generatedComponent();
            ((PlayIxrivelActivity)this).privateSpaceEntryCoordinator =
                    (PrivateSpaceEntryCoordinator)
                    ((ViewModelComponentImpl)entry).singletonImpl
                    .privateSpaceEntryCoordinatorProvider.get();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise it stays
        // null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager()
                    .getSavedStateHandleHolder();
            // An invalid holder is given the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate skipped its setup, and then nothing is cleared.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
