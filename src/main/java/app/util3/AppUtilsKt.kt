/*
 * Collects top-level helpers for three unrelated jobs: face-verification tip texts, coroutine
 * plumbing, and small Android UI actions. For the texts, localizedUiTips maps a language key to a
 * locale, fills a fresh WbUiTips for that locale, and hands it to mergeUiTips, which uses
 * pickNonEmpty so that non-empty server texts win field by field. For the coroutines,
 * withTimeoutOrNull wraps its caller in a TimeoutCoroutine and starts the block through
 * setupTimeout; the file-level Suppress lets this code reach internal members of
 * kotlinx.coroutines. The UI helpers show bottom sheets, guarded by fragment tags so that a second
 * sheet is not added while one with the same tag exists, open videos, and adjust a typeface
 * weight.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.cloud.huiyansdkface.facelight.net.RawWbUiTips
import com.tencent.cloud.huiyansdkface.facelight.provider.WbUiTips
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem
import app.base.CoreShareSheetOption
import app.base.ShareChannel
import app.base.ShareSheetDialog
import app.feed.moments.LoadingFeedActionContinuation
import app.im.group.GroupDissolveSheetDialog
import app.mall.order.OrderCancelSheet
import app.mine.DispatchFunction
import coroutines.internal.RestrictedCoroutine
import coroutines.internal.UninterceptedCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.TimeoutCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.disposeOnCompletion
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.launch
import kotlinx.coroutines.unboxState

/** Overrides the local tips with every non-empty text delivered by the server. */
fun mergeUiTips(tips: WbUiTips?, rawTips: RawWbUiTips?): WbUiTips {
    // Mutates and returns the caller's own WbUiTips when one is passed; a fresh default instance
    // is created only for a null argument.
    val result = tips ?: WbUiTips()
    // With no server tips there is nothing to overlay, so the local texts come back untouched.
    if (rawTips == null) {
        return result
    }
    // Each field needs its own pickNonEmpty line. A field with no line here keeps its local text
    // whatever the server sends. For example, a local kyc_make_sure of "Confirm" and a server
    // value of "OK" yield "OK", while a server value of null keeps "Confirm".
    result.kyc_make_sure = pickNonEmpty(result.kyc_make_sure, rawTips.kyc_make_sure)
    result.kyc_cancel = pickNonEmpty(result.kyc_cancel, rawTips.kyc_cancel)
    result.kyc_no_more = pickNonEmpty(result.kyc_no_more, rawTips.kyc_no_more)
    result.kyc_camera_open_ios = pickNonEmpty(result.kyc_camera_open_ios, rawTips.kyc_camera_open_ios)
    result.kyc_camera_setup_ios = pickNonEmpty(result.kyc_camera_setup_ios, rawTips.kyc_camera_setup_ios)
    result.kyc_camera_setup_android = pickNonEmpty(result.kyc_camera_setup_android, rawTips.kyc_camera_setup_android)
    result.kyc_get_error = pickNonEmpty(result.kyc_get_error, rawTips.kyc_get_error)
    result.kyc_internet_error = pickNonEmpty(result.kyc_internet_error, rawTips.kyc_internet_error)
    result.kyc_open_mouth = pickNonEmpty(result.kyc_open_mouth, rawTips.kyc_open_mouth)
    result.kyc_shake_head = pickNonEmpty(result.kyc_shake_head, rawTips.kyc_shake_head)
    result.kyc_blink = pickNonEmpty(result.kyc_blink, rawTips.kyc_blink)
    result.kyc_internet_check = pickNonEmpty(result.kyc_internet_check, rawTips.kyc_internet_check)
    result.kyc_aim = pickNonEmpty(result.kyc_aim, rawTips.kyc_aim)
    result.kyc_cover_mouse = pickNonEmpty(result.kyc_cover_mouse, rawTips.kyc_cover_mouse)
    result.kyc_cover_nose = pickNonEmpty(result.kyc_cover_nose, rawTips.kyc_cover_nose)
    result.kyc_try_again = pickNonEmpty(result.kyc_try_again, rawTips.kyc_try_again)
    result.kyc_waiting = pickNonEmpty(result.kyc_waiting, rawTips.kyc_waiting)
    result.kyc_confirm_exit = pickNonEmpty(result.kyc_confirm_exit, rawTips.kyc_confirm_exit)
    result.kyc_set_up = pickNonEmpty(result.kyc_set_up, rawTips.kyc_set_up)
    result.kyc_confirming = pickNonEmpty(result.kyc_confirming, rawTips.kyc_confirming)
    result.kyc_dimmer = pickNonEmpty(result.kyc_dimmer, rawTips.kyc_dimmer)
    result.kyc_face_out = pickNonEmpty(result.kyc_face_out, rawTips.kyc_face_out)
    result.kyc_fara_way = pickNonEmpty(result.kyc_fara_way, rawTips.kyc_fara_way)
    result.kyc_get_closer = pickNonEmpty(result.kyc_get_closer, rawTips.kyc_get_closer)
    result.kyc_cover_eyes = pickNonEmpty(result.kyc_cover_eyes, rawTips.kyc_cover_eyes)
    result.kyc_look_up = pickNonEmpty(result.kyc_look_up, rawTips.kyc_look_up)
    result.kyc_look_down = pickNonEmpty(result.kyc_look_down, rawTips.kyc_look_down)
    result.kyc_not_exit = pickNonEmpty(result.kyc_not_exit, rawTips.kyc_not_exit)
    result.kyc_turn_side = pickNonEmpty(result.kyc_turn_side, rawTips.kyc_turn_side)
    result.kyc_open_eyes = pickNonEmpty(result.kyc_open_eyes, rawTips.kyc_open_eyes)
    result.kyc_no_face = pickNonEmpty(result.kyc_no_face, rawTips.kyc_no_face)
    result.kyc_network_retry = pickNonEmpty(result.kyc_network_retry, rawTips.kyc_network_retry)
    result.kyc_auth_tip_use_cam = pickNonEmpty(result.kyc_auth_tip_use_cam, rawTips.kyc_auth_tip_use_cam)
    result.kyc_auth_tip_use_cam_reason = pickNonEmpty(result.kyc_auth_tip_use_cam_reason, rawTips.kyc_auth_tip_use_cam_reason)
    result.kyc_auth_set = pickNonEmpty(result.kyc_auth_set, rawTips.kyc_auth_set)
    result.kyc_auth_set_tips = pickNonEmpty(result.kyc_auth_set_tips, rawTips.kyc_auth_set_tips)
    // The returned object is the same one assigned to result, so callers that passed tips see
    // those changes in their own reference too.
    return result
}

