package support

import android.content.Context
import android.widget.ImageView
import app.location2.loadCenterCropImageDefaults

/** Loads data centre-cropped into target, with a placeholder while loading and an error drawable. */
fun Context.centerCropLoad(data: Any?, target: ImageView, placeholderRes: Int, errorRes: Int) {
    loadCenterCropImageDefaults(this, data, target, placeholderRes, errorRes)
}
