/*
 * Base activity for the after-sale detail screen that wires the screen into Hilt. The component
 * manager is created lazily and shared, inject runs once when a context becomes available,
 * onCreate attaches a saved-state holder for view-model creation, and onDestroy clears it. It also
 * offers helpers that show or hide the scrolling content and toast a non-blank empty-state
 * message.
 */
package app.mall.order;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import app.binding2.ActivityMallAftersaleDetailBinding;
import app.user.editprofile.EditProfileFieldComponent;
import app.location2.ToastHelper;
import kotlin.jvm.functions.Function1;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class MallAfterSaleDetailBaseActivity<B extends ViewBinding> extends BaseActivity<B> implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager built under the lock is seen fully constructed by threads that read
     * it without locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The inflate function builds the binding. Injection is registered here, in the constructor,
     * so it is in place before the activity receives a context.
     */
    public MallAfterSaleDetailBaseActivity(Function1<LayoutInflater, B> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable hook; componentManager calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second null test inside the lock keeps two threads from each
        // creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // The flag turns any repeated context-available callback into a no-op.
        if (this.injected) {
            return;
        }
        this.injected = true;
        EditProfileFieldComponent component = (EditProfileFieldComponent) generatedComponent();
        // Requires this instance to be a MallAfterSaleDetailActivity; any other subclass throws
        // ClassCastException here.
        MallAfterSaleDetailActivity activity = (MallAfterSaleDetailActivity) this;
        component.getClass();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application hosts a generated component. Otherwise
        // the field stays null, which onDestroy's null check covers.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder receives this activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which it receives as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Shows or hides the detail's scrolling content. */
    public void showContent(boolean visible) {
        ((ActivityMallAftersaleDetailBinding) getBinding()).scrollContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A non-blank empty-state message is shown as a toast; a blank one shows nothing. */
    public void showEmpty(String message) {
        if (message != null && !message.trim().isEmpty()) ToastHelper.showMessage(this, message);
    }

    /**
     * The resource text goes through the String overload, so a blank resource string also shows
     * nothing.
     */
    public void showEmpty(int messageRes) {
        showEmpty(getString(messageRes));
    }
}
