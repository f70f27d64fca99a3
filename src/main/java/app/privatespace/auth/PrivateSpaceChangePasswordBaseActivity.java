/*
 * Hilt plumbing for the change-password screen. The constructor passes the given inflate function
 * to the base activity and registers inject to run when the context becomes available; inject then
 * fills the navigator field of the PrivateSpaceChangePasswordActivity subclass once. The component
 * manager is built lazily, view models come from a factory wrapped by Hilt, and onCreate and
 * onDestroy pair the fetching and clearing of the saved-state holder.
 */
package app.privatespace.auth;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.PrivateSpaceChangePasswordBinding;
import kotlin.jvm.functions.Function1;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceForgotPasswordNavigator;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PrivateSpaceChangePasswordBaseActivity extends PrivateSpaceBaseActivity<PrivateSpaceChangePasswordBinding> implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Volatile so a manager built under the lock is fully visible to threads that read it without
    * locking.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Guards inject so a second context-available callback does not reassign the navigator.
    */
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public PrivateSpaceChangePasswordBaseActivity(Function1<? super LayoutInflater, PrivateSpaceChangePasswordBinding> inflate) {
      super(inflate);
      this.addOnContextAvailableListener(context -> inject());
   }

   /**
    * Double-checked locking: at most one manager is created even if threads race on the first
    * call.
    */
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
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
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so Hilt-annotated view models are built by Hilt, with the
      // original factory as fallback.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ChangePasswordActivity_GeneratedInjector injector = (ChangePasswordActivity_GeneratedInjector) this.generatedComponent();
         ((PrivateSpaceChangePasswordActivity) this).forgotPasswordNavigator = (PrivateSpaceForgotPasswordNavigator) ((ViewModelComponentImpl) injector).singletonImpl.forgotPasswordNavigatorProvider
                 .get();
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Application application = this.getApplication();
      // The holder is fetched only when the application is a dagger.hilt.internal.GeneratedComponentManager; otherwise the field stays
      // null.
      if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
         ActivityComponentManager manager = this.componentManager();
         SavedStateHandleHolder holder = manager.getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder is given the activity's default view model creation extras.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }

      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // Null when onCreate skipped the holder, so there is nothing to clear.
      if (holder != null) {
         holder.clear();
      }

   }
}
