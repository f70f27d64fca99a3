/*
 * One object serves as both the crop activity-result callback and the window-insets listener for
 * the image edit activity. It forwards each event to a static method on the activity together with
 * the stored activity reference.
 */
package app.chat.edit;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;

public final class ImageEditActivityListener implements ActivityResultCallback, OnApplyWindowInsetsListener {

    public final ChatImageEditActivity activity;

    public ImageEditActivityListener(ChatImageEditActivity chatImageEditActivity) {
        this.activity = chatImageEditActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is cast to ActivityResult, so this callback must be registered with a
        // contract that yields ActivityResult.
        ChatImageEditActivity.onCropResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ChatImageEditActivity.onApplyWindowInsets(this.activity, view, insets);
    }

}
