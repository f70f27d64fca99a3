/*
 * A suspending job that resolves one URL and opens the video preview screen through
 * MediaImageHelper.openVideoPreview.
 */
package app.mine

import app.oss.SignedUrlResolver

class ResolveUrlRetryCoroutine(
	val ossMediaResolver: SignedUrlResolver,
	val url: String
) {
	suspend fun run() {
		MediaImageHelper.openVideoPreview(ossMediaResolver, url)
	}
}
