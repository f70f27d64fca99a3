package app.location2

import android.content.Context
import android.widget.ImageView

/** Loads data center-cropped into target, with the given placeholder and error drawables. */
fun loadCenterCropImageDefaults(context: Context, data: Any?, target: ImageView, placeholderRes: Int, errorRes: Int) {
    MediaPermissionHelper.loadCenterCropImage(context, data, target, placeholderRes, errorRes, false)
}
