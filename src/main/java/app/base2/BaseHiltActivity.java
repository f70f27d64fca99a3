package app.base2;

import app.im.conversationgroup.ContextInjectorListener;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;

import component.GeneratedComponentHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Activity 基类
 */
public abstract class BaseHiltActivity
        extends BaseActivity
        implements GeneratedComponentHolder {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder savedStateHandleHolder;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Registered in the constructor so the listener is in place before the context becomes
     * available.
     */
    public BaseHiltActivity() {
        super(BindingFactory.INSTANCE);
        this.addOnContextAvailableListener(new ContextInjectorListener(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Created lazily once; the volatile field plus the second null check under lock keep
     * concurrent callers from building two managers.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = getApplication();
        // The saved-state holder is fetched only when the Application is itself a component
        // holder; otherwise the field stays null and onDestroy skips clearing.
        boolean is_hilt_app = application instanceof GeneratedComponentHolder;

        if (is_hilt_app) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // Extras are set only while isInvalid reports true.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) holder.clear();
    }
}
