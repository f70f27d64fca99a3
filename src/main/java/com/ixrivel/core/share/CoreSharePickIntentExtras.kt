/*
 * Writes the extras a share-pick screen reads, and reads them back. Each attach method tags the
 * intent with a "confirm_kind" value for its content, stores that content and the message scope,
 * and returns the same intent for chaining.
 */
package com.ixrivel.core.share

import android.content.Intent
import android.os.Bundle

/**
 * Attaches and reads the share-pick [Intent] extras: the share payload [Bundle], a QR image path
 * and the message scope.
 */
internal object CoreSharePickIntentExtras {

    fun attachSharePayload(
        intent: Intent,
        payload: CoreSharePayload,
        msgScope: Int = 0,
    ): Intent = intent.apply {
        putExtra("confirm_kind", "share_payload")
        putExtra("share_payload_bundle", CoreSharePayloadCodec.toBundle(payload))
        putExtra("msg_scope", msgScope)
    }

    fun attachQrImage(
        intent: Intent,
        imagePath: String,
        msgScope: Int = 0,
    ): Intent = intent.apply {
        putExtra("confirm_kind", "qr_image")
        putExtra("qr_image_path", imagePath)
        putExtra("msg_scope", msgScope)
    }

    fun readSharePayload(intent: Intent): CoreSharePayload? {
        val bundle = intent.getBundleExtra("share_payload_bundle") ?: return null
        return CoreSharePayloadCodec.fromBundle(bundle)
    }

    /**
     * Trims the stored path and returns null when the extra is missing or only whitespace, so
     * callers never get a blank path.
     */
    fun readQrImagePath(intent: Intent): String? =
        intent.getStringExtra("qr_image_path")?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Falls back to 0, the attach methods' default, when no scope was stored.
     */
    fun readMsgScope(intent: Intent): Int =
        intent.getIntExtra("msg_scope", 0)
}
