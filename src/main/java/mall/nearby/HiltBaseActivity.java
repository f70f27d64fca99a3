/*
 * Hilt-style base activity that lazily builds one ActivityComponentManager per instance and
 * injects through it once, when the context becomes available. The manager's generated component
 * backs both inject and the default view-model factory. When the application is itself a component
 * holder, onCreate takes a SavedStateHandleHolder from the manager, and onDestroy clears it.
 */
package mall.nearby;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltBaseActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltBaseActivity(Function1<LayoutInflater, VB> inflate) {
        super(inflate);
        // Injection runs from the context-available callback rather than from a direct call, and
        // inject's flag keeps it to a single run.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Double-checked locking. The unlocked read skips the lock once the manager exists, and the
     * second read inside the lock stops two threads from both creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory, called by componentManager only while no manager is stored.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in the one DefaultViewModelFactories builds for this
        // activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag turns repeated calls into no-ops. The body casts the component to
     * MallNearbyActivityInjector and this to MallNearbyActivity, so any other subclass that does
     * not override this method gets a ClassCastException.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // 该页面没有需要注入的成员，只校验组件与页面类型
            MallNearbyActivityInjector injector = (MallNearbyActivityInjector) this.generatedComponent();
            ((MallNearbyActivity)this).getClass();
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is only fetched when the application is a GeneratedComponentManagerHolder. Otherwise
        // savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (this.getApplication() instanceof GeneratedComponentManagerHolder) {
            // The holder is fetched only after super.onCreate. When it reports invalid, it
            // receives the activity's default creation extras so saved-state handles can be built.
            SavedStateHandleHolder savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