/** Builds the face verification tips for the given language and merges the server tips into them. */
fun localizedUiTips(language: String?, rawTips: RawWbUiTips?): WbUiTips {
    // Each supported locale accepts two spellings of its key, either the prefixed SDK-style name
    // or the short locale code. For example, "WBFaceVerifyLanguage_zh_hk" and "zh-TW" both select
    // "zh-TW". Any unlisted key, such as "fr-FR", falls to "zh-CN", and so do null and empty keys
    // via TextUtils.isEmpty.
    val locale = if (!TextUtils.isEmpty(language)) {
        when (language) {
            "WBFaceVerifyLanguage_zh_hk", "WBFaceVerifyLanguage_zh_tw", "zh-HK", "zh-TW" -> "zh-TW"
            "WBFaceVerifyLanguage_zh_xj", "zh-XJ" -> "zh-XJ"
            "WBFaceVerifyLanguage_zh_xz", "zh-XZ" -> "zh-XZ"
            "WBFaceVerifyLanguage_en", "en-US" -> "en-US"
            "WBFaceVerifyLanguage_id", "id-ID" -> "id-ID"
            "WBFaceVerifyLanguage_ja", "ja-JP" -> "ja-JP"
            "WBFaceVerifyLanguage_ko", "ko-KR" -> "ko-KR"
            "WBFaceVerifyLanguage_th", "th-TH" -> "th-TH"
            "WBFaceVerifyLanguage_zh_cn", "zh-CN" -> "zh-CN"
            else -> "zh-CN"
        }
    } else {
        "zh-CN"
    }
    // A new instance is built on every call, so each caller gets its own object to mutate and
    // later calls do not share state.
    val tips = WbUiTips()
    // Simplified Chinese keeps the SDK's default texts.
    when (locale) {
        "zh-TW" -> {
            // Both Hong Kong and Taiwan inputs reach this branch. Each locale branch assigns its
            // whole set of texts, and any field a branch leaves out keeps the WbUiTips default.
            tips.kyc_make_sure = "\u78ba\u5b9a"
            tips.kyc_cancel = "\u53d6\u6d88"
            tips.kyc_no_more = "\u4e0d\u8a66\u4e86"
            tips.kyc_camera_open_ios = "\u8acb\u5141\u8a31\u4f7f\u7528\u76f8\u6a5f"
            tips.kyc_camera_setup_ios = "\u89aa\uff0c\u9700\u8981\u60a8\u8a2d\u7f6e\u4f7f\u7528\u76f8\u6a5f\u6b0a\u9650\u624d\u80fd\u4f7f\u7528\u672c\u670d\u52d9"
            tips.kyc_camera_setup_android = "\u60a8\u53ef\u5617\u8a66\u5728\u624b\u6a5f\u61c9\u7528\u6b0a\u9650\u7ba1\u7406\u4e2d\u6253\u958b\u651d\u50cf\u982d\u6b0a\u9650"
            tips.kyc_get_error = "\u7372\u53d6\u670d\u52d9\u4fe1\u606f\u5931\u6557"
            tips.kyc_internet_error = "\u7db2\u7d61\u7570\u5e38"
            tips.kyc_open_mouth = "\u5f35\u5f35\u5634"
            tips.kyc_shake_head = "\u6416\u6416\u982d"
            tips.kyc_blink = "\u7728\u7728\u773c"
            tips.kyc_internet_check = "\u7db2\u7d61\u7570\u5e38\uff0c\u8acb\u6aa2\u67e5"
            tips.kyc_network_retry = "\u7db2\u7d61\u8f03\u5dee\n\u8acb\u79fb\u6b65\u81f3\u8f03\u597d\u7684\u7db2\u7d61\u74b0\u5883"
            tips.kyc_aim = "\u4fdd\u6301\u6b63\u81c9\u5c0d\u6e96\u6846\u5167"
            tips.kyc_cover_mouse = "\u8acb\u52ff\u906e\u64cb\u5634\u5df4"
            tips.kyc_cover_nose = "\u8acb\u52ff\u906e\u64cb\u9f3b\u5b50"
            tips.kyc_try_again = "\u518d\u8a66\u4e00\u6b21"
            tips.kyc_waiting = "\u89aa\uff0c\u518d\u7b491\u79d2\u5373\u53ef\u5b8c\u6210"
            tips.kyc_confirm_exit = "\u78ba\u8a8d\u9000\u51fa\uff1f"
            tips.kyc_set_up = "\u53bb\u8a2d\u7f6e"
            tips.kyc_confirming = "\u9a57\u8b49\u4e2d\uff0c\u8acb\u4fdd\u6301\u6b63\u81c9\u5c0d\u6846"
            tips.kyc_dimmer = "\u8b8a\u5149\u4e2d\uff0c\u8acb\u4fdd\u6301\u6b63\u81c9\u5c0d\u6846"
            tips.kyc_face_out = "\u8acb\u52ff\u5c07\u81c9\u79fb\u51fa\u6846\u5916"
            tips.kyc_fara_way = "\u96e2\u9060\u4e00\u9ede"
            tips.kyc_get_closer = "\u9760\u8fd1\u4e00\u9ede"
            tips.kyc_cover_eyes = "\u8acb\u52ff\u906e\u64cb\u773c\u90e8"
            tips.kyc_look_up = "\u8acb\u52ff\u4ef0\u982d\uff0c\u4fdd\u6301\u6b63\u81c9\u5c0d\u6846"
            tips.kyc_look_down = "\u8acb\u52ff\u4f4e\u982d\uff0c\u4fdd\u6301\u6b63\u81c9\u5c0d\u6846"
            tips.kyc_not_exit = "\u9a57\u8b49\u4e2d\uff0c\u8acb\u52ff\u9000\u51fa"
            tips.kyc_turn_side = "\u8acb\u52ff\u5074\u81c9\uff0c\u4fdd\u6301\u6b63\u81c9\u5c0d\u6846"
            tips.kyc_open_eyes = "\u8acb\u775c\u5927\u773c\u775b"
            tips.kyc_no_face = "\u672a\u8b58\u5225\u5230\u4eba\u81c9"
            tips.kyc_auth_tip_use_cam = "\u76f8\u6a5f\u6b0a\u9650\u4f7f\u7528\u8aaa\u660e"
            tips.kyc_auth_tip_use_cam_mic = "\u76f8\u6a5f\u3001\u9ea5\u514b\u98a8\u6b0a\u9650\u4f7f\u7528\u8aaa\u660e"
            tips.kyc_auth_tip_use_cam_reason = "\u7528\u65bc\u62cd\u651d\u4eba\u81c9\u7167\u7247"
            tips.kyc_auth_set = "\u8a2d\u7f6e"
            tips.kyc_auth_set_tips = "\u662f\u5426\u53bb\u8a2d\u7f6e\u9801\u9762\u7533\u8acb\u6b0a\u9650\uff1f"
        }

        "zh-XJ" -> {
            // Selected only by the zh-XJ locale key and its prefixed alias.
            tips.kyc_make_sure = "\u062c\u06d5\u0632\u0645\u0644\u06d5\u0634"
            tips.kyc_cancel = "\u0628\u0649\u0643\u0627\u0631 \u0642\u0649\u0644"
            tips.kyc_no_more = "\u062a\u06d5\u0643\u0634\u06c8\u0631\u0645\u06d5\u064a\u0645\u06d5\u0646"
            tips.kyc_camera_open_ios = "\u0643\u0627\u0645\u06d0\u0631\u0627\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0634\u0643\u06d5 \u0626\u0649\u062c\u0627\u0632\u06d5\u062a \u0628\u06d0\u0631\u0649\u06ad"
            tips.kyc_camera_setup_ios = "\u06be\u06c6\u0631\u0645\u06d5\u062a\u0644\u0649\u0643 \u0626\u06d5\u0632\u0627\u060c\n\u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u06d5\u062a\u062a\u0649\u0646 \u067e\u0627\u064a\u062f\u0649\u0644\u0646\u0649\u0634 \u0626\u06c8\u0686\u06c8\u0646 \u0643\u0627\u0645\u06d0\u0631\u0627 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0634 \u06be\u0648\u0642\u06c7\u0642\u0649\u0646\u0649 \u062a\u06d5\u06ad\u0634\u06d5\u0634\u0649\u06ad\u0649\u0632 \u0632\u06c6\u0631\u06c8\u0631."
            tips.kyc_camera_setup_android = "\u0643\u0627\u0645\u06d0\u0631\u0627 \u0626\u0649\u062c\u0627\u0632\u0649\u062a\u0649\u0646\u0649 \u062a\u06d0\u0644\u06d0\u0641\u0648\u0646 \u0642\u0648\u0644\u0644\u0649\u0646\u0649\u0634 \u0686\u06d5\u0643\u0644\u0649\u0645\u0649\u0633\u0649 \u0628\u0627\u0634\u0642\u06c7\u0631\u06c7\u0634\u062a\u0649\u0627 \u0626\u0627\u0686\u0642\u0649\u0644\u0649 \u0628\u0648\u0644\u0649\u062f\u06c7"
            tips.kyc_get_error = "\u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u06d5\u062a \u0626\u06c7\u0686\u06c7\u0631\u0649\u063a\u0627 \u0626\u06d0\u0631\u0649\u0634\u06d5\u0644\u0645\u0649\u062f\u0649"
            tips.kyc_internet_error = "\u062a\u0648\u0631 \u0626\u06d5\u06be\u06cb\u0627\u0644\u0649 \u063a\u06d5\u064a\u0631\u0649\u064a"
            tips.kyc_open_mouth = "\u0626\u06d0\u063a\u0649\u0632\u0649\u06ad\u0649\u0632\u0646\u0649 \u0626\u06d0\u0686\u0649\u06ad"
            tips.kyc_shake_head = "\u0628\u0627\u0634\u0649\u06ad\u0649\u0632\u0646\u0649 \u0633\u0649\u0644\u0643\u0649\u064a\u06d5\u06ad"
            tips.kyc_blink = "\u0643\u06c6\u0632\u0649\u06ad\u0649\u0632\u0646\u0649 \u0686\u0627\u0642\u0649\u06ad"
            tips.kyc_internet_check = "\u062a\u0648\u0631 \u0626\u06d5\u06be\u06cb\u0627\u0644\u0649 \u063a\u06d5\u064a\u0631\u0649\u064a\u060c \u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u06ad"
            tips.kyc_network_retry = "\u062a\u0648\u0631\u062f\u0649\u0646 \u067e\u0627\u064a\u062f\u0649\u0644\u0646\u0649\u0634 \u062c\u06c7\u0634\u0642\u06c7\u0646\u0644\u06c7\u0642\u0649 \u0646\u0627\u0686\u0627\u0631\u060c\n\u062a\u0648\u0631\u062f\u0649\u0646 \u064a\u0627\u062e\u0634\u0649 \u067e\u0627\u064a\u062f\u0649\u0644\u0646\u0649\u0634 \u062c\u06c7\u0634\u0642\u06c7\u0646\u0644\u06c7\u0642\u0649 \u0628\u0627\u0631 \u062c\u0627\u064a\u0644\u0627\u0631\u063a\u0627 \u064a\u06c6\u0644\u06d5\u0646\u06af\u06d5\u0646."
            tips.kyc_aim = "\u062a\u0648\u063a\u0631\u0627 \u0686\u0649\u0631\u0627\u064a\u0649\u06ad\u0649\u0632\u0646\u0649 \u062f\u0649\u0626\u0627\u0641\u0649\u0631\u0627\u0645\u0645\u0627 \u0626\u0649\u0686\u0649\u062f\u06d5 \u062a\u06c7\u062a\u06c7\u06ad"
            tips.kyc_cover_mouse = "\u0626\u06d0\u063a\u0649\u0632\u0649\u06ad\u0649\u0632\u0646\u0649 \u0628\u0649\u067e\u06d5\u0631\u06cb\u0627 \u0642\u0649\u0644\u0645\u0649\u06ad"
            tips.kyc_cover_nose = "\u0628\u06c7\u0631\u0646\u0649\u06ad\u0649\u0632\u0646\u0649 \u0628\u0649\u067e\u06d5\u0631\u06cb\u0627 \u0642\u0649\u0644\u0645\u0649\u06ad"
            tips.kyc_try_again = "\u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad"
            tips.kyc_waiting = "\u0626\u06d5\u0632\u0649\u0632\u0649\u0645\u060c \u064a\u06d5\u0646\u06d5 \u0628\u0649\u0631 \u0633\u06d0\u0643\u06c7\u0646\u062a \u0633\u0627\u0642\u0644\u0627\u067e \u062a\u06c7\u0631\u06c7\u06ad\u0644\u0627 \u062a\u0627\u0645\u0627\u0645\u0644\u0649\u0646\u0649\u062f\u06c7"
            tips.kyc_confirm_exit = "\u0686\u06d0\u0643\u0649\u0646\u0649\u0634\u0646\u0649 \u062c\u06d5\u0632\u0645\u0644\u06d5\u0645\u0633\u0649\u0632\uff1f"
            tips.kyc_set_up = "\u062a\u06d5\u06ad\u0634\u06d5\u0643\u0643\u06d5 \u0628\u0627\u0631\u0649\u0645\u0649\u0632"
            tips.kyc_confirming = "\u062f\u06d5\u0644\u0649\u0644\u0644\u06d5\u06cb\u0627\u062a\u0649\u062f\u06c7\u060c \u062a\u0648\u063a\u0631\u0627 \u0686\u0649\u0631\u0627\u064a\u0649\u06ad\u0649\u0632\u0646\u0649 \u062f\u0649\u0626\u0627\u0641\u0649\u0631\u0627\u0645\u0645\u0627 \u0626\u0649\u0686\u0649\u062f\u06d5 \u062a\u06c7\u062a\u06c7\u06ad"
            tips.kyc_dimmer = "\u0646\u06c7\u0631 \u0626\u06c6\u0632\u06af\u0649\u0631\u0649\u06cb\u0627\u062a\u0649\u062f\u06c7\u060c \u062a\u0648\u063a\u0631\u0627 \u0686\u0649\u0631\u0627\u064a\u0649\u06ad\u0649\u0632\u0646\u0649 \u062f\u0649\u0626\u0627\u0641\u0649\u0631\u0627\u0645\u0645\u0627 \u0626\u0649\u0686\u0649\u062f\u06d5 \u062a\u06c7\u062a\u06c7\u06ad"
            tips.kyc_face_out = "\u0686\u0649\u0631\u0627\u064a\u0649\u06ad\u0649\u0632\u0646\u0649 \u062f\u0649\u0626\u0627\u0641\u0649\u0631\u0627\u0645\u0645\u0649\u062f\u0649\u0646 \u0686\u0649\u0642\u0649\u0631\u0649\u067e \u0642\u0648\u064a\u0645\u0627\u06ad"
            tips.kyc_fara_way = "\u0626\u0627\u0631\u0649\u0644\u0649\u0642\u0649\u06ad\u0649\u0632\u0646\u0649 \u0626\u0627\u0632\u0631\u0627\u0642 \u064a\u0649\u0631\u0627\u0642\u0649\u062a\u0649\u06ad"
            tips.kyc_get_closer = "\u0626\u0627\u0631\u0649\u0644\u0649\u0642\u0649\u06ad\u0649\u0632\u0646\u0649 \u0626\u0627\u0632\u0631\u0627\u0642 \u064a\u06d0\u0642\u0649\u0646\u0644\u0627\u0634\u062a\u06c7\u0631\u06c7\u06ad"
            tips.kyc_cover_eyes = "\u0643\u06c6\u0632\u0649\u06ad\u0649\u0632\u0646\u0649 \u0628\u0649\u067e\u06d5\u0631\u06cb\u0627 \u0642\u0649\u0644\u0645\u0649\u06ad"
            tips.kyc_look_up = "\u0628\u0627\u0634\u0649\u06ad\u0649\u0632\u0646\u0649 \u064a\u06c7\u0642\u0649\u0631\u0649 \u0642\u0649\u0644\u0645\u0649\u06ad\u060c \u062a\u0648\u063a\u0631\u0627 \u0686\u0649\u0631\u0627\u064a\u0649\u06ad\u0649\u0632\u0646\u0649 \u062f\u0649\u0626\u0627\u0641\u0649\u0631\u0627\u0645\u0645\u0627 \u0626\u0649\u0686\u0649\u062f\u06d5 \u062a\u06c7\u062a\u06c7\u06ad"
            tips.kyc_look_down = "\u0628\u0627\u0634\u0649\u06ad\u0649\u0632\u0646\u0649 \u0686\u06c6\u0686\u06c8\u0644\u0645\u0649\u06ad\u060c \u062a\u0648\u063a\u0631\u0627 \u0686\u0649\u0631\u0627\u064a\u0649\u06ad\u0649\u0632\u0646\u0649 \u062f\u0649\u0626\u0627\u0641\u0649\u0631\u0627\u0645\u0645\u0627 \u0626\u0649\u0686\u0649\u062f\u06d5 \u062a\u06c7\u062a\u06c7\u06ad"
            tips.kyc_not_exit = "\u062f\u06d5\u0644\u0649\u0644\u0644\u06d5\u06cb\u0627\u062a\u0649\u062f\u06c7\u060c \u0686\u06d0\u0643\u0649\u0646\u0645\u06d5\u06ad"
            tips.kyc_turn_side = "\u064a\u06c6\u0646\u0649\u0643\u0649\u06ad\u0649\u0632\u0646\u0649 \u0626\u06c6\u0632\u06af\u06d5\u0631\u062a\u06c8\u0645\u06d5\u06ad\u060c \u062a\u0648\u063a\u0631\u0627 \u0686\u0649\u0631\u0627\u064a\u0649\u06ad\u0649\u0632\u0646\u0649 \u062f\u0649\u0626\u0627\u0641\u0649\u0631\u0627\u0645\u0645\u0627 \u0626\u0649\u0686\u0649\u062f\u06d5 \u062a\u06c7\u062a\u06c7\u06ad"
            tips.kyc_open_eyes = "\u0643\u06c6\u0632\u0649\u06ad\u0649\u0632\u0646\u0649 \u0686\u0648\u06ad \u0626\u06d0\u0686\u0649\u06ad"
            tips.kyc_no_face = "\u0686\u0649\u0631\u0627\u064a \u062a\u0648\u0646\u06c7\u0644\u0645\u0649\u062f\u0649"
            tips.kyc_auth_tip_use_cam = "\u0643\u0627\u0645\u06d0\u0631\u0627 \u0626\u0649\u062c\u0627\u0632\u0649\u062a\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0634 \u0686\u06c8\u0634\u06d5\u0646\u062f\u06c8\u0631\u06c8\u0634\u0649"
            tips.kyc_auth_tip_use_cam_mic = "\u0643\u0627\u0645\u06d0\u0631\u0627 \u06cb\u06d5 \u0645\u0649\u0643\u0631\u0648\u0641\u0648\u0646 \u0626\u0649\u062c\u0627\u0632\u0649\u062a\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0634 \u0686\u06c8\u0634\u06d5\u0646\u062f\u06c8\u0631\u06c8\u0634\u0649"
            tips.kyc_auth_tip_use_cam_reason = "\u064a\u06c8\u0632 \u0633\u06c8\u0631\u0649\u062a\u0649 \u062a\u0627\u0631\u062a\u0649\u0634\u0642\u0627 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u062f\u06c7"
            tips.kyc_auth_set = "\u062a\u06d5\u06ad\u0634\u06d5\u0643"
            tips.kyc_auth_set_tips = "\u062a\u06d5\u06ad\u0634\u06d5\u0643 \u0628\u06d5\u062a\u0643\u06d5 \u0628\u06d0\u0631\u0649\u067e \u0631\u06c7\u062e\u0633\u06d5\u062a \u0633\u0648\u0631\u0627\u064a\u0644\u0649\u0645\u06c7"
        }

        "zh-XZ" -> {
            // Selected only by the zh-XZ locale key and its prefixed alias.
            tips.kyc_make_sure = "\u0f44\u0f7a\u0f66\u0f0b\u0f54\u0f0b\u0f61\u0f7c\u0f51\u0f0b\u0f54\u0f0d"
            tips.kyc_cancel = "\u0f62\u0fa9\u0f72\u0f66\u0f0b\u0f58\u0f7a\u0f51\u0f0b\u0f56\u0f5f\u0f7c\u0f0b\u0f56\u0f0d"
            tips.kyc_no_more = "\u0f61\u0f7c\u0f51\u0f0b\u0f54\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f60\u0f56\u0f51\u0f0d"
            tips.kyc_camera_open_ios = "\u0f54\u0f62\u0f0b\u0f46\u0f66\u0f0b\u0f56\u0f7a\u0f51\u0f0b\u0f66\u0fa4\u0fb1\u0f7c\u0f51\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f56\u0f62\u0f0b\u0f5e\u0f74\u0f0b\u0f51\u0f42\u0f0b\u0f0d"
            tips.kyc_camera_setup_ios = "\u0f42\u0f49\u0f7a\u0f53\u0f0b\u0f45\u0f53\u0f0b\u0f51\u0f58\u0f44\u0f66\u0f0b\u0f0d\n\u0f41\u0f0b\u0f54\u0f62\u0f0b\u0f56\u0f7a\u0f51\u0f0b\u0f66\u0fa4\u0fb1\u0f7c\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f46\u0f7c\u0f42\u0f0b\u0f58\u0f46\u0f53\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f56\u0fb1\u0f66\u0f0b\u0f53\u0f0b\u0f5a\u0f51\u0f0b\u0f63\u0fa1\u0f53\u0f0b\u0f42\u0fb1\u0f72\u0f0b\u0f5e\u0f56\u0f66\u0f0b\u0f5e\u0f74\u0f0b\u0f60\u0f50\u0f74\u0f66\u0f0b\u0f5a\u0f44\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f54\u0f62\u0f0b\u0f50\u0f74\u0f56\u0f0d"
            tips.kyc_camera_setup_android = "\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f66\u0f0b\u0f40\u0fb2\u0f74\u0f60\u0f74\u0f0b\u0f50\u0f74\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f42\u0f72\u0f0b\u0f41\u0fb1\u0f56\u0f0b\u0f46\u0f7a\u0f53\u0f0b\u0f66\u0fa4\u0fb1\u0f7c\u0f51\u0f0b\u0f46\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f53\u0f66\u0f0b\u0f54\u0f62\u0f0b\u0f60\u0f51\u0f7a\u0f56\u0f66\u0f0b\u0f46\u0f66\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f56\u0f0b\u0f66\u0f92\u0f7c\u0f0b\u0f55\u0fb1\u0f7a\u0f0b\u0f56\u0f62\u0f0b\u0f60\u0f56\u0f51\u0f0b\u0f54\u0f0b\u0f56\u0fb1\u0f66\u0f0b\u0f53\u0f0d"
            tips.kyc_get_error = "\u0f5e\u0f56\u0f66\u0f0b\u0f5e\u0f74\u0f60\u0f72\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f5a\u0f74\u0f63\u0f0b\u0f60\u0f5a\u0f7c\u0f63\u0f0b\u0f62\u0f99\u0f7a\u0f51\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f58\u0f0b\u0f50\u0f74\u0f56\u0f0d"
            tips.kyc_internet_error = "\u0f51\u0fb2\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f9f\u0f44\u0f66\u0f0b\u0f58\u0f72\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f54\u0f0d"
            tips.kyc_open_mouth = "\u0f41\u0f0b\u0f41\u0fb2\u0f63\u0f0b\u0f56\u0f0d"
            tips.kyc_shake_head = "\u0f58\u0f42\u0f7c\u0f0b\u0f60\u0f41\u0f7c\u0f62\u0f0b\u0f56\u0f0d"
            tips.kyc_blink = "\u0f58\u0f72\u0f42\u0f0b\u0f58\u0f51\u0f44\u0f66\u0f0b\u0f56\u0f63\u0f9f\u0f0b\u0f56\u0f0d"
            tips.kyc_internet_check = "\u0f51\u0fb2\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f9f\u0f44\u0f66\u0f0b\u0f58\u0f72\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f54\u0f0d \u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f62\u0f7c\u0f42\u0f66\u0f0d"
            tips.kyc_network_retry = "\u0f51\u0fb2\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f58\u0f50\u0f74\u0f53\u0f0b\u0f62\u0f90\u0fb1\u0f7a\u0f53\u0f0b\u0f49\u0f7a\u0f66\u0f0b\u0f54\u0f0b\u0f61\u0f7c\u0f51\u0f0d\n\u0f51\u0fb2\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f58\u0f50\u0f74\u0f53\u0f0b\u0f62\u0f90\u0fb1\u0f7a\u0f53\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f66\u0f62\u0f0b\u0f66\u0fa4\u0f7c\u0f0b\u0f56\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f0d"
            tips.kyc_aim = "\u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f61\u0f44\u0f0b\u0f54\u0f7c\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f58\u0f0b\u0f53\u0f44\u0f0b\u0f51\u0f74\u0f0b\u0f42\u0f4f\u0f7c\u0f51\u0f0b\u0f54\u0f0d"
            tips.kyc_cover_mouse = "\u0f41\u0f0b\u0f63\u0f0b\u0f42\u0f61\u0f7c\u0f42\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d"
            tips.kyc_cover_nose = "\u0f66\u0fa3\u0f0b\u0f63\u0f0b\u0f42\u0f61\u0f7c\u0f42\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d"
            tips.kyc_try_again = "\u0f61\u0f7c\u0f51\u0f0b\u0f54\u0f62\u0f0b\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f62\u0f7c\u0f42\u0f66\u0f0d"
            tips.kyc_waiting = "\u0f42\u0f45\u0f7a\u0f66\u0f0b\u0f54\u0f0d \u0f66\u0f90\u0f62\u0f0b\u0f46\u0f0b\u0f42\u0f45\u0f72\u0f42\u0f0b\u0f66\u0f9f\u0f7c\u0f44\u0f0b\u0f53\u0f0b\u0f62\u0fab\u0f7c\u0f42\u0f66\u0f0b\u0f44\u0f7a\u0f66\u0f0d"
            tips.kyc_confirm_exit = "\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0b\u0f54\u0f62\u0f0b\u0f44\u0f7a\u0f66\u0f0b\u0f54\u0f0b\u0f61\u0f7c\u0f51\u0f0b\u0f53\u0f58\u0f0d"
            tips.kyc_set_up = "\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f63\u0f0b\u0f66\u0f7c\u0f44\u0f0b\u0f56\u0f0d"
            tips.kyc_confirming = "\u0f49\u0f7a\u0f53\u0f0b\u0f66\u0f90\u0fb1\u0f7c\u0f44\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d \u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f61\u0f44\u0f0b\u0f54\u0f7c\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f58\u0f0b\u0f63\u0f0b\u0f42\u0f4f\u0f7c\u0f51\u0f0b\u0f54\u0f0d"
            tips.kyc_dimmer = "\u0f60\u0f7c\u0f51\u0f0b\u0f66\u0fa3\u0f44\u0f0b\u0f60\u0f42\u0fb1\u0f74\u0f62\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d \u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f61\u0f44\u0f0b\u0f54\u0f7c\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f58\u0f0b\u0f63\u0f0b\u0f42\u0f4f\u0f7c\u0f51\u0f0b\u0f54\u0f0d"
            tips.kyc_face_out = "\u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f58\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f0d"
            tips.kyc_fara_way = "\u0f50\u0f42\u0f0b\u0f62\u0f72\u0f44\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f54\u0f0d"
            tips.kyc_get_closer = "\u0f50\u0f42\u0f0b\u0f49\u0f7a\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f54\u0f0d"
            tips.kyc_cover_eyes = "\u0f58\u0f72\u0f42\u0f0b\u0f63\u0f0b\u0f42\u0f61\u0f7c\u0f42\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d"
            tips.kyc_look_up = "\u0f58\u0f42\u0f7c\u0f0b\u0f42\u0f61\u0f66\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d \u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f61\u0f44\u0f0b\u0f54\u0f7c\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f58\u0f0b\u0f63\u0f0b\u0f42\u0f4f\u0f7c\u0f51\u0f0b\u0f54\u0f0d"
            tips.kyc_look_down = "\u0f58\u0f42\u0f7c\u0f0b\u0f51\u0f58\u0f60\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d \u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f61\u0f44\u0f0b\u0f54\u0f7c\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f58\u0f0b\u0f63\u0f0b\u0f42\u0f4f\u0f7c\u0f51\u0f0b\u0f54\u0f0d"
            tips.kyc_not_exit = "\u0f49\u0f7a\u0f53\u0f0b\u0f66\u0f90\u0fb1\u0f7c\u0f44\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d \u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f0d"
            tips.kyc_turn_side = "\u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f60\u0f42\u0fb2\u0f58\u0f0b\u0f51\u0f74\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d \u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f61\u0f44\u0f0b\u0f54\u0f7c\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f58\u0f0b\u0f63\u0f0b\u0f42\u0f4f\u0f7c\u0f51\u0f0b\u0f54\u0f0d"
            tips.kyc_open_eyes = "\u0f58\u0f72\u0f42\u0f0b\u0f46\u0f7a\u0f53\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f42\u0f4f\u0f7c\u0f51\u0f0b\u0f54\u0f0d"
            tips.kyc_no_face = "\u0f42\u0f51\u0f7c\u0f44\u0f0b\u0f54\u0f0b\u0f44\u0f7c\u0f66\u0f0b\u0f60\u0f5b\u0f72\u0f53\u0f0b\u0f58\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d"
            tips.kyc_auth_tip_use_cam = "\u0f54\u0f62\u0f0b\u0f46\u0f66\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f56\u0f0b\u0f56\u0f7a\u0f51\u0f0b\u0f66\u0fa4\u0fb1\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f63\u0f0b\u0f56\u0f64\u0f51\u0f0d"
            tips.kyc_auth_tip_use_cam_mic = "\u0f54\u0f62\u0f0b\u0f46\u0f66\u0f0b\u0f51\u0f44\u0f0b\u0f66\u0f90\u0f51\u0f0b\u0f66\u0f92\u0fb2\u0f0b\u0f66\u0f90\u0f74\u0f63\u0f0b\u0f46\u0f66\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f56\u0f0b\u0f56\u0f7a\u0f51\u0f0b\u0f66\u0fa4\u0fb1\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f63\u0f0b\u0f56\u0f64\u0f51\u0f0d"
            tips.kyc_auth_tip_use_cam_reason = "\u0f51\u0f54\u0fb2\u0f63\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f54\u0f62\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f42\u0fb1\u0f72\u0f0b\u0f46\u0f7a\u0f51\u0f0b\u0f51\u0f74\u0f0b"
            tips.kyc_auth_set = "\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f56\u0f5f\u0f7c\u0f0d"
            tips.kyc_auth_set_tips = "\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f56\u0f5f\u0f7c\u0f60\u0f72\u0f0b\u0f64\u0f7c\u0f42\u0f0b\u0f44\u0f7c\u0f66\u0f0b\u0f66\u0f74\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f50\u0f44\u0f0b\u0f5e\u0f74\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f66\u0f58"
        }

        "id-ID" -> {
            // Indonesian texts are written as plain literals rather than escapes because they use
            // only ASCII characters.
            tips.kyc_make_sure = "Selesai"
            tips.kyc_cancel = "Batalkan"
            tips.kyc_no_more = "Tidak ada lagi"
            tips.kyc_camera_open_ios = "Harap izinkan kamera"
            tips.kyc_camera_setup_ios = "Halo, Anda perlu mengatur izin kamera untuk menggunakan layanan ini"
            tips.kyc_camera_setup_android = "Anda dapat mencoba membuka izin kamera di manajemen izin aplikasi seluler"
            tips.kyc_get_error = "Gagal mendapatkan informasi layanan"
            tips.kyc_internet_error = "Jaringan tidak normal"
            tips.kyc_open_mouth = "Buka mulutmu"
            tips.kyc_shake_head = "Goyangkan kepalamu"
            tips.kyc_blink = "Berkedip"
            tips.kyc_internet_check = "Kesalahan jaringan. Harap periksa koneksi Anda."
            tips.kyc_network_retry = "Koneksi jaringan buruk\nSilakan pindah ke lingkungan jaringan yang lebih baik"
            tips.kyc_aim = "Tampakkan wajah Anda dalam bingkai"
            tips.kyc_cover_mouse = "Jangan tutup mulut Anda"
            tips.kyc_cover_nose = "Jangan tutup hidung Anda"
            tips.kyc_try_again = "coba lagi"
            tips.kyc_waiting = "Halo, tunggu 1 detik untuk menyelesaikannya"
            tips.kyc_confirm_exit = "konfirmasi keluar?"
            tips.kyc_set_up = "Mempersiapkan"
            tips.kyc_confirming = "Wajah tetap pada bingkai."
            tips.kyc_dimmer = "Wajah menghadap depan."
            tips.kyc_face_out = "Wajah tetap pada bingkai."
            tips.kyc_fara_way = "Menjauh"
            tips.kyc_get_closer = "Lebih dekat"
            tips.kyc_cover_eyes = "Jangan tutup mata"
            tips.kyc_look_up = "Wajah lurus ke bingkai"
            tips.kyc_look_down = "Wajah lurus ke bingkai"
            tips.kyc_not_exit = "Jangan keluar."
            tips.kyc_turn_side = "Wajah lurus ke bingkai"
            tips.kyc_open_eyes = "Harap buka mata Anda"
            tips.kyc_no_face = "Tidak ada wajah yang dikenali"
            tips.kyc_auth_tip_use_cam = "Panduan Penggunaan Izin Kamera"
            tips.kyc_auth_tip_use_cam_mic = "Panduan Penggunaan Izin Kamera dan Mikrofon"
            tips.kyc_auth_tip_use_cam_reason = "Digunakan untuk mengambil foto wajah"
            tips.kyc_auth_set = "Pengaturan"
            tips.kyc_auth_set_tips = "Apakah ingin pergi ke halaman pengaturan untuk meminta izin?"
        }

        "ja-JP" -> {
            // Selected by "ja-JP" or its prefixed alias.
            tips.kyc_make_sure = "\u6c7a\u5b9a"
            tips.kyc_cancel = "\u7d9a\u3051\u308b"
            tips.kyc_no_more = "\u3084\u3081\u308b"
            tips.kyc_camera_open_ios = "\u30ab\u30e1\u30e9\u306e\u4f7f\u7528\u3092\u8a31\u53ef\u3057\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_camera_setup_ios = "\u3053\u306e\u30b5\u30fc\u30d3\u30b9\u3092\u4f7f\u7528\u3059\u308b\u306b\u306f\u30ab\u30e1\u30e9\u306e\u4f7f\u7528\u8a31\u53ef\u304c\u5fc5\u8981\u3067\u3059\u3088\u301c"
            tips.kyc_camera_setup_android = "\u30e2\u30d0\u30a4\u30eb\u30a2\u30d7\u30ea\u306e\u6a29\u9650\u7ba1\u7406\u3067\u30ab\u30e1\u30e9\u306e\u4f7f\u7528\u3092\u8a31\u53ef\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u3059"
            tips.kyc_get_error = "\u30b5\u30fc\u30d3\u30b9\u60c5\u5831\u306e\u53d6\u5f97\u306b\u5931\u6557\u3057\u307e\u3057\u305f"
            tips.kyc_internet_error = "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u306e\u8abf\u5b50\u304c\u60aa\u3044\u3067\u3059"
            tips.kyc_open_mouth = "\u53e3\u3092\u958b\u3051\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_shake_head = "\u982d\u3092\u6a2a\u306b\u632f\u3063\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_blink = "\u77ac\u304d\u3092\u3057\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_internet_check = "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u306e\u8abf\u5b50\u304c\u60aa\u3044\u3067\u3059\u304c\u3001\u63a5\u7d9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
            tips.kyc_network_retry = "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u304c\u826f\u304f\u306a\u3044\n\u3088\u308a\u826f\u3044\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u74b0\u5883\u306b\u79fb\u52d5\u3057\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_aim = "\u30d5\u30ec\u30fc\u30e0\u306b\u6b63\u9762\u306e\u9854\u3092\u5165\u308c\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_cover_mouse = "\u53e3\u3092\u8986\u308f\u306a\u3044\u3067\u304f\u3060\u3055\u3044"
            tips.kyc_cover_nose = "\u9f3b\u3092\u8986\u308f\u306a\u3044\u3067\u304f\u3060\u3055\u3044"
            tips.kyc_try_again = "\u3082\u3046\u4e00\u56de\uff01"
            tips.kyc_waiting = "\u5b8c\u4e86\u3059\u308b\u307e\u30671\u79d2\u5f85\u3063\u3066\u304f\u3060\u3055\u3044\u301c"
            tips.kyc_confirm_exit = "\u672c\u5f53\u306b\u7d42\u4e86\u3057\u307e\u3059\u304b\uff1f"
            tips.kyc_set_up = "\u8a2d\u5b9a\u3057\u307e\u3059"
            tips.kyc_confirming = "\u78ba\u8a8d\u4e2d\u3001\u9854\u3092\u305d\u306e\u307e\u307e\uff01"
            tips.kyc_dimmer = "\u8abf\u5149\u4e2d\u3001\u6b63\u9762\u306e\u9854\u3092\u898b\u305b\u3066"
            tips.kyc_face_out = "\u9854\u3092\u5916\u306b\u51fa\u3055\u306a\u3044\u3067\u306d"
            tips.kyc_fara_way = "\u5c11\u3057\u96e2\u308c\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_get_closer = "\u5c11\u3057\u8fd1\u3065\u3044\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_cover_eyes = "\u76ee\u3092\u8986\u308f\u306a\u3044\u3067\u304f\u3060\u3055\u3044"
            tips.kyc_look_up = "\u9854\u3092\u4e0a\u3052\u306a\u3044\u3067\u304f\u3060\u3055\u3044"
            tips.kyc_look_down = "\u982d\u3092\u4e0b\u3052\u306a\u3044\u3067\u304f\u3060\u3055\u3044"
            tips.kyc_not_exit = "\u78ba\u8a8d\u4e2d"
            tips.kyc_turn_side = "\u9854\u3092\u6a2a\u306b\u3057\u306a\u3044\u3067\u304f\u3060\u3055\u3044"
            tips.kyc_open_eyes = "\u5927\u304d\u304f\u76ee\u3092\u898b\u958b\u3044\u3066\u304f\u3060\u3055\u3044"
            tips.kyc_no_face = "\u9854\u304c\u8a8d\u8b58\u3055\u308c\u3066\u3044\u307e\u305b\u3093"
            tips.kyc_auth_tip_use_cam = "\u30ab\u30e1\u30e9\u6a29\u9650\u306e\u4f7f\u7528\u65b9\u6cd5"
            tips.kyc_auth_tip_use_cam_mic = "\u30ab\u30e1\u30e9\u3001\u30de\u30a4\u30af\u6a29\u9650\u306e\u4f7f\u7528\u65b9\u6cd5"
            tips.kyc_auth_tip_use_cam_reason = "\u4eba\u8138\u5199\u771f\u3092\u64ae\u5f71\u3059\u308b\u305f\u3081\u306b\u4f7f\u7528"
            tips.kyc_auth_set = "\u8a2d\u5b9a"
            tips.kyc_auth_set_tips = "\u8a2d\u5b9a\u30da\u30fc\u30b8\u306b\u79fb\u52d5\u3057\u3066\u6a29\u9650\u3092\u7533\u8acb\u3057\u307e\u3059\u304b\uff1f"
        }

        "ko-KR" -> {
            // Selected by "ko-KR" or its prefixed alias.
            tips.kyc_make_sure = "\ud655\uc778"
            tips.kyc_cancel = "\ucde8\uc18c"
            tips.kyc_no_more = "\uc2dc\ub3c4\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
            tips.kyc_camera_open_ios = "\uce74\uba54\ub77c\ub97c \ud5c8\uc6a9\ud574 \uc8fc\uc138\uc694."
            tips.kyc_camera_setup_ios = "\uc720\uc800\ub2d8, \uce74\uba54\ub77c \ud5c8\uc6a9 \uad8c\ud55c\uc774 \ub3d9\uc758\ud574\uc57c \uc11c\ube44\uc2a4\ub97c \uc81c\uacf5\ub429\ub2c8\ub2e4."
            tips.kyc_camera_setup_android = "\ubaa8\ubc14\uc77c \uad8c\ud55c \uc124\uce58 \uc13c\ud130\uc5d0\uc11c \uce74\uba54\ub77c \uad8c\ud55c\uc744 \ucf1c \ubcfc \uc218 \uc788\uc2b5\ub2c8\ub2e4."
            tips.kyc_get_error = "\uc11c\ube44\uc2a4 \uc815\ubcf4\ub97c \ud68d\ub4dd\ud558\ub294 \uac8c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4 ."
            tips.kyc_internet_error = "\uc778\ud130\ub137 \uc624\ub958"
            tips.kyc_open_mouth = "\uc785\uc744 \ubc8c\ub824\ubcf4\uc138\uc694."
            tips.kyc_shake_head = "\uace0\uac1c\ub97c \ud754\ub4e4\uc5b4\ubd10\uc694"
            tips.kyc_blink = "\uc719\ud06c\ud574\ubd10\uc694."
            tips.kyc_internet_check = "\uc778\ud130\ub137 \uc624\ub958\ubc1c\uc0dd, \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \ubcf4\uc138\uc694."
            tips.kyc_network_retry = "\ub124\ud2b8\uc6cc\ud06c\uac00 \uc88b\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4\n\ub354 \uc88b\uc740 \ub124\ud2b8\uc6cc\ud06c \ud658\uacbd\uc73c\ub85c \uc774\ub3d9\ud574 \uc8fc\uc138\uc694"
            tips.kyc_aim = "\uc5bc\uad74 \uce74\uba54\ub77c \ud14c\ub450\ub9ac \uc548\uc73c\ub85c \uc720\uc9c0\ud558\uc138\uc694."
            tips.kyc_cover_mouse = "\uc785\uc744 \uac00\ub9ac\uc9c0 \ub9c8\uc2ed\uc2dc\uc624."
            tips.kyc_cover_nose = "\ucf54\ub97c \uac00\ub9ac\uc9c0 \ub9c8\uc2ed\uc2dc\uc624."
            tips.kyc_try_again = "\ub2e4\uc2dc \uc2dc\ub3c4\ud574 \ubcf4\uc138\uc694."
            tips.kyc_waiting = "\uc720\uc800\ub2d8, 1\ucd08\ub9cc \ub354 \uae30\ub2e4\ub9ac\uba74 \ub429\ub2c8\ub2e4."
            tips.kyc_confirm_exit = "\ub85c\uadf8\uc544\uc6c3 \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c ?"
            tips.kyc_set_up = "\uc124\uce58\ud558\ub7ec \uac11\ub2c8\ub2e4"
            tips.kyc_confirming = "\uc778\uc99d \uc2dc \uc5bc\uad74 \uc815\uba74\uc73c\ub85c \uc720\uc9c0\ud574 \uc8fc\uc138\uc694"
            tips.kyc_dimmer = "\uad11\uc120\uc870\uc815 \uc911, \uc5bc\uad74 \uc815\uba74\uc73c\ub85c \uc720\uc9c0\ud574 \uc8fc\uc138\uc694"
            tips.kyc_face_out = "\uc5bc\uad74\uc744 \ud14c\ub450\ub9ac \ubc16\uc73c\ub85c \uc62e\uae30\uc9c0 \ub9c8\uc138\uc694"
            tips.kyc_fara_way = "\uc870\uae08 \uba40\ub9ac \ub5a8\uc5b4\uc838 \uc788\uc5b4 \uc8fc\uc138\uc694."
            tips.kyc_get_closer = "\uc870\uae08 \uac00\uae4c\uc774 \uc788\uc5b4 \uc8fc\uc138\uc694"
            tips.kyc_cover_eyes = "\ub208\uc744 \uac00\ub9ac\uc9c0 \ub9c8\uc2ed\uc2dc\uc624"
            tips.kyc_look_up = "\ud131\uc744 \ub4e4\uc9c0 \ub9c8\uc2dc\uace0 \uc815\uba74\uc744 \uc720\uc9c0\ud558\uc138\uc694."
            tips.kyc_look_down = "\uc55e\uc744 \ubcf4\uace0 \uc720\uc9c0\ud558\uc138\uc694"
            tips.kyc_not_exit = "\uc778\uc99d \uc911, \ud0c8\ud1f4\ud558\uc9c0 \ub9c8\uc2ed\uc2dc\uc624"
            tips.kyc_turn_side = "\uc5bc\uad74\uc744 \ub3cc\ub9ac\uc9c0 \ub9c8\uc2dc\uace0 \uc815\uba74\uc744 \uc720\uc9c0\ud558\uc138\uc694."
            tips.kyc_open_eyes = "\ub208\uc744 \ud06c\uac8c \ub728\uc138\uc694"
            tips.kyc_no_face = "\uc5bc\uad74 \uc778\uc2dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4"
            tips.kyc_auth_tip_use_cam = "\uce74\uba54\ub77c \uad8c\ud55c \uc0ac\uc6a9 \uc124\uba85"
            tips.kyc_auth_tip_use_cam_mic = "\uce74\uba54\ub77c, \ub9c8\uc774\ud06c \uad8c\ud55c \uc0ac\uc6a9 \uc124\uba85"
            tips.kyc_auth_tip_use_cam_reason = "\u4eba\u8138 \uc0ac\uc9c4 \ucc0d\uae30\uc6a9"
            tips.kyc_auth_set = "\uc124\uc815"
            tips.kyc_auth_set_tips = "\uc124\uc815 \ud398\uc774\uc9c0\ub85c \uc774\ub3d9\ud558\uc5ec \uad8c\ud55c\uc744 \uc2e0\uccad\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?"
        }

        "th-TH" -> {
            // Selected by "th-TH" or its prefixed alias.
            tips.kyc_make_sure = "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19"
            tips.kyc_cancel = "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01"
            tips.kyc_no_more = "\u0e44\u0e21\u0e48\u0e25\u0e2d\u0e07\u0e41\u0e25\u0e49\u0e27"
            tips.kyc_camera_open_ios = "\u0e02\u0e2d\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e43\u0e0a\u0e49\u0e01\u0e25\u0e49\u0e2d\u0e07"
            tips.kyc_camera_setup_ios = "\u0e40\u0e23\u0e35\u0e22\u0e19 \u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e43\u0e2b\u0e49\u0e43\u0e0a\u0e49\u0e01\u0e25\u0e49\u0e2d\u0e07\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49"
            tips.kyc_camera_setup_android = "\u0e04\u0e38\u0e13\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e25\u0e2d\u0e07\u0e40\u0e1b\u0e34\u0e14\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e02\u0e2d\u0e07\u0e01\u0e25\u0e49\u0e2d\u0e07\u0e43\u0e19\u0e01\u0e32\u0e23\u0e08\u0e31\u0e14\u0e01\u0e32\u0e23\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e41\u0e2d\u0e1e\u0e21\u0e37\u0e2d\u0e16\u0e37\u0e2d"
            tips.kyc_get_error = "\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e01\u0e32\u0e23\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23"
            tips.kyc_internet_error = "\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1b\u0e01\u0e15\u0e34\u0e02\u0e2d\u0e07\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22"
            tips.kyc_open_mouth = "\u0e40\u0e1b\u0e34\u0e14\u0e1b\u0e32\u0e01\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13"
            tips.kyc_shake_head = "\u0e2b\u0e21\u0e38\u0e19\u0e2b\u0e31\u0e27\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13"
            tips.kyc_blink = "\u0e01\u0e30\u0e1e\u0e23\u0e34\u0e1a\u0e15\u0e32"
            tips.kyc_internet_check = "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e2d\u0e07\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22 \u0e42\u0e1b\u0e23\u0e14\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13"
            tips.kyc_network_retry = "\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22\u0e21\u0e35\u0e1b\u0e31\u0e0d\u0e2b\u0e32\n\u0e01\u0e23\u0e38\u0e13\u0e32\u0e22\u0e49\u0e32\u0e22\u0e44\u0e1b\u0e22\u0e31\u0e07\u0e2a\u0e16\u0e32\u0e19\u0e17\u0e35\u0e48\u0e17\u0e35\u0e48\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22\u0e14\u0e35\u0e02\u0e36\u0e49\u0e19"
            tips.kyc_aim = "\u0e43\u0e2b\u0e49\u0e43\u0e1a\u0e2b\u0e19\u0e49\u0e32\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e01\u0e23\u0e2d\u0e1a"
            tips.kyc_cover_mouse = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e22\u0e48\u0e32\u0e1b\u0e34\u0e14\u0e1b\u0e32\u0e01\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13"
            tips.kyc_cover_nose = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e22\u0e48\u0e32\u0e1b\u0e34\u0e14\u0e08\u0e21\u0e39\u0e01"
            tips.kyc_try_again = "\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07"
            tips.kyc_waiting = "\u0e17\u0e35\u0e48\u0e23\u0e31\u0e01 \u0e42\u0e1b\u0e23\u0e14\u0e23\u0e2d 1 \u0e27\u0e34\u0e19\u0e32\u0e17\u0e35\u0e08\u0e36\u0e07\u0e08\u0e30\u0e40\u0e2a\u0e23\u0e47\u0e08\u0e2a\u0e21\u0e1a\u0e39\u0e23\u0e13\u0e4c"
            tips.kyc_confirm_exit = "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e2d\u0e2d\u0e01\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48"
            tips.kyc_set_up = "\u0e15\u0e34\u0e14\u0e15\u0e31\u0e49\u0e07"
            tips.kyc_confirming = "\u0e01\u0e33\u0e25\u0e31\u0e07\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e15\u0e31\u0e27\u0e15\u0e19"
            tips.kyc_dimmer = "\u0e42\u0e1b\u0e23\u0e14\u0e08\u0e31\u0e14\u0e43\u0e1a\u0e2b\u0e19\u0e49\u0e32\u0e43\u0e2b\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e01\u0e23\u0e2d\u0e1a\u0e16\u0e48\u0e32\u0e22\u0e20\u0e32\u0e1e"
            tips.kyc_face_out = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e22\u0e48\u0e32\u0e02\u0e22\u0e31\u0e1a\u0e2b\u0e19\u0e49\u0e32\u0e2d\u0e2d\u0e01\u0e19\u0e2d\u0e01\u0e01\u0e23\u0e2d\u0e1a"
            tips.kyc_fara_way = "\u0e2d\u0e22\u0e39\u0e48\u0e2b\u0e48\u0e32\u0e07\u0e46"
            tips.kyc_get_closer = "\u0e40\u0e02\u0e49\u0e32\u0e44\u0e1b\u0e43\u0e01\u0e25\u0e49\u0e46\u0e2b\u0e19\u0e48\u0e2d\u0e22"
            tips.kyc_cover_eyes = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e22\u0e48\u0e32\u0e1b\u0e34\u0e14\u0e15\u0e32"
            tips.kyc_look_up = "\u0e2b\u0e49\u0e32\u0e21\u0e40\u0e07\u0e22\u0e2b\u0e19\u0e49\u0e32\u0e02\u0e36\u0e49\u0e19"
            tips.kyc_look_down = "\u0e2b\u0e49\u0e32\u0e21\u0e01\u0e49\u0e21\u0e2b\u0e19\u0e49\u0e32"
            tips.kyc_not_exit = "\u0e01\u0e33\u0e25\u0e31\u0e07\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e15\u0e31\u0e27\u0e15\u0e19"
            tips.kyc_turn_side = "\u0e2b\u0e49\u0e32\u0e21\u0e2b\u0e31\u0e19\u0e02\u0e49\u0e32\u0e07"
            tips.kyc_open_eyes = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e37\u0e21\u0e15\u0e32\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13"
            tips.kyc_no_face = "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e2b\u0e19\u0e49\u0e32\u0e04\u0e19\u0e44\u0e14\u0e49"
            tips.kyc_auth_tip_use_cam = "\u0e04\u0e33\u0e2d\u0e18\u0e34\u0e1a\u0e32\u0e22\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e01\u0e25\u0e49\u0e2d\u0e07"
            tips.kyc_auth_tip_use_cam_mic = "\u0e04\u0e33\u0e2d\u0e18\u0e34\u0e1a\u0e32\u0e22\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e01\u0e25\u0e49\u0e2d\u0e07\u0e41\u0e25\u0e30\u0e44\u0e21\u0e42\u0e04\u0e23\u0e42\u0e1f\u0e19"
            tips.kyc_auth_tip_use_cam_reason = "\u0e43\u0e0a\u0e49\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e16\u0e48\u0e32\u0e22\u0e20\u0e32\u0e1e\u0e43\u0e1a\u0e2b\u0e19\u0e49\u0e32"
            tips.kyc_auth_set = "\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32"
            tips.kyc_auth_set_tips = "\u0e44\u0e1b\u0e2b\u0e19\u0e49\u0e32\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e02\u0e2d\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e44\u0e2b\u0e21"
        }

        "en-US" -> {
            // The English branch is the only other one written in plain ASCII literals, which
            // makes it the easiest reference when checking which fields each branch sets.
            tips.kyc_make_sure = "Confirm"
            tips.kyc_cancel = "Cancel"
            tips.kyc_no_more = "No more attempts"
            tips.kyc_camera_open_ios = "Please allow camera"
            tips.kyc_camera_setup_ios = "Dear, you need to set the permission to use the camera to use this service"
            tips.kyc_camera_setup_android = "You can try to open the camera permission in the mobile app permission management"
            tips.kyc_get_error = "Failed to obtain service information"
            tips.kyc_internet_error = "network anomaly"
            tips.kyc_open_mouth = "Open your mouth"
            tips.kyc_shake_head = "Shake your head"
            tips.kyc_blink = "Blink"
            tips.kyc_internet_check = "Network error. Please check your connection."
            tips.kyc_network_retry = "Poor network connection\nPlease move to a better network environment"
            tips.kyc_aim = "Keep your face in the frame"
            tips.kyc_cover_mouse = "Please do not cover your mouth"
            tips.kyc_cover_nose = "Please do not cover your nose"
            tips.kyc_try_again = "try again"
            tips.kyc_waiting = "Dear, wait 1 second to complete"
            tips.kyc_confirm_exit = "confirm exit?"
            tips.kyc_set_up = "Set up"
            tips.kyc_confirming = "Verifying. Keep facing"
            tips.kyc_dimmer = "Dimming. Keep facing"
            tips.kyc_face_out = "Keep inside the frame"
            tips.kyc_fara_way = "Stay away"
            tips.kyc_get_closer = "Get a little closer"
            tips.kyc_cover_eyes = "Please do not cover the eyes"
            tips.kyc_look_up = "Keep facing to the frame"
            tips.kyc_look_down = "Keep facing to the frame"
            tips.kyc_not_exit = "Verifying. Do not log out"
            tips.kyc_turn_side = "Keep facing to the frame"
            tips.kyc_open_eyes = "Please open your eyes"
            tips.kyc_no_face = "No face detected"
            tips.kyc_auth_tip_use_cam = "Camera Permission Usage Instructions"
            tips.kyc_auth_tip_use_cam_mic = "Camera & Microphone Permission Usage Instructions"
            tips.kyc_auth_tip_use_cam_reason = "Used for taking facial photos"
            tips.kyc_auth_set = "Settings"
            tips.kyc_auth_set_tips = "Would you like to go to the settings page to request permission?"
        }
    }
    // Merging runs last so that server texts override the localized ones. For example, a localized
    // kyc_cancel of "Cancel" with a server value of "Abort" becomes "Abort", while an empty server
    // value keeps "Cancel".
    return mergeUiTips(tips, rawTips)
}

