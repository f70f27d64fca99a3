/*
 * Inflates a ViewBinding through the constructor's inflate function, styles the status bar and
 * wires a shared title bar once the view exists, then runs initView, initData and initObserver in
 * that order. Loading is shown on a hosting BaseActivity when there is one, else on a per-view
 * LoadingOverlayController; registerBaseEvents feeds a BaseViewModel's loading state and toasts
 * into these.
 */
package com.ixrivel.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.core.R
import com.alibaba.android.arouter.launcher.ARouter
import app.util3.AndroidUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.location2.LoadingOverlayController
import app.location2.OverlayRegistry
import app.location2.ToastHelper

abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, so
     * deferred code should check isBindingReady.
     */
    private var _binding: VB? = null
    /**
     * Built lazily by showLoading when no BaseActivity hosts the fragment, then reused for the
     * rest of the view's life.
     */
    private var loadingDialogHost: LoadingOverlayController? = null
    val binding: VB
        get() = _binding!!


    val isBindingReady: Boolean get() = _binding != null


    open fun isImmersionBarEnabled(): Boolean = true


    /**
     * A status_bar_view wins over a title view; with neither, the bar is only made transparent.
     */
    open fun initImmersionBar() {
        val statusBarView = view?.findViewById<View>(R.id.status_bar_view)
        val titleBar = view?.findViewById<View>(R.id.title)
        val bar = ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
        if (statusBarView != null) {
            bar.statusBarView(statusBarView)
        } else if (titleBar != null) {
            bar.titleBar(titleBar)
        }
        bar.statusBarColor(android.R.color.transparent)
        bar.init()
        bar.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Needs a created view, since viewLifecycleOwner throws otherwise; both collectors stop below
     * STARTED and restart on the next start.
     */
    fun <VM : BaseViewModel> registerBaseEvents(viewModel: VM) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Loading values true, true, false give one showLoading and one hideLoading.
                    viewModel.baseUiState.map { it.isLoading }.distinctUntilChanged().collect { loading ->
                        if (loading) showLoading() else hideLoading()
                    }
                }
                launch {
                    // Collection runs only while the view is at least STARTED, so the fragment
                    // is attached when requireContext is called.
                    viewModel.toastMessages.collect { AndroidUtils.showMessage(requireContext(), it) }
                }
            }
        }
    }


    /** The title bar's own view [id], else the shared bar's [sharedId]. */
    private fun <T : View> barView(id: Int, sharedId: Int): T? = view?.findViewById<T>(id) ?: view?.findViewById<T>(sharedId)


    fun setTitleText(@StringRes resId: Int) {
        barView<TextView>(R.id.title_text, R.id.tv_title)?.setText(resId)
    }


    fun setTitleText(title: String) {
        barView<TextView>(R.id.title_text, R.id.tv_title)?.text = title
    }


    /**
     * A hosting BaseActivity takes over loading entirely, so no controller is created.
     */
    open fun showLoading(message: String = "加载中...") {
        val activity = activity
        if (activity is BaseActivity<*>) {
            activity.showLoading(message)
            return
        }
        val loadingController = loadingDialogHost
            ?: LoadingOverlayController(
                viewLifecycleOwner.lifecycleScope,
                OverlayRegistry.getOrCreate(requireActivity()),
                0L
            ).also { loadingDialogHost = it }
        loadingController.showDelayed(message)
    }


    /**
     * Does nothing when no BaseActivity hosts the fragment and showLoading never ran.
     */
    open fun hideLoading() {
        val activity = activity
        if (activity is BaseActivity<*>) {
            activity.hideLoading()
            return
        }
        loadingDialogHost?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs before initView and initData so router-injected fields are set when those
        // hooks read them.
        ARouter.getInstance().inject(this)
        if (isImmersionBarEnabled()) {
            initImmersionBar()
        }
        // Back finishes the whole activity rather than popping this fragment.
        barView<ImageView>(R.id.back, R.id.iv_back)?.setOnClickListener { activity?.finish() }
        this.view?.findViewById<ImageView>(R.id.img)?.setOnClickListener { onRightClick(it) }
        this.view?.findViewById<ImageView>(R.id.second_img)?.setOnClickListener {
            onRightSecondaryClick(it)
        }
        initView()
        initData()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller holds this view's lifecycleScope, so it is reset and dropped; the next
        // view builds a fresh one.
        loadingDialogHost?.reset()
        loadingDialogHost = null
        _binding = null
    }

    abstract fun initView()

    abstract fun initData()

    open fun initObserver() {}

    open fun onRightClick(view: View) {

    }

    open fun onRightSecondaryClick(view: View) {

    }

    fun setBackVisible(visible: Boolean) {
        // GONE, so a hidden back button takes no layout space.
        barView<View>(R.id.back, R.id.iv_back)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
