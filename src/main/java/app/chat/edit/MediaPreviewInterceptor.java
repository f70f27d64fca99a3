/*
 * Routes the picture selector's media-edit and preview requests into app code. Edit requests go
 * straight to MediaPermissionHelper.secondaryInstance. A preview request builds a
 * MediaPreviewFragment from the selection's position, paging and media list. It injects that
 * fragment under the tag "CorePictureSelectorPreviewFragment", but only when the context is a
 * FragmentActivity and no fragment with that tag is present. DEFAULT and SHARED hold no fields, so
 * they behave the same.
 */
package app.chat.edit;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.location2.MediaPermissionHelper;
import app.location2.MediaPreviewFragment;

import com.luck.picture.lib.basic.FragmentInjectManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.interfaces.OnPreviewInterceptListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.util.ArrayList;

public final class MediaPreviewInterceptor implements OnMediaEditInterceptListener, OnPreviewInterceptListener {

    public static final MediaPreviewInterceptor DEFAULT = new MediaPreviewInterceptor();

    public static final MediaPreviewInterceptor SHARED = new MediaPreviewInterceptor();

    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        MediaPermissionHelper.secondaryInstance.onStartMediaEdit(fragment, currentLocalMedia, requestCode);
    }

    @Override
    public void onPreview(Context context, int currentPosition, int page, int totalCount, long parentPosition, String currentAlbumName, boolean isOriginal, ArrayList<LocalMedia> data, boolean activityPreview) {
        // Contexts that are not a FragmentActivity become null, and then the call does nothing,
        // with no error.
        FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        // The tag check stops a second preview fragment from being stacked when a preview is
        // already showing.
        if (fragmentActivity != null && ActivityCompatHelper.checkFragmentNonExits(fragmentActivity, "CorePictureSelectorPreviewFragment")) {
            MediaPreviewFragment instance = new MediaPreviewFragment();
            // Gives the fragment a non-null arguments Bundle before its preview data is set.
            instance.setArguments(new Bundle());
            // These arguments follow setInternalPreviewData's own order, which differs from
            // onPreview's parameter order (activityPreview comes first), so keep both in step when
            // either changes.
            instance.setInternalPreviewData(
                    activityPreview,
                    currentAlbumName,
                    isOriginal,
                    currentPosition,
                    page,
                    totalCount,
                    parentPosition,
                    data
            );
            // Uses the same tag as the check above, so that check finds this fragment on a later
            // call.
            FragmentInjectManager.injectFragment(fragmentActivity, "CorePictureSelectorPreviewFragment", instance);
        }
    }

}