/**
 * Returns value unless TextUtils.isEmpty reports it empty or null; in that case it returns
 * fallback, which may itself be null. For example, pickNonEmpty("a", null) gives "a" and
 * pickNonEmpty("a", "b") gives "b".
 */
fun pickNonEmpty(fallback: String?, value: String?): String? {
    return if (!TextUtils.isEmpty(value)) value else fallback
}

/**
 * Turns a suspend lambda with a receiver into a Continuation<Unit> that has not started yet;
 * resuming it with Unit runs the body and later reports to completion. The receiver and the
 * completion are bound now, so the caller only has to resume.
 */
fun Function2<Any?, Continuation<Any?>, Any?>.createCoroutineFrom(
    receiver: Any?,
    completion: Continuation<Any?>
): Continuation<Unit> {
    val result: Continuation<Unit>
    // A compiled suspend lambda extends BaseContinuationImpl, and its create method produces a new
    // instance bound to the given receiver and completion, leaving the original lambda object
    // reusable.
    if (this is BaseContinuationImpl) {
        result = this.create(receiver, completion)
    } else {
        // Other function objects are wrapped instead. The wrapper type depends on whether the
        // completion carries a real context, since an EmptyCoroutineContext signals a restricted
        // coroutine with no interceptor or job.
        val context = completion.context
        // Identity comparison is used because EmptyCoroutineContext is a singleton object.
        result = if (context === EmptyCoroutineContext) {
            RestrictedCoroutine(receiver, completion, this)
        } else {
            UninterceptedCoroutine(completion, context, this, receiver)
        }
    }
    return result
}

