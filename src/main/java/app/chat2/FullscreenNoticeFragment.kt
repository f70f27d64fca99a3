/*
 * Shows a text passed in the arguments in a full-screen dialog. The dialog closes when the
 * background is tapped. The locate button runs dismissCallback and then closes the dialog. The
 * lifecycle hooks split the work: onCreate sets the style and onCreateView inflates the binding.
 * onViewCreated fills the text, wires the clicks and sets the insets listener, and onStart, which
 * runs later, styles the window. onDestroyView drops the binding and the callback. The locate
 * button's bottom margin is kept at a base margin plus the navigation bar inset.
 */
package app.chat2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import android.widget.FrameLayout
import app.location2.MediaPermissionHelper
import app.ui.EdgeToEdgeHelper
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.ViewCompat
import ui.binding.ImItfNoticeFragmentBinding
import windowstyle.WindowStyleHelper

/**
 * 全屏展示内容的对话框 Fragment。
 *
 * 内容通过 arguments 中的 "content" 传入。
 */
class FullscreenNoticeFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! in onViewCreated depends on
     * that window.
     */
    private var binding: ImItfNoticeFragmentBinding? = null
    /**
     * Run only by the locate button, before dismiss. It is cleared in onDestroyView, so the caller
     * must set it again for any new view.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 全屏无标题
        setStyle(DEFAULT_STYLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false keeps the view detached; the fragment attaches the returned root itself.
        binding = ImItfNoticeFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        dismissCallback = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only while the fragment is shown as a dialog; otherwise none of this
        // styling happens.
        dialog?.window?.apply {
            setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A transparent background leaves only the layout's own drawing visible across the
            // whole window.
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            // 由窗口绘制系统栏背景
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 状态条/导航条主题
            WindowStyleHelper.setDecorFitsSystemWindows(this, false)
            setStatusBarColor(android.graphics.Color.parseColor("#F2F2F2"))
            setNavigationBarColor(android.graphics.Color.parseColor("#F2F2F2"))
            // Light-appearance flags switch the bar icons to dark, so they stay readable on the
            // light bar colours set above.
            WindowInsetsControllerCompat(this, decorView).apply { isAppearanceLightStatusBars = true; isAppearanceLightNavigationBars = true }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or missing key shows an empty text rather than failing.
        val content = arguments?.getString(ARG_CONTENT).orEmpty()
        binding!!.tvNoticeContent.text = content

        // 点击空白处关闭
        binding!!.root.setOnClickListener { dismiss() }
        // 内容区域点击不向外传递
        binding!!.tvNoticeContent.setOnClickListener { }
        // 定位到聊天
        binding!!.llLocateToChat.setOnClickListener {
            dismissCallback?.invoke()
            dismiss()
        }
        // 适配 SystemBars
        val lp = binding!!.llLocateToChat.layoutParams as? android.widget.FrameLayout.LayoutParams
        // The base is read once, before any insets arrive, so later passes never add the inset
        // twice. For example, a margin of 20 px with an inset of 48 gives 68 on every pass. If the
        // params are not FrameLayout ones, im_size_45 is the base.
        val padding = lp?.bottomMargin ?: resources.getDimensionPixelSize(R.dimen.im_size_45)
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.llLocateToChat) { v, insets ->
            // A negative inset counts as 0; the params are reassigned only when the margin changes.
            val navInset = MediaPermissionHelper.getNavigationBarInset(v, insets, 4)
            // This is a hard cast, so the button must sit in a FrameLayout when insets are
            // dispatched.
            val params = v.layoutParams as FrameLayout.LayoutParams
            val targetMargin = padding + if (navInset < 0) 0 else navInset
            if (params.bottomMargin != targetMargin) {
                params.bottomMargin = targetMargin
                v.layoutParams = params
            }
            // The insets are returned unchanged, so other views in the hierarchy still receive
            // them.
            insets
        }
        EdgeToEdgeHelper.requestApplyInsets(binding!!.llLocateToChat)
    }

    companion object {
        /**
         * Passed to setStyle as the style value; 0 is the same value as
         * DialogFragment.STYLE_NORMAL.
         */
        const val DEFAULT_STYLE = 0
        private const val ARG_CONTENT = "content"
    }
}
