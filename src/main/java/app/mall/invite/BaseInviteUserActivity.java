/*
 * Sets up Hilt injection for MallInviteUserActivity on top of BaseActivity, with the subclass
 * supplying the view binding inflater. inject() is registered in the constructor to run once a
 * context is available, and it pulls the generated component from an ActivityComponentManager that
 * is built lazily and shared by generatedComponent() and componentManagerHolder(). A
 * SavedStateHandleHolder is fetched from the same manager in onCreate, but only under a
 * Hilt-generated application, and it is cleared in onDestroy only if onCreate set it.
 */
package app.mall.invite;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt-generated base of MallInviteUserActivity.
 */
public abstract class BaseInviteUserActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

	/**
	 * Private lock object used only to build componentManager once.
	 */
	private final Object componentManagerLock;

	/**
	 * Volatile, so the unsynchronized null check in componentManager() never sees a partly
	 * constructed manager.
	 */
	private volatile ActivityComponentManager componentManager = null;

	private SavedStateHandleHolder savedStateHandleHolder;

	/**
	 * One-shot flag: a second context-available callback does not inject again.
	 */
	private boolean injected = false;

	public BaseInviteUserActivity(kotlin.jvm.functions.Function1<LayoutInflater, VB> inflate) {

		// The inflate function is passed straight to BaseActivity, which is where the binding of
		// type VB comes from.
		super(inflate);


		this.componentManagerLock = new Object();




		// The callback runs during ComponentActivity's onCreate, before the subclass's setup code.
		this.addOnContextAvailableListener(context -> inject());
	}

	public final ActivityComponentManager componentManager() {

		// Double-checked locking: a read outside the lock skips locking once the manager exists,
		// and a re-check inside the lock prevents a second manager when two threads race on null.
		if (this.componentManager == null) {

			synchronized (this.componentManagerLock) {

				if (this.componentManager == null) {

					this.componentManager = this.createComponentManager();

				}

			}

		}

		return this.componentManager;

	}

	/**
	 * Subclasses may override this; componentManager() invokes it at most once per instance.
	 */
	public ActivityComponentManager createComponentManager() {

		return new ActivityComponentManager(this);

	}

	@Override
	public final Object generatedComponent() {

		return this.componentManager().generatedComponent();

	}

	public GeneratedComponentManager componentManagerHolder() {


		return this.componentManager();


	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

		// Hilt's factory is layered over the superclass default, which it uses as its delegate.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());

	}

	public void inject() {

		if (!this.injected) {

			this.injected = true;

			InviteComponent component = (InviteComponent) this.generatedComponent();

			// Throws ClassCastException unless this is a MallInviteUserActivity.
			MallInviteUserActivity activity = (MallInviteUserActivity) this;

			// Throws NullPointerException when the generated component is null.
			component.getClass();

		}
	}

	@Override
	public void onCreate(Bundle bundle) {

		super.onCreate(bundle);


		// A non-Hilt application leaves savedStateHandleHolder null for onDestroy.
		if (this.getApplication() instanceof GeneratedComponentManager) {

			this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();


			// Extras are set only while the holder reports itself invalid.
			if (this.savedStateHandleHolder.isInvalid()) {

				this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());

			}

		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Guards the case where onCreate skipped the Hilt branch.
		if (this.savedStateHandleHolder != null) {

			this.savedStateHandleHolder.clear();

		}

	}
}