/**
 * Reports an exception that no coroutine handled. It first offers the exception to every platform
 * exception handler, then hands it to the current thread's uncaught-exception handler.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // A handler that throws does not stop the loop, so the remaining handlers are still offered
    // the exception.
    for (exceptionHandler in platformExceptionHandlers) {
        try {
            exceptionHandler.handleException(context, exception)
        } catch (t: Throwable) {
            // If the handler simply rethrew the same exception, it is reported as is. Any other
            // failure is wrapped in a RuntimeException that carries the original as a suppressed
            // exception, so both stack traces survive.
            var throwable = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t)
                    .also { it.addSuppressed(exception) }
            }
            // Thread.getUncaughtExceptionHandler returns the thread's own handler or, when none is
            // set, its ThreadGroup, so the report always has a receiver.
            Thread.currentThread().run { uncaughtExceptionHandler.uncaughtException(this, throwable) }
        }
    }
    // Attaches the coroutine context as a suppressed diagnostic exception, so the final report
    // shows which coroutine failed.
    try {
        // Throwable.addSuppressed can throw, for example when asked to suppress the exception
        // itself. Such a failure is ignored because the diagnostics are optional and must not hide
        // the real exception.
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (t: Throwable) {
    }
    // The final report goes to the current thread's handler whether or not any platform handler
    // ran.
    Thread.currentThread().run { uncaughtExceptionHandler.uncaughtException(this, exception) }
}

/**
 * Returns the continuation wrapped by the dispatcher of its context when it is a ContinuationImpl,
 * and the continuation itself otherwise. Resuming the result therefore goes through the context's
 * ContinuationInterceptor when one exists. The unchecked cast only restores the type parameter
 * that ContinuationImpl.intercepted erases.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() as Continuation<T>?) ?: this

/** Applies the system font weight adjustment (API 31+) to the typeface, or returns null if none applies. */
fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
    // Four conditions must hold: the API is 31 or higher so that fontWeightAdjustment exists, the
    // adjustment is not Int.MAX_VALUE (Configuration's undefined marker), the adjustment is not
    // zero (nothing to change), and a typeface is given. Any failed condition returns null, which
    // tells the caller to keep its typeface.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Int.MAX_VALUE &&
        configuration.fontWeightAdjustment != 0 && typeface != null
    ) {
        // Typeface.weight is read only on API 28 and above, which the SDK_INT check already
        // guarantees.
        val weight = typeface.weight
        // The new weight is the base weight plus the adjustment, clamped to 1..1000, the range
        // Typeface.create accepts. For example, 400 + 300 gives 700, 400 + 800 is capped at 1000,
        // and 400 - 500 is raised to 1. The italic flag is carried over.
        return Typeface.create(
            typeface,
            (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
            typeface.isItalic
        )
    }
    return null
}

