/*
 * Collects app-wide helpers behind one class: ARouter routing (building postcards from a path,
 * finding providers, and navigating through pretreatment, lost-route handling and interceptors), a
 * Unipay channel request wrapped in Resource, SharedPreferences writes, input-field wiring, and
 * factories that build or show fragments and dialogs. Routing calls go through getInstance, which
 * refuses to run until the shared initialized flag is true and then lazily creates a single
 * AppHelper. Constructing an AppHelper with a Context fills the companion's shared preferences and
 * editor, so that constructor must run before savePreference is called. The instance methods
 * answer the ModuleResolver, MediaStream, ByteTransformer and StreamReader contracts with fixed or
 * pass-through results.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.base.ConfirmDialog
import app.cache.MemorySizes
import app.common.error.RouterException
import androidx.media3.exoplayer.FormatHolder as GradientStops
import app.list.MineFavoriteFragment
import app.loader.ModuleProbe
import app.loader.ModuleResolver
import com.alibaba.android.arouter.facade.template.ILogger as Logger
import app.mall.order.PriceChangeDialogFragment
import app.mall.spirit.OptionPickerSheet
import app.mall.spirit.RejectReason
import androidx.media3.exoplayer.source.SampleStream as MediaStream
import androidx.media3.decoder.DecoderInputBuffer as SampleInputBuffer
import app.media.StreamReader
import app.presenter.ViewPresenter
import app.privatespace.album.AlbumPreviewActionSheet
import app.router.InterceptionCallback
import com.alibaba.android.arouter.exception.NoRouteFoundException as RouteNotFoundException
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.core.LogisticsCenter.completion as route
import app.textinput.EditTextController
import app.transform.ByteTransformer
import com.alibaba.android.arouter.utils.TextUtils as Hasher
import app.util3.AuthSession
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.PathReplaceService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProvider
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.UnipayChannelRequest
import app.ui.widget.MallApiCreator
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class AppHelper() : ModuleResolver, MediaStream, ByteTransformer, StreamReader {
    /**
     * Opens the private "wb_face_config" preferences and stores them, with one editor, in
     * companion fields, so every later AppHelper and savePreference call shares them; a second
     * construction replaces both.
     */
    constructor(context: Context) : this() {
        preferences = context.getSharedPreferences("wb_face_config", Context.MODE_PRIVATE)
        editor = preferences.edit()
    }
    /**
     * memoryCacheSize is the probe's answer for moduleName with the flag false, and arrayPoolSize
     * is 1 when that answer is non-zero, else 0; a probe result of 3 gives 3 and 1, while 0 gives
     * 0 and 0.
     */
    override fun resolve(context: Context?, moduleName: String?, probe: ModuleProbe): MemorySizes {
        val result = MemorySizes(2)
        result.memoryCacheSize = probe.checkAvailable(context, moduleName, false)
        result.arrayPoolSize = (if (result.memoryCacheSize != 0) 1 else 0)
        return result
    }
    /**
     * Ignores the format holder and the requested flags: every call sets flag 4 on the buffer and
     * returns -4 without writing any sample data.
     */
    override fun readData(formatHolder: GradientStops, buffer: SampleInputBuffer, flags: Int): Int {
        buffer.setFlags(4)
        return -4
    }
    /**
     * Passes a ByteArray through unchanged; any other input fails the cast with
     * ClassCastException.
     */
    override fun apply(input: Any): ByteArray {
        return input as ByteArray
    }
    override fun maybeThrowError() {
    }
    /**
     * Skips nothing whatever the position asked for.
     */
    override fun skipData(positionUs: Long): Int {
        return 0
    }
    /**
     * Always reports ready, so callers never wait on this stream.
     */
    override fun isReady(): Boolean {
        return true
    }

    /** The postcard for [path], as ARouter's build. */
    fun navigation(path: String?): Postcard = buildPostcard(path)

    companion object {
        // Volatile so that the double-checked locking in getInstance sees a fully published
        // instance from other threads.
        @Volatile
        @JvmField
        var INSTANCE: AppHelper? = null
        // Shared by every AppHelper; reading either before the Context constructor has run throws
        // UninitializedPropertyAccessException.
        lateinit var preferences: SharedPreferences
        lateinit var editor: SharedPreferences.Editor
        // Must be true before getInstance, autowire or navigate is called; otherwise they throw
        // RouterException.
        @Volatile
        @JvmField
        var initialized: Boolean = false
        @JvmField
        var logger: Logger? = null

        /**
         * Every Exception other than cancellation becomes a Resource.Error. An empty payCodes list is sent as null, and a
         * blank message becomes null.
         */
        @JvmStatic
        suspend fun requestUnipayChannels(helper: AppHelper?, orderNo: String, payCodes: List<String>?): Resource<Any> =
            requestUnipayChannels(orderNo, payCodes)

        // Sends the order number and pay codes through MallApiCreator's API and maps the reply. A
        // success with data keeps the trimmed message; a success without data falls back to "empty
        // data", so a reply with message "  " yields Error("empty data", code). A failed reply
        // first lets RetrofitManager handle re-login with the raw code and message, then returns
        // them untrimmed.
        suspend fun requestUnipayChannels(orderNo: String, payCodes: List<String>?): Resource<Any> {
            try {
                val api = MallApiCreator.instance()
                val normalizedPayCodes = payCodes?.takeIf { it.isNotEmpty() }
                val response = api.postUnipayChannelList(
                    UnipayChannelRequest(orderNo = orderNo, payCodes = normalizedPayCodes),
                )
                return if (response.isSuccess) {
                    val data = response.data
                    val normalizedMessage = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    if (data != null) {
                        Resource.Success(data, normalizedMessage)
                    } else {
                        Resource.Error(msg = normalizedMessage ?: "empty data", code = response.code)
                    }
                } else {
                    RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                    Resource.Error(msg = response.msg, code = response.code)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than turned into an Error, so the caller's
                // coroutine still ends as cancelled.
                throw e
            } catch (e: Exception) {
                // Only an HttpException carries a status code; any other exception leaves code
                // null.
                val httpCode = (e as? HttpException)?.code()
                // A 401 while no session is logged in returns an Error with no mapped message.
                if (httpCode == 401 && !AuthSession.isLoggedIn) {
                    return Resource.Error(msg = null, code = httpCode)
                }
                return Resource.Error(msg = RetrofitManager.mapApiExceptionMessage(e), code = httpCode)
            }
        }

        // Writes one value by its runtime type and commits synchronously, ignoring commit's
        // result. Types other than String, Int and Boolean are stored as their toString text, so
        // 5L is saved as the string "5" and must be read back with getString.
        fun savePreference(value: Any, key: String?) {
            when (value) {
                is String -> {
                    editor.putString(key, value)
                }
                is Int -> {
                    editor.putInt(key, value)
                }
                is Boolean -> {
                    editor.putBoolean(key, value)
                }
                else -> editor.putString(key, value.toString())
            }
            editor.commit()
        }

        // Refreshes the returned EditTextController after every insets change, focus change and
        // text edit. A tap on clickableRow focuses the field, and each edit hands the full text to
        // emojiView.
        fun setupInputField(
            inputRow: LinearLayout,
            clickableRow: FrameLayout,
            input: EditText,
            emojiButton: LinearLayout,
            emojiView: (String) -> Unit
        ): EditTextController {
            val controller = EditTextController(input, emojiButton)
            // Listening on inputRow catches the keyboard being shown or hidden; the insets are
            // handed back unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(inputRow) { _, windowInsets ->
                // With the keyboard hidden, an empty field gives up its focus.
                if (!windowInsets.isVisible(WindowInsetsCompat.Type.ime()) && input.text.isNullOrBlank()) {
                    input.clearFocus()
                }
                controller.refreshState()
                windowInsets
            }

            input.setOnFocusChangeListener { _, focused ->
                controller.refreshState()
            }
            input.addTextChangedListener(
                object : TextWatcher {
                    // Left empty because TextWatcher requires both methods; only afterTextChanged
                    // does work.
                    override fun beforeTextChanged(s: CharSequence?, begin: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, begin: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Order matters here: emojiView sees the new text before the controller
                        // recomputes its state.
                        emojiView(s.toString())
                        controller.refreshState()
                    }
                },
            )

            clickableRow.setOnClickListener { input.requestFocus() }

            // 首次绑定时同步初始状态
            controller.refreshState()
            return controller
        }

        // Turns a path into a Postcard whose group is the first segment, so "/feed/moments" gives
        // group "feed". An installed PathReplaceService may rewrite the path first, and the checks
        // apply to the rewritten path; an empty path or one not starting with "/" throws
        // RouterException.
        @JvmStatic fun buildPostcard(path: String?): Postcard {
            CallConfig.getInstance()
            var resolvedPath = path
            if (Hasher.isEmpty(resolvedPath)) {
                throw RouterException("ARouter::Parameter is invalid!", 0)
            }
            val pathReplaceService = ViewPresenter.findService(PathReplaceService::class.java) as PathReplaceService?
            if (pathReplaceService != null) {
                resolvedPath = pathReplaceService.forString(resolvedPath)
            }
            if (Hasher.isEmpty(resolvedPath) || !resolvedPath!!.startsWith("/")) {
                throw RouterException(
                    "ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!",
                    0,
                )
            }
            var group: String?
            try {
                // indexOf("/", 1) finds the slash that ends the first segment. For "/feed" it is
                // -1, so substring throws, the catch logs a warning and nulls group, and the check
                // below throws "Parameter is invalid!".
                group = resolvedPath.substring(1, resolvedPath.indexOf("/", 1))
                if (Hasher.isEmpty(group)) {
                    throw RouterException("ARouter::Extract the default group failed! There's nothing between 2 '/'!", 0)
                }
            } catch (e: Exception) {
                CallConfig.logger.warning("ARouter::", "Failed to extract default group! " + e.message)
                group = null
            }
            // Catches every path whose group could not be extracted, since the catch above only
            // logs.
            if (Hasher.isEmpty(resolvedPath) || Hasher.isEmpty(group)) {
                throw RouterException("ARouter::Parameter is invalid!", 0)
            }
            return Postcard(resolvedPath, group)
        }

        // Returns the single shared AppHelper, created on first use under a class lock; the second
        // null check stops two racing threads from each creating one.
        @JvmStatic fun getInstance(): AppHelper {
            if (!initialized) {
                throw RouterException("ARouter::Init::Invoke init(context) first!", 0)
            }
            if (INSTANCE == null) {
                synchronized(AppHelper::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = AppHelper()
                    }
                }
            }
            return INSTANCE!!
        }

        // Fetches the AutowiredService registered at "/arouter/service/autowired" and lets it fill
        // the instance's fields; if navigation yields null, nothing is injected.
        fun autowire(instance: Any) {
            getInstance()
            val autowiredService =
                buildPostcard("/arouter/service/autowired").navigation() as AutowiredService?
            autowiredService?.autowire(instance)
        }

        // Looks the service up by fully qualified class name first and then by simple name. A
        // found postcard gets the application context and is completed, which fills its provider.
        // A missing route is logged and yields null, as does a class with no registration.
        fun findProvider(service: Class<*>): IProvider? {
            CallConfig.getInstance()
            var provider: IProvider? = null
            try {
                var postcard: Postcard? = LogisticsCenter.buildProvider(service.name)
                if (postcard == null) {
                    postcard = LogisticsCenter.buildProvider(service.simpleName)
                }
                if (postcard != null) {
                    postcard.context = CallConfig.application
                    route(postcard)
                    provider = postcard.provider
                }
            } catch (ex: RouteNotFoundException) {
                CallConfig.logger.warning("ARouter::", ex.message)
            }
            return provider
        }

        // A PretreatmentService, when present, can veto the navigation by returning false, and
        // then null comes back with nothing else done. Otherwise the postcard takes ctx, or the
        // application when ctx is null, before its route is completed.
        fun navigate(ctx: Context?, postcard: Postcard, requestCode: Int, callback: NavigationCallback?): Any? {
            val config = CallConfig.getInstance()
            getInstance()
            val pretreatmentService =
                findProvider(PretreatmentService::class.java) as PretreatmentService?
            var result: Any? = null
            if (null == pretreatmentService || pretreatmentService.onPretreatment(ctx, postcard)) {
                postcard.setContext(ctx ?: CallConfig.application)
                try {
                    route(postcard)
                } catch (ex: RouteNotFoundException) {
                    CallConfig.logger.warning("ARouter::", ex.message)
                    // A caller's callback takes the lost route; only when there is none is the
                    // DegradeService asked, and both paths return null.
                    if (null != callback) {
                        callback.onLost(postcard)
                        return result
                    }
                    // No callback for this invoke, use degrade service if exists.
                    val degradeService = ViewPresenter.findService(DegradeService::class.java) as DegradeService?
                    degradeService?.onLost(ctx, postcard)
                    return result
                }

                // onFound fires before any interceptor runs, so it does not mean the navigation
                // will go ahead.
                callback?.onFound(postcard)
                // Non-green-channel postcards go through the interceptor chain, whose
                // InterceptionCallback finishes the navigation later, so this call then returns
                // null; green-channel postcards return navigateDirect's result.
                if (!postcard.isGreenChannel) {
                    CallConfig.icaInterceptor!!.doInterceptions(
                        postcard,
                        InterceptionCallback(
                            requestCode,
                            postcard,
                            callback,
                            config,
                        ),
                    )
                } else {
                    // No interceptor, navigation immediately
                    result = config.navigateDirect(postcard, requestCode, callback)
                }
            }
            return result
        }

        @JvmStatic
        fun newMineLikeFragment(userId: Long): MineFavoriteFragment {
            // Packs userId under "target_user_id", the same key MineLikeFragment reads for its
            // target user.
            val fragment = MineFavoriteFragment()
            fragment.arguments = bundleOf("target_user_id" to userId)
            return fragment
        }

        fun newPaymentFragment(
            localProductsAmount: Double,
            remoteProductsAmount: Double,
            confirmCallback: () -> Unit,
            backCallback: (() -> Unit)?,
        ): PriceChangeDialogFragment {
            val fragment = PriceChangeDialogFragment()
            // localProductsAmount is stored as "local_amount" and remoteProductsAmount as "server_amount".
            fragment.arguments = bundleOf(
                "local_amount" to localProductsAmount,
                "server_amount" to remoteProductsAmount,
            )
            // The callbacks are set as fields on this instance, not stored in the arguments
            // bundle.
            fragment.onPrimaryAction = confirmCallback
            fragment.onSecondaryAction = backCallback
            return fragment
        }

        fun showConfirmDialog(activity: FragmentActivity, tag: String?, title: String, content: String, primaryButton: CharSequence, secondaryButton: String, onPrimary: (() -> Unit)?, onSecondary: (() -> Unit)?, onCancel: (() -> Unit)?): ConfirmDialog? {
            // Returns null without showing anything once the activity is finishing or destroyed.
            if (activity.isFinishing || activity.isDestroyed) {
                return null
            }
            val existing: ConfirmDialog? = activity.supportFragmentManager.findFragmentByTag(tag) as? ConfirmDialog
            // A dialog already shown under the same tag is dismissed first, so each tag holds at
            // most one.
            existing?.dismissImmediately()
            val dialog = ConfirmDialog()
            // primaryButton is stored under "cancel" and onPrimary becomes onCancelClick;
            // secondaryButton goes under "confirm" with onSecondary as onConfirmClick; onCancel
            // runs when the dialog is dismissed.
            dialog.arguments = bundleOf(
                "title" to title,
                "message" to content,
                "cancel" to primaryButton,
                "confirm" to secondaryButton,
            )
            dialog.onCancelClick = onPrimary
            dialog.onConfirmClick = onSecondary
            dialog.onDismissed = onCancel
            dialog.show(activity.supportFragmentManager, tag)
            return dialog
        }

        fun showRejectReasonSheet(activity: FragmentActivity, onRejectReasonSelected: ((RejectReason) -> Unit)?) {
            // Does nothing while a sheet tagged "MallSpiritOrderRejectReason" is already present,
            // so repeated calls show one sheet.
            if (activity.supportFragmentManager.findFragmentByTag("MallSpiritOrderRejectReason") != null) return
            val sheet = OptionPickerSheet().apply {
                onSelected = onRejectReasonSelected
            }
            sheet.show(activity.supportFragmentManager, "MallSpiritOrderRejectReason")
        }

        fun showAlbumPreviewSheet(activity: FragmentActivity, optionIds: Array<String>, optionLabels: Array<String>, onOptionSelected: ((String) -> Unit)?) {
            // There is no check for an existing tag here, so each call shows another sheet.
            val sheet = AlbumPreviewActionSheet().apply {
                arguments = bundleOf(
                    "option_ids" to optionIds,
                    "option_labels" to optionLabels,
                )
                this.onOptionSelected = onOptionSelected
            }
            sheet.show(activity.supportFragmentManager, "PrivateSpaceAlbumPreviewActionSheet")
        }
    }
}
