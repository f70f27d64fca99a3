/*
 * Shows a WebView page for a URL or inline HTML passed in as extras, with an in-app image preview,
 * fullscreen video and back navigation through web history. initView sets up the WebView, the
 * fullscreen insets and back handling before initData loads the content. A tap on an image opens a
 * preview built from pageImageUrls, which collectPageImages fills asynchronously by running script
 * in the page. Fullscreen video state is held in customVideoView, customVideoCallback and
 * binding.fullscreenVideo, and hideCustomVideo tears it down on back and on destroy.
 */
package com.ixrivel.feature.mall.ui.order

import android.annotation.SuppressLint
import app.mall.order.WebLongClickListener
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding2.WebViewBinding
import app.location2.MediaPermissionHelper as InsetUtils
import app.location2.ToastHelper
import app.mall.order.HiltMallCommonWebActivity
import app.mall.web.MallWebChromeClient
import app.mall.web.WebViewClientImpl
import app.util3.CommonHelpers
import app.util3.openImagePreview
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.AndroidApiHelper
import org.json.JSONArray
import kotlin.math.abs

@Route(path = "/mall/common_web")
class MallCommonWebActivity :
    HiltMallCommonWebActivity<WebViewBinding>(WebViewBinding::inflate) {

    @Autowired(name = "web_title", required = false)
    @JvmField var webTitle: String = ""

    @Autowired(name = "web_url", required = false)
    @JvmField var webUrl: String = ""

    @Autowired(name = "web_js_enabled", required = false)
    @JvmField var webJsEnabled: Boolean = true

    /**
     * Lazy so that ViewConfiguration is only read at the first touch, after the activity has a
     * usable context.
     */
    private val touchSlop by lazy { ViewConfiguration.get(this).scaledTouchSlop }
    /**
     * Recorded on ACTION_DOWN so that ACTION_UP can tell a tap from a drag.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Trimmed, non-empty image sources from the last collectPageImages result; empty until that
     * script's result arrives or when it fails.
     */
    private var pageImageUrls: List<String> = emptyList()

    /**
     * Non-null only while a custom video view is showing; hideCustomVideo uses it as the showing
     * flag.
     */
    var customVideoView: View? = null
    var customVideoCallback: WebChromeClient.CustomViewCallback? = null

    override fun initView() {
        setBackVisible(true)
        // A blank or whitespace-only title leaves the default title in place.
        val cleanTitle = webTitle.trim()
        if (cleanTitle.isNotEmpty()) setTitleText(cleanTitle)
        setupWebView(binding.webView)
        setupFullscreenInsets()
        // Back first closes fullscreen video, then steps back in web history, and only finishes
        // when neither applies.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hideCustomVideo()) return
                val webView = binding.webView
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
    }

    override fun initData() {
        val url = webUrl.trim()
        // An empty URL shows a toast and hides the WebView without showing loading.
        if (url.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_web_url_empty))
            binding.webView.visibility = View.GONE
            return
        }
        showLoading()
        if (url.startsWith("http://", true) ||
            url.startsWith("https://", true)
        ) {
            binding.webView.loadUrl(url)
        } else if (url.startsWith("<")) {
            binding.webView.loadDataWithBaseURL(
                null, url, "text/html", "UTF-8", null
            )
        } else {
            binding.webView.loadDataWithBaseURL(
                null, url, "text/html", "UTF-8", null
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun setupWebView(webView: WebView) {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.settings.apply {
            javaScriptEnabled = webJsEnabled
            domStorageEnabled = true
            databaseEnabled = true
            setLoadWithOverviewMode(true)
            useWideViewPort = true
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
            // The helper is only called from API 26 (Android O), where the safe browsing setting
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AndroidApiHelper.disableSafeBrowsing(this)
            }
        }
        // Long presses on video links are consumed so no context menu is shown for them.
        webView.setOnLongClickListener(WebLongClickListener())
        webView.setWebChromeClient(MallWebChromeClient(this, 1))
        // A tap that stays within the touch slop opens the image preview for the hit image.
        webView.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.x
                    touchDownY = event.y
                    false
                }
                MotionEvent.ACTION_UP -> {
                    abs(event.x - touchDownX) <= touchSlop &&
                        abs(event.y - touchDownY) <= touchSlop &&
                        previewHitImage(view as WebView)
                }
                else -> false
            }
        }
        webView.setWebViewClient(WebViewClientImpl(this, 2))
    }

    private fun previewHitImage(webView: WebView): Boolean {
        // Only plain images and images inside links count; any other hit type leaves the tap to
        // the WebView.
        val result = webView.hitTestResult
        val type = result.type
        if (type != WebView.HitTestResult.IMAGE_TYPE &&
            type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {
            return false
        }
        val hit = result.extra?.trim() ?: ""
        // Inline data: URIs and video URLs are not previewed, so the tap passes through.
        if (hit.isEmpty() || hit.startsWith("data:", true) || hit.isVideoUrl()) {
            return false
        }
        // Each collected URL goes through CommonHelpers.addNormalizedString, then empty entries,
        // data: URIs and duplicates are dropped.
        val normalized = ArrayList<String>(pageImageUrls.size)
        for (url in pageImageUrls) {
            CommonHelpers.addNormalizedString(url, normalized)
        }
        val images = normalized
            .filter { it.isNotEmpty() && !it.startsWith("data:", true) }
            .distinct()
        // With collected images [a, b], hit b gives [a, b] starting at 1, hit c gives [a, b, c]
        // starting at 2, and no collected images gives [c] starting at 0.
        val finalImages = if (images.isEmpty()) {
            listOf(hit)
        } else if (hit in images) {
            images
        } else {
            images + listOf(hit)
        }
        val startIndex = finalImages.indexOf(hit).takeIf { it >= 0 } ?: 0
        openImagePreview(finalImages, startIndex, isH5Image = true)
        // Collection runs after the preview opens and its result arrives later, so the first tap
        // shows only the hit image and later taps show the whole page.
        if (pageImageUrls.isEmpty()) collectPageImages(webView)
        return true
    }

    fun collectPageImages(webView: WebView) {
        // evaluateJavascript hands back the script result as JSON text, so an array arrives as a
        // JSON array string and a missing result as "null".
        webView.evaluateJavascript(COLLECT_IMAGES_JS) { raw ->
            pageImageUrls =
                if (raw.isNullOrBlank() || raw == "null") {
                    emptyList()
                } else {
                    // Unparseable output yields an empty list instead of throwing.
                    runCatching {
                        val arr = JSONArray(raw)
                        buildList<String>(arr.length()) {
                            for (i in 0 until arr.length()) {
                                val value = arr.optString(i).trim()
                                if (value.isNotEmpty()) add(value)
                            }
                        }
                    }.getOrDefault(emptyList())
                }
        }
    }

    fun isVideoDownloadRequest(url: String, headers: Map<String, String>?): Boolean {
        if (url.isBlank()) return false
        val disposition = headers?.entries?.firstOrNull {
            it.key.equals("Content-Disposition", true)
        }?.value.orEmpty()
        if (disposition.contains("attachment", true)) return true
        if (url.startsWith("blob:", true)) return true
        return url.isVideoUrl() &&
            (url.contains("download", true) ||
                disposition.contains("filename", true))
    }

    private fun setupFullscreenInsets() {
        // Padding is applied only while the fullscreen container is visible and cleared otherwise;
        // the insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.fullscreenVideo) { view, insets ->
            if (view.visibility == View.VISIBLE) {
                applyFullscreenSafePadding(insets)
            } else {
                view.setPadding(0, 0, 0, 0)
            }
            insets
        }
    }

    fun applyFullscreenSafePadding(
        insets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(binding.root),
    ) {
        val fullscreenVideo = binding.fullscreenVideo
        // Falls back to the container's own root insets and does nothing when neither source has
        // insets, as before the view is attached.
        val current = insets ?: ViewCompat.getRootWindowInsets(fullscreenVideo) ?: return
        val bars = current.getInsets(WindowInsetsCompat.Type.systemBars())
        // The bottom padding takes the larger of this navigation inset and the system bar bottom,
        // e.g. 63 over 48.
        val navigationBottom = InsetUtils.getNavigationBarInset(fullscreenVideo, current, 4)
        fullscreenVideo.setPadding(
            bars.left,
            bars.top,
            bars.right,
            maxOf(navigationBottom, bars.bottom),
        )
    }

    /**
     * Skipped once the activity is destroyed or the WebView is detached, when running script would
     * be pointless. The script makes every video inline with controls and a hidden download
     * button, adds its style element only once by id, and plays muted briefly or seeks so a first
     * frame is drawn; invalidate then forces a redraw.
     */
    fun paintInlineVideos(webView: WebView) {
        if (isDestroyed || !webView.isAttachedToWindow) return
        webView.evaluateJavascript(ENABLE_INLINE_VIDEO_JS, null)
        webView.invalidate()
    }

    /**
     * Returns true only when a custom view was showing, which lets back handling consume the
     * press. State is cleared before onCustomViewHidden runs, so the callback sees the video as
     * already hidden.
     */
    fun hideCustomVideo(): Boolean {
        if (customVideoView == null) return false
        binding.fullscreenVideo.removeAllViews()
        binding.fullscreenVideo.visibility = View.GONE
        binding.fullscreenVideo.setPadding(0, 0, 0, 0)
        customVideoView = null
        val callback = customVideoCallback
        customVideoCallback = null
        callback?.onCustomViewHidden()
        return true
    }

    override fun initObserver() {}

    override fun onResume() {
        super.onResume()
        // The WebView resumes after the activity and pauses before it.
        binding.webView.onResume()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The fullscreen video is closed first so its callback is told before the WebView is
        // destroyed; about:blank, stopLoading and clearHistory end page activity before destroy,
        // and super runs last.
        hideCustomVideo()
        binding.webView.apply {
            loadUrl("about:blank")
            stopLoading()
            clearHistory()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Returns true, consuming a long press, only when a link, image or unknown hit points at a
         * video URL.
         */
        @JvmStatic fun `_init_$lambda$1`(view: View): Boolean {
            val result = (view as WebView).hitTestResult
            val url = result.extra.orEmpty()
            return when (result.type) {
                WebView.HitTestResult.SRC_ANCHOR_TYPE,
                WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE,
                WebView.HitTestResult.IMAGE_TYPE,
                WebView.HitTestResult.UNKNOWN_TYPE -> url.isVideoUrl()
                else -> false
            }
        }
        /**
         * Lowercase, because isVideoUrl lowercases the path before matching.
         */
        @JvmField val VIDEO_EXT = listOf(".mp4", ".webm", ".mov", ".m3u8", ".m4v", ".3gp")

        /**
         * Returns the currentSrc, or else the src, of every img element that has one, or an empty
         * array if the script throws.
         */
        const val COLLECT_IMAGES_JS =
            "(function(){try{return [].slice.call(document.querySelectorAll('img')).map(function(i){return i.currentSrc||i.src;}).filter(function(u){return !!u;});}catch(e){return [];}})();"
        const val ENABLE_INLINE_VIDEO_JS =
            "(function(){try{function paint(el){try{if(el.readyState>=1){var t=0.08;if(el.duration&&isFinite(el.duration)){t=Math.min(0.15,el.duration*0.02);}if((el.currentTime||0)<0.04){el.currentTime=t;}}if(el.videoWidth>0){el.dataset.ypPainted='1';return;}el.muted=true;el.playsInline=true;var p=el.play();function stop(){try{el.pause();if(el.currentTime>0.3){el.currentTime=0.05;}el.muted=false;}catch(e2){}}if(p&&p.then){p.then(function(){stop();if(el.videoWidth>0){el.dataset.ypPainted='1';}}).catch(function(){el.muted=false;});}else{stop();}}catch(e){}}function hook(el){el.setAttribute('playsinline','');el.setAttribute('webkit-playsinline','');el.setAttribute('preload','auto');el.setAttribute('controlslist','nodownload');try{el.controlsList.add('nodownload');}catch(e0){}el.disableRemotePlayback=true;el.controls=true;el.preload='auto';el.style.maxWidth='100%';el.style.width='100%';el.style.height='auto';el.style.display='block';el.style.objectFit='contain';if(el.dataset.ypHooked!=='1'){el.dataset.ypHooked='1';el.addEventListener('loadedmetadata',function(){paint(el);});el.addEventListener('loadeddata',function(){paint(el);});el.addEventListener('canplay',function(){paint(el);});el.addEventListener('seeked',function(){if(el.videoWidth>0){el.dataset.ypPainted='1';}});}if(el.readyState>=1){paint(el);}}if(!document.getElementById('yp-hide-video-download')){var s=document.createElement('style');s.id='yp-hide-video-download';s.textContent='video::-webkit-media-controls-download-button{display:none!important;}video::-internal-media-controls-download-button{display:none!important;}';document.head.appendChild(s);}document.querySelectorAll('video').forEach(hook);}catch(e){}})();"

        // Matches URLs whose path ends with one of the known video extensions.
        private fun String.isVideoUrl(): Boolean {
            val path = substringBefore('?').substringBefore('#').lowercase()
            return VIDEO_EXT.any { path.endsWith(it) }
        }
    }
}