/**
 * Opens the video behind a grid item. Items flagged isYouvision go to the dedicated video route,
 * and every other item starts a coroutine in the given lifecycle scope with the item's feed id. An
 * item whose id is not positive does nothing.
 */
fun MineVideoGridItem.openVideo(currentUserId: Long, context: Context, scope: LifecycleCoroutineScope) {
    if (id > 0L) {
        if (isYouvision) {
            // Fall back to the current user when the author is unknown.
            val authorId = authorUserId.takeIf { it > 0L } ?: currentUserId
            openYouvisionVideo(authorId, authorId == currentUserId)
        } else if (id > 0L) {
            val feedId = id
            // The DispatchFunction built from this item is handed to the launched continuation as
            // its onLoaded argument.
            val onLoaded = DispatchFunction(0, this)
            if (feedId > 0L) {
                // The coroutine belongs to the lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                scope.launch(block = LoadingFeedActionContinuation(null, context, feedId, onLoaded, null))
            }
        }
    }
}

/**
 * Navigates through ARouter only when both the feed id and the target user id are positive;
 * otherwise it returns without doing anything.
 */
fun MineVideoGridItem.openYouvisionVideo(targetUserId: Long, fromUserProfile: Boolean) {
    if (id > 0L && targetUserId > 0L) {
        val postcard: Postcard = ARouter.getInstance().build("/feed/user/youvision/video")
            .withLong("target_user_id", targetUserId)
            .withLong("feed_id", id)
        // A null coverUrl is passed as an empty string, so the route always receives the key.
        postcard.withString("feed_cover_url", coverUrl ?: "")
            .withBoolean("from_user_profile", fromUserProfile)
            .navigation()
    }
}

