/*
 * Uploads a local path or content URI to object storage. It first resolves the source to a file,
 * copying a content URI into the cache unless it points straight at a file. It then fetches STS
 * credentials for the directory, builds an object key and calls putObject with the optional
 * progress callback. A cached copy is deleted in the finally block, whether the upload succeeds or
 * fails.
 */
package app.oss

import app.util3.illegalArgumentFailure
import com.ixrivel.core.oss.model.OssUploadDir
import com.ixrivel.core.oss.model.OssUploadResult
import com.ixrivel.core.oss.model.OssUploadSource
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.UUID

internal suspend fun OssUploader.ossUploadCoroutine(scope: CoroutineScope, source: OssUploadSource, dir: OssUploadDir, callback: ((Int) -> Unit)?): Result<OssUploadResult> {
            // The second value tells whether the file is a cache copy that must be deleted afterwards.
            val resolved = when (source) {
                is OssUploadSource.LocalPath -> {
                    val trimmed = source.path.trim()
                    // A blank path yields null, which becomes the unreadable-file failure below.
                    if (trimmed.isNotEmpty()) File(trimmed) to false else null
                }
                is OssUploadSource.ContentUri -> {
                    // A file-scheme URI that names an existing regular file is used in place, with
                    // no copy.
                    val direct = source.uri.takeIf { it.scheme.equals("file", ignoreCase = true) }
                        ?.path?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { File(it) }
                        ?.takeIf { it.isFile }
                    direct?.let { it to false }
                        ?: runCatching {
                            val resolver = appContext.contentResolver
                            val suffix = FileNameUtils.resolveDisplayName(appContext, source.uri, source.preferredExtension)
                            val tmp = File(appContext.cacheDir, "oss_upload_${UUID.randomUUID()}.$suffix")
                            // If copying throws, the partial temp file is deleted and the error is
                            // rethrown, and the outer runCatching turns it into null. A null input
                            // stream also yields null.
                            runCatching {
                                resolver.openInputStream(source.uri)?.use { input ->
                                    tmp.outputStream().use { out -> input.copyTo(out) }
                                }
                            }.onFailure { tmp.delete() }.getOrThrow() ?: return@runCatching null
                            tmp
                        }.getOrNull()?.let { it to true }
                }
            } ?: return illegalArgumentFailure("无法读取上传文件")

            val (tempFile, shouldDeleteTemp) = resolved.first to resolved.second
            try {
                // A local path is not checked when it is resolved, so a missing file is reported
                // here.
                if (!tempFile.exists() || !tempFile.isFile) {
                    return Result.failure(IllegalArgumentException("上传文件不存在"))
                }

                val stsResult = stsTokenRepository.getSts(dir)
                val stsError = stsResult.exceptionOrNull()
                if (stsError != null) return Result.failure(stsError)
                val sts = stsResult.getOrThrow()

                val extHint = when (source) {
                    is OssUploadSource.LocalPath -> source.preferredExtension
                    is OssUploadSource.ContentUri -> source.preferredExtension
                }
                // The extension is the valid hint if there is one, otherwise the extension taken
                // from the file path, otherwise jpg.
                val ext = FileNameUtils.validExtension(extHint)
                    ?: FileNameUtils.extensionFromPath(tempFile.absolutePath)
                    ?: "jpg"
                val objectKey = buildObjectKey(sts, ext)
                    ?: return Result.failure(IllegalArgumentException("OSS objectKey 无效"))

                return putObject(
                    sts = sts,
                    objectKey = objectKey,
                    absolutePath = tempFile.absolutePath,
                    onProgress = callback,
                ).map { objectKeyOut -> OssUploadResult(objectKeyOut) }
            } finally {
                // Only cache copies are removed, and a failed delete is swallowed so it cannot
                // replace the upload result.
                if (shouldDeleteTemp) runCatching { tempFile.delete() }
            }
        }
