/*
 * Collects account-login UI events and reacts on the activity. On login success it saves the
 * trimmed account and the auth result, shows a toast and navigates on. On send-code success it
 * shows a toast and starts a 60-second countdown. On failure it shows the server message. Every
 * event returns Unit without suspending.
 */
package app.user.ui;

import app.location2.ToastHelper;
import app.util3.AuthSession;

import android.text.Editable;

import com.ixrivel.feature.user.data.LastLoginAccountStore;
import com.ixrivel.feature.user.model.UserAuthUiEvent;
import com.ixrivel.feature.user.ui.auth.AccountLoginActivity;

import java.lang.ref.WeakReference;

public final class AccountLoginEventHandler implements kotlinx.coroutines.flow.FlowCollector {
   public final AccountLoginActivity activity;

   public AccountLoginEventHandler(AccountLoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
      // A value that is not a UserAuthUiEvent fails this cast with ClassCastException.
      UserAuthUiEvent event = (UserAuthUiEvent)value;
      AccountLoginActivity instance = this.activity;
      if(event instanceof UserAuthUiEvent.LoginSucceeded) {
         Editable input = instance.getBinding().etAccount.getText();
         String text;
         String trimmed;
         // Null text yields an empty account rather than null. For example, "  alice  " is saved
         // as "alice".
         if(input != null && (text = input.toString()) != null) {
            trimmed = kotlin.text.StringsKt.trim((CharSequence) text).toString();
         } else {
            trimmed = null;
         }
         String account = trimmed == null ? "" : trimmed;

         // The account is saved before the auth result. Navigation comes last and passes whether
         // the auth marks a new user.
         LastLoginAccountStore.INSTANCE.save(instance, account);
         UserAuthUiEvent.LoginSucceeded succeeded = (UserAuthUiEvent.LoginSucceeded)event;
         AuthSession.saveAuthResult(succeeded.getAuth());
         WeakReference toast = ToastHelper.currentToast;
         String message = instance.getString(2131955252);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         ToastHelper.showMessage(instance, message);
         instance.navigateAfterLogin(succeeded.getAuth().isNewUser());
      } else if(event instanceof UserAuthUiEvent.SendCodeSucceeded) {
         WeakReference toast = ToastHelper.currentToast;
         String message = instance.getString(2131955244);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         ToastHelper.showMessage(instance, message);
         instance.startCodeCountDown(60);
      } else if(event instanceof UserAuthUiEvent.RequestFailed) {
         WeakReference toast = ToastHelper.currentToast;
         String message = ((UserAuthUiEvent.RequestFailed)event).getMessage();
         ToastHelper.showMessage(instance, message);
      } else if(!(event instanceof UserAuthUiEvent.ResetPasswordSucceeded)
              && !(event instanceof UserAuthUiEvent.ChangeLoginPasswordSucceeded)) {
         boolean setPasswordSucceeded = event instanceof UserAuthUiEvent.SetLoginPasswordSucceeded;
      }

      return kotlin.Unit.INSTANCE;
   }
}
