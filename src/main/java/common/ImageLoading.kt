package common

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads url into view, centre-cropped, for as long as this screen lives. */
fun Activity.loadImage(url: String, view: ImageView) {
    Glide.with(this).load(url).centerCrop().into(view)
}
