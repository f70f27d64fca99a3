/*
 * Gives activities built on PrivateSpaceBaseActivity with any view binding their Hilt wiring. It
 * covers four things: a component manager built once on first request, an injection step run once
 * when the activity's context becomes available, a view model factory routed through Hilt, and a
 * saved-state holder tied to onCreate and onDestroy. The inflate function goes straight to the
 * superclass. The only concrete class this base accepts is PrivateSpaceGroupAnnouncementActivity,
 * because inject casts this to it.
 */
package app.privatespace.group;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.privatespace.PrivateSpaceBaseActivity;
import kotlin.jvm.functions.Function1;

public abstract class AnnouncementActivityBase<VB extends ViewBinding> extends PrivateSpaceBaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built at most once by componentManager. It is volatile so a thread that skips the lock never
     * sees a half-constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public AnnouncementActivityBase(Function1<? super LayoutInflater, VB> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        // Runs inject as soon as the context arrives; this base registers a lambda, while the
        // other bases here pass an InjectDispatcher.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked: the unlocked test keeps later calls lock-free, and the second test under
        // the lock stops two threads racing on first use from building two managers.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback delegate, so view model requests go
        // through Hilt's activity factory first.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns repeat calls into no-ops, so a second context-available event does not
        // inject twice.
        if (!this.injected) {
            this.injected = true;
            AnnouncementEditFragmentBase_GeneratedInjector injector = (AnnouncementEditFragmentBase_GeneratedInjector) generatedComponent();
            // Throws ClassCastException if any subclass other than
            // PrivateSpaceGroupAnnouncementActivity reaches this line.
            PrivateSpaceGroupAnnouncementActivity privateSpaceGroupAnnouncementActivity = (PrivateSpaceGroupAnnouncementActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager. Extras are set only
        // while the holder reports invalid.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Still null when the application check in onCreate failed, because the assignment sits in
        // the second operand of && and is skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same lazily built manager as componentManager, typed as the interface.
     */
    public dagger.hilt.internal.GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
