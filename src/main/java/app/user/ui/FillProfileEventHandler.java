/*
 * Collects fill-profile UI events and applies them to the activity. A random avatar and an
 * uploaded avatar both bind their URL. Upload, nickname and submit failures each show a toast.
 * Submit and leave successes both go to the main screen. Any other event is ignored and Unit is
 * returned.
 */
package app.user.ui;

import app.location2.ToastHelper;

import com.ixrivel.feature.user.model.FillProfileUiEvent;
import com.ixrivel.feature.user.ui.auth.FillProfileActivity;

import java.lang.ref.WeakReference;

public final class FillProfileEventHandler implements kotlinx.coroutines.flow.FlowCollector {
   public final FillProfileActivity activity;

   public FillProfileEventHandler(FillProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
      FillProfileUiEvent event = (FillProfileUiEvent)value;
      FillProfileActivity activityInstance = this.activity;
      if(event instanceof FillProfileUiEvent.RandomAvatarLoaded) {
         String avatarUrl = ((FillProfileUiEvent.RandomAvatarLoaded)event).getAvatarUrl();
         activityInstance.bindAvatar(avatarUrl);
      } else if(event instanceof FillProfileUiEvent.AvatarUploadSucceeded) {
         String avatarUrl = ((FillProfileUiEvent.AvatarUploadSucceeded)event).getAvatarUrl();
         activityInstance.bindAvatar(avatarUrl);
      } else {
         WeakReference toast;
         if(event instanceof FillProfileUiEvent.AvatarUploadFailed) {
            toast = ToastHelper.currentToast;
            String message = ((FillProfileUiEvent.AvatarUploadFailed)event).getMessage();
            ToastHelper.showMessage(activityInstance, message);
         } else if(event instanceof FillProfileUiEvent.NicknameInvalid) {
            toast = ToastHelper.currentToast;
            // The nickname error carries a string resource id, which is resolved against the
            // activity only when shown.
            String message = activityInstance.getString(((FillProfileUiEvent.NicknameInvalid)event).getMessageRes());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            ToastHelper.showMessage(activityInstance, message);
         } else if(event instanceof FillProfileUiEvent.SubmitFailed) {
            toast = ToastHelper.currentToast;
            String message = ((FillProfileUiEvent.SubmitFailed)event).getMessage();
            ToastHelper.showMessage(activityInstance, message);
         } else if(kotlin.jvm.internal.Intrinsics.areEqual(event, FillProfileUiEvent.SubmitSucceeded.INSTANCE)
                 || kotlin.jvm.internal.Intrinsics.areEqual(event, FillProfileUiEvent.LeaveSucceeded.INSTANCE)) {
            activityInstance.navigateToMain();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
