/*
 * Hilt base for the IM home search screen. It builds one ActivityComponentManager lazily and
 * shares its generated component. The default ViewModel factory is wrapped by Hilt's activity
 * factory. A context-available listener added in the constructor calls inject when the activity
 * gains a context. onCreate fetches the SavedStateHandleHolder and fills in its extras when
 * invalid, only for a Hilt application, and onDestroy clears it.
 */
package app.im.conversationgroup;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_im.databinding.ActivityImHomeSearchBinding;
import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import kotlin.jvm.functions.Function1;

public abstract class ImHomeSearchActivityBase extends BaseActivity<ActivityImHomeSearchBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Assigned once inside the lock; volatile makes the assignment visible to the unlocked check
     * in componentManager().
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected;

    public ImHomeSearchActivityBase(Function1<? super LayoutInflater, ActivityImHomeSearchBinding> inflater) {
        super(inflater);
        componentManagerLock = new Object();
        injected = false;
        // ContextInjectorListener's case 1 for this class, as a lambda.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The first check avoids locking on every call; the second keeps two threads racing here
        // from each making a manager.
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
     * Override point for the manager; componentManager() calls it at most once.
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
        // Lets Hilt build ViewModels for this activity, falling back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Flag set first so the listener and any other caller run the body at most once.
            injected = true;
            // nothing is injected into this activity; only the component and activity types are checked
            SearchItemMarker component = (SearchItemMarker) generatedComponent();
            ImHomeSearchActivity activity = (ImHomeSearchActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only obtained when the application is a Hilt component holder.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder has the default creation extras set so ViewModels can read their
            // SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, so clear is only called on a holder that was
        // fetched.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
