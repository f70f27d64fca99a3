/*
 * Provides the Hilt wiring under MallFavoriteListActivity. A lazily built ActivityComponentManager
 * supplies both the component checked by inject and the SavedStateHandleHolder that onCreate
 * stores and onDestroy clears. The constructor takes the binding inflater from the subclass and
 * queues inject on the context-available callback, while getDefaultViewModelProviderFactory routes
 * ViewModel creation through Hilt. All of these go through componentManager, which creates the
 * manager at most once.
 */
package app.mall.favorite2;

import app.peldavan.AlipayPayContinuation;
import app.binding2.ActivityMallFavoriteListBinding;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.favorite.MallFavoriteListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MallFavoriteListHiltActivity extends BaseActivity<ActivityMallFavoriteListBinding> implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked access in componentManager publishes a fully built manager;
     * null until first use.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Ensures inject's body runs a single time per activity.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public MallFavoriteListHiltActivity(kotlin.jvm.functions.Function1<android.view.LayoutInflater, ActivityMallFavoriteListBinding> inflate) {
        // Unlike the other screens, this one takes the inflater from its subclass.
        super(inflate);
        // Injection happens when the context becomes available, with no explicit call needed from
        // the subclass.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The first test avoids locking after creation; the second, under the lock, stops
        // concurrent callers from creating two managers.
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
     * Subclasses may override this to supply another manager; componentManager calls it no more
     * than once.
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
        // Hilt builds its own ViewModels and sends other requests to the wrapped default factory.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the casts, so a failed cast is not attempted again.
            injected = true;
            // Verifies the generated component and activity types
            AlipayPayContinuation injector = (AlipayPayContinuation) generatedComponent();
            MallFavoriteListActivity activity = (MallFavoriteListActivity) this;
            injector.getClass();
        }
    }

    /**
     * Only an Application implementing GeneratedComponentManager leads to a holder being kept; otherwise
     * savedStateHandleHolder remains null and onDestroy skips clear.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        boolean applicationHasComponent = application instanceof GeneratedComponentManager;
        if (applicationHasComponent) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Only an invalid holder gets this activity's default ViewModel creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears after super.onDestroy, and only when a holder was stored in onCreate.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same manager as componentManager, typed as GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
