package com.ixrivel.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.core.R
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.location2.LoadingOverlay
import app.location2.LoadingOverlayController
import app.location2.OverlayRegistry
import app.location2.ResourceText
import app.location2.TextMessage
import app.location2.ToastHelper
import app.location2.ToastMessage

/**
 * Activity base: inflates the binding, sets the status bar, wires the common title bar (back, img,
 * second_img, title_text) and then calls initView, initData and initObserver in that order.
 */
abstract class BaseActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity(), BaseComponent {

    lateinit var binding: VB
    private var loadingDialogHost: LoadingOverlayController? = null

    override val loadingOverlay: LoadingOverlay
        get() = OverlayRegistry.getOrCreate(this)

    open fun isImmersionBarEnabled(): Boolean = true

    /** false lets content draw under the system bars; subclasses returning false set it up themselves. */
    open fun isFitsSystemWindows(): Boolean = true

    open fun setupImmersionBar() {
        val statusBarView = findViewById<View>(R.id.status_bar_view)
        val titleBar = findViewById<View>(R.id.title)
        val bar = ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
        if (statusBarView != null) {
            bar.statusBarView(statusBarView)
        } else if (titleBar != null) {
            bar.titleBar(titleBar)
        }
        bar.init()
    }

    open fun initTitleBar() {
        // A layout without back, img or second_img simply gets no listener for that view.
        backView()?.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.img)?.setOnClickListener { onRightClick(it) }
        findViewById<ImageView>(R.id.second_img)?.setOnClickListener { onRightSecondaryClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, isFitsSystemWindows())
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        ARouter.getInstance().inject(this)
        if (isImmersionBarEnabled()) {
            setupImmersionBar()
        }
        initTitleBar()
        // Order is fixed: views, then data, then observers.
        initView()
        initData()
        initObserver()
    }

    override fun onDestroy() {
        loadingDialogHost?.reset()
        loadingDialogHost = null
        super.onDestroy()
    }

    abstract fun initView()

    abstract fun initData()

    open fun initObserver() {}

    open fun onRightClick(view: View) {}

    open fun onRightSecondaryClick(view: View) {}

    /** Shows the ViewModel's loading state and toasts while this screen is at least STARTED. */
    fun <VM : BaseViewModel> registerBaseEvents(viewModel: VM) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.baseUiState.map { it.isLoading }.distinctUntilChanged().collect { loading ->
                        if (loading) showLoading() else hideLoading()
                    }
                }
                launch {
                    viewModel.toastMessages.collect { onToastMessage(it) }
                }
            }
        }
    }

    override fun onToastMessage(message: ToastMessage) {
        val text = when (message) {
            is TextMessage -> message.message
            is ResourceText -> getString(message.resId, *message.formatArgs.toTypedArray())
            else -> return
        }
        ToastHelper.showMessage(this, text)
    }

    override fun showLoading() {
        showLoading("加载中...")
    }

    open fun showLoading(message: String) {
        // Created on first use and reused until the activity is destroyed.
        val loadingController = loadingDialogHost
            ?: LoadingOverlayController(lifecycleScope, loadingOverlay, 0L)
                .also { loadingDialogHost = it }
        loadingController.showDelayed(message)
    }

    override fun hideLoading() {
        // Does nothing if showLoading never created a controller.
        loadingDialogHost?.hide()
    }

    /** The title bar's own view [id], else the shared bar's [sharedId]. */
    private fun <T : View> barView(id: Int, sharedId: Int): T? = findViewById<T>(id) ?: findViewById<T>(sharedId)

    /** The back arrow: back, the shared bar's iv_back, or btn_back (follow/fans, edit cover). */
    private fun backView(): View? = barView(R.id.back, R.id.iv_back) ?: findViewById(R.id.btn_back)

    fun setTitleText(@StringRes resId: Int) {
        barView<TextView>(R.id.title_text, R.id.tv_title)?.setText(resId)
    }

    fun setTitleText(title: String) {
        barView<TextView>(R.id.title_text, R.id.tv_title)?.text = title
    }

    fun setBackVisible(visible: Boolean) {
        backView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the title bar's right icon (img, or the shared bar's iv_right_icon) with [resId] and runs [block] on its click. */
    fun setRightIcon(resId: Int, block: () -> Unit) = setRightIconClick(resId) { block() }

    /** setRightIcon whose click handler takes the clicked icon. */
    fun setRightIconClick(resId: Int, onClick: (View) -> Unit) {
        barView<ImageView>(R.id.img, R.id.iv_right_icon)?.apply {
            setImageResource(resId)
            visibility = View.VISIBLE
            setOnClickListener(onClick)
        }
    }
}
