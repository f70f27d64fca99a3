package di

import app.oss.SignedUrlResolver

/** Entry point the share card binder looks the application component up by, to reach the signed-URL resolver. */
interface MediaEntryPoint {
    fun signedUrlResolver(): SignedUrlResolver
}
