package app.oss

import android.content.Context

/** Supplies the application context that the OSS client for presigned URLs is built with. */
class PresignedUrlGenerator(val context: Context)
