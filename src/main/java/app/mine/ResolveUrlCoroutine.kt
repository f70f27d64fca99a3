/*
 * A suspending job that opens the video preview screen for one URL through
 * MediaImageHelper.openVideoPreview.
 */
package app.mine

import app.oss.SignedUrlResolver

class ResolveUrlCoroutine(
	val ossMediaResolver: SignedUrlResolver,
	val url: String
) {
	suspend fun run() {
		MediaImageHelper.openVideoPreview(ossMediaResolver, url)
	}
}
