/*
 * Base activity that wires Hilt dependency injection into a view-binding activity. It creates one
 * ActivityComponentManager lazily and hands it out as the generated component, runs inject once
 * when the context first becomes available, and supplies Hilt's view-model factory. It also sets
 * up the SavedStateHandleHolder in onCreate and clears it in onDestroy.
 */
package app.systemnotify;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import androidx.viewbinding.ViewBinding;
import com.ixrivel.core.base.BaseActivity;
import kotlin.jvm.functions.Function1;
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public InjectableActivity(Function1<? super LayoutInflater, VB> inflater) {
        super(inflater);
        // The context-available listener fires before onCreate's body, so the component exists
        // before any subclass code runs.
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
     * Overridable factory; componentManager calls it at most once per activity instance.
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
        // Wraps the default factory so view models created through this activity get Hilt
        // injection, falling back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag makes repeat calls return at once, so the component lookup and casts
     * happen once per instance.
     */
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        // The casts only verify the component and activity types; nothing is injected.
        SystemNotifyListActivityInjector injector = (SystemNotifyListActivityInjector) generatedComponent();
        SystemNotifyListActivity activity = (SystemNotifyListActivity) this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is touched only when the application hosts a Hilt component, so the field
        // stays null otherwise and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // An invalid holder is given this activity's default creation extras so saved-state
            // handles can be built.
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
