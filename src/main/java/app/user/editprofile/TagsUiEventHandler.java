/*
 * Collects tag editing UI events for the tags screen. A successful save returns the event's
 * drinking capacity to the caller under the "edit_value" extra and finishes the screen. Reaching
 * the selection limit shows a toast that includes the maximum. Save failures, catalog load
 * failures and any other event get no reaction here, and emit returns Unit.
 */
package app.user.editprofile;

import android.content.Intent;

import app.location2.ToastHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixrivel.feature.user.model.UserEditTagsUiEvent;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileTagsActivity;

import java.lang.ref.WeakReference;

public final class TagsUiEventHandler implements FlowCollector {
    public final UserEditProfileTagsActivity activity;

    public TagsUiEventHandler(UserEditProfileTagsActivity userEditProfileTagsActivity) {
        this.activity = userEditProfileTagsActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UserEditTagsUiEvent userEditTagsUiEvent = (UserEditTagsUiEvent) obj;
        boolean isSaveSucceeded = userEditTagsUiEvent instanceof UserEditTagsUiEvent.SaveSucceeded;
        UserEditProfileTagsActivity userEditProfileTagsActivity = this.activity;
        if (isSaveSucceeded) {
            Intent intentPutExtra = new Intent().putExtra("edit_value", ((UserEditTagsUiEvent.SaveSucceeded) userEditTagsUiEvent).getDrinkingCapacity());
            // -1 is Activity.RESULT_OK; setResult comes before finish because the result is
            // delivered when the activity finishes.
            userEditProfileTagsActivity.setResult(-1, intentPutExtra);
            userEditProfileTagsActivity.finish();
        } else if (!(userEditTagsUiEvent instanceof UserEditTagsUiEvent.SaveFailed)
                && !(userEditTagsUiEvent instanceof UserEditTagsUiEvent.CatalogLoadFailed)
                && userEditTagsUiEvent instanceof UserEditTagsUiEvent.SelectionLimitReached) {
            WeakReference currentToast = ToastHelper.currentToast;
            // The limit from the event is the format string's only argument, so a max of 5 fills
            // its placeholder with 5.
            String string = userEditProfileTagsActivity.getString(2131955417, Integer.valueOf(((UserEditTagsUiEvent.SelectionLimitReached) userEditTagsUiEvent).getMax()));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.showMessage(userEditProfileTagsActivity, string);
        }
        return Unit.INSTANCE;
    }
}