/**
 * Shows the order cancel sheet once. Its only argument is a message resource id chosen by type,
 * with 0 selecting one id and any other value selecting the other. The fragment tag check keeps a
 * second sheet from being added while one with this tag is already in the FragmentManager.
 */
fun FragmentActivity.showOrderCancelDialog(type: Int, onConfirm: () -> Unit) {
    val messageRes = if (type == 0) 2131954072 else 2131954071
    if (supportFragmentManager.findFragmentByTag("MallOrderSpiritCancel") == null) {
        val dialog = OrderCancelSheet()
        val bundle = Bundle()
        bundle.putInt("message_res", messageRes)
        dialog.arguments = bundle
        // The callback is set as a property on this dialog instance rather than placed in the
        // Bundle, so only the arguments survive if the fragment is later recreated from its
        // Bundle.
        dialog.onConfirm = onConfirm
        dialog.show(supportFragmentManager, "MallOrderSpiritCancel")
    }
}

/** Arms the timeout of [coroutine] and runs [block] in it without dispatching. */
private fun <U, T : U> setupTimeout(
    coroutine: TimeoutCoroutine<U, T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // Schedules the timeout through the Delay of the caller's context and ties the returned handle
    // to the coroutine. When the coroutine finishes first, the pending timer is disposed rather
    // than left to fire.
    coroutine.disposeOnCompletion(
        coroutine.uCont.context.delay.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    )
    // Invokes the block directly with the TimeoutCoroutine as both receiver and continuation. This
    // starts the block on the current thread without dispatching. An exception thrown before the
    // first suspension is captured as CompletedExceptionally instead of escaping.
    val result: Any? = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<CoroutineScope, Continuation<T>, Any?>).invoke(coroutine, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // The block suspended. The caller suspends too, and the TimeoutCoroutine later resumes the
    // original continuation with the outcome.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // Tries to move the coroutine to its completed state with the block's result.
    // makeCompletingOnce returns the final state, or a marker when children are still running.
    val state = coroutine.makeCompletingOnce(result)
    // Children are still running, so completion is deferred and the caller suspends until they
    // finish.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only this coroutine's own timeout is swallowed here.
        if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
            throw cause
        }
        // Only this coroutine's own timeout is excused. If the block itself had already failed,
        // its own exception is thrown instead. For example, a block that threw an
        // IllegalStateException just as the timer fired still surfaces that IllegalStateException.
        if (result is CompletedExceptionally) {
            throw result.cause
        }
        // The block returned normally but the timeout marked the job cancelled at the same time;
        // the block's value is kept rather than discarded.
        return result
    }
    // unboxState strips the internal wrapper kept for incomplete-state values, leaving the plain
    // result value.
    return state.unboxState()
}

