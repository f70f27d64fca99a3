package common

import app.main.ApplicationComponent
import app.oss.SignedUrlResolver
import app.util3.AppComponentProvider

/** Media refs of the private-space screens, read through the app's OSS URL resolver. */
object PrivateSpaceMedia {
    /** The signed URL the resolver already holds for [value] (public and plain URLs as they are); else [value]. */
    fun buildSignedUrl(value: String): String {
        val component = AppComponentProvider.getAppComponent(app.location2.AppHelper.context, ApplicationComponent::class.java)
        return (component.signedUrlResolverProvider.get() as SignedUrlResolver).resolveCachedUrl(value) ?: value
    }
}
