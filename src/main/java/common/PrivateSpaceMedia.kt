package common

import app.main.ApplicationComponent
import app.oss.SignedUrlResolver
import app.util3.AppComponentProvider
import android.content.Context
import android.widget.ImageView
import app.location2.MediaPermissionHelper

/** Media refs of the private-space screens, read through the app's OSS URL resolver. */
object PrivateSpaceMedia {
    /** The signed URL the resolver already holds for [value] (public and plain URLs as they are); else [value]. */
    fun buildSignedUrl(value: String): String {
        val component = AppComponentProvider.getAppComponent(app.location2.AppHelper.context, ApplicationComponent::class.java)
        return (component.signedUrlResolverProvider.get() as SignedUrlResolver).resolveCachedUrl(value) ?: value
    }

    /** Loads the avatar at [value] (signed as [buildSignedUrl] gives it), centre-cropped, into [targetView]. */
    fun loadAvatar(host: Context, value: String, targetView: ImageView, placeholderRes: Int, errorRes: Int) =
        MediaPermissionHelper.loadCenterCropImage(host, buildSignedUrl(value), targetView, placeholderRes, errorRes, true)
}