/**
 * Shows a share sheet under the given tag and returns without doing anything if a fragment with
 * that tag already exists. The options are passed as three parallel arrays in the Bundle, so index
 * i of each array describes options[i].
 */
fun FragmentActivity.showShareSheet(
    options: List<CoreShareSheetOption>,
    tag: String,
    onChannelSelected: (ShareChannel) -> Unit
) {
    if (supportFragmentManager.findFragmentByTag(tag) != null) {
        return
    }
    // The empty check runs after the tag check, so an empty list throws IllegalArgumentException
    // only when no sheet with this tag is already present.
    require(options.isNotEmpty()) { "options must not be empty" }
    val dialog = ShareSheetDialog()
    // Each label is converted with toString so it fits a String array, and the icon resource ids
    // become an IntArray. Converting the options into these arrays lets the arguments be stored in
    // the Bundle.
    dialog.arguments = bundleOf(
        "channel_ids" to options.map { it.channel.id }.toTypedArray(),
        "channel_labels" to options.map { it.label.toString() }.toTypedArray(),
        "channel_icon_res_ids" to options.map { it.iconRes }.toIntArray()
    )
    // The selection callback lives only on this dialog instance and is not written into the
    // arguments Bundle.
    dialog.onChannelSelected = onChannelSelected
    dialog.show(supportFragmentManager, tag)
}

/**
 * The default list holds a single chat option. Its label comes from getString on the receiver
 * activity and is evaluated at each call that omits options. All calls share the fixed tag
 * "CoreShareSheetDialog", so a second call while that sheet exists does nothing.
 */
fun FragmentActivity.showCoreShareSheet(
    options: List<CoreShareSheetOption> = listOf(
        CoreShareSheetOption(ShareChannel.IXRIVEL_CHAT, 2131232144, getString(2131951984))
    ),
    onChannelSelected: (ShareChannel) -> Unit
) {
    showShareSheet(options, "CoreShareSheetDialog", onChannelSelected)
}

/**
 * Adds the group dissolve sheet unless one with the same tag is already present. The confirm
 * callback is attached to the new dialog instance only.
 */
fun FragmentActivity.showGroupDissolveDialog(onConfirm: () -> Unit) {
    if (supportFragmentManager.findFragmentByTag("GroupDissolveBottomSheetDialog") == null) {
        val dialog = GroupDissolveSheetDialog()
        dialog.onConfirm = onConfirm
        dialog.show(supportFragmentManager, "GroupDissolveBottomSheetDialog")
    }
}

/**
 * Runs the block under a timeout and returns null when this call's own timeout fires instead of
 * throwing. A block that finishes in time returns its value, and a block that fails with any other
 * exception propagates it.
 */
suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A limit of zero or less gives null at once without running the block. For example,
    // timeMillis = -5 returns null and the block is never invoked.
    if (timeMillis <= 0L) {
        return null
    }
    // Held outside the lambda so the catch block can compare identities and tell this call's
    // timeout from one raised by a nested or outer timeout.
    var coroutine: TimeoutCoroutine<T?, T?>? = null
    try {
        // suspendCoroutineUninterceptedOrReturn hands over the raw continuation. setupTimeout
        // either returns a value straight away, which becomes the result here, or returns
        // COROUTINE_SUSPENDED, after which the TimeoutCoroutine resumes this caller later.
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
            coroutine = timeoutCoroutine
            setupTimeout<T?, T?>(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only a TimeoutCancellationException raised for this call's own TimeoutCoroutine becomes
        // null. One raised by a nested or enclosing timeout is rethrown so that its own scope can
        // handle it.
        if (e.coroutine !== coroutine) {
            throw e
        }
        return null
    }
}
