/*
 * Shows a list of selectable pay options built from pay channels, loaded either through one shared
 * service or a caller-supplied source, or passed in directly. Every load path ends in setChannels,
 * which flattens each channel's pay methods into options, removes duplicates, picks the preferred
 * one and hands off to renderItems to build the rows. renderItems rebuilds every row on each call,
 * and a tap calls it again with the tapped index. selectedPayMethod and selectedChannelCode hold
 * the current choice, and onPayMethodChanged is told about taps. Set compact before channels are
 * shown, because it is read only while rows are built.
 */
package com.ixrivel.feature.mall.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.core.model.mall.resolveDisplayName
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.MallPaymentService
import com.ixrivel.feature.mall.data.PayChannel
import databinding.MallPaymentMethodBinding
import image.ImageLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Payment method selector view.
 * Supports both default (card) and compact (single-line) modes.
 */
class MallPaymentMethodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Built by hand in init from the inflated layout; container receives the option rows and
     * dividers.
     */
    val binding: MallPaymentMethodBinding

    /**
     * Picks the row layout, the selected-state icon and whether dividers are added; a change takes
     * effect only on the next renderItems.
     */
    var compact: Boolean = false

    /** Emits the `payMethod` string of the currently selected option. */
    var onPayMethodChanged: ((String) -> Unit)? = null

    /**
     * Set by setChannels and by row taps, and reset to null when no option survives filtering.
     */
    var selectedPayMethod: String? = null
        private set

    var selectedChannelCode: String? = null
        private set

    init {
        orientation = VERTICAL
        background = context.getDrawable(R.drawable.bg_payment_card)

        // Inflating with this as parent attaches the layout's children here, so the lookups below
        // search this view; a missing id throws.
        LayoutInflater.from(context).inflate(R.layout.view_mall_payment_method, this)
        val container = ViewBindings.findChildViewById<LinearLayout>(this, R.id.container)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.container))
        val tvPaymentTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tvPaymentTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvPaymentTitle))
        binding = MallPaymentMethodBinding(this, container, tvPaymentTitle)

        binding.run {
            context.obtainStyledAttributes(attrs, R.styleable.MallPaymentMethodView).apply {
                // Only a non-blank value at styleable index 0 replaces the layout's default title.
                getString(0)?.let { if (it.isNotBlank()) tvPaymentTitle.text = it }
                recycle()
            }
        }
    }

    /**
     * Loads the pay channels for [currency] in the owner's lifecycle scope and shows them,
     * using [channels] instead of loading when given.
     */
    fun loadChannels(
        lifecycleOwner: LifecycleOwner,
        currency: String = "CNY",
        channels: List<PayChannel>? = null,
        preferredPayMethod: String?,
        onLoaded: ((List<PayChannel>) -> Unit)?
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Passed-in channels skip the service. Other failures become an empty list, which
            // hides the view, but cancellation is rethrown so the coroutine stops when the
            // lifecycle scope is cancelled.
            val result = channels
                ?: runCatching { paymentService.getChannels(currency) }
                    .onFailure { if (it is CancellationException) throw it }
                    .getOrNull().orEmpty()
            setChannels(preferredPayMethod, result)
            // Runs after rendering and gets the unfiltered channel list, even when it is empty.
            onLoaded?.invoke(result)
        }
    }

    /**
     * Loads the channels for [currency] limited to [prodChannels] and shows them, selecting
     * [selectedPrePayMethod] when offered; [onSelected] gets the pay method of each option tapped.
     */
    fun collectPayMethods(
        viewLifecycleOwner: LifecycleOwner,
        currency: String,
        prodChannels: List<Int>?,
        selectedPrePayMethod: String?,
        onSelected: (String) -> Unit
    ) {
        // Assigned before the load starts, replacing any earlier listener, so taps on the rendered
        // rows reach onSelected.
        onPayMethodChanged = onSelected
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns any failure into an empty list, so setChannels hides the view.
            val result = runCatching { paymentService.getChannels(currency, prodChannels) }.getOrNull().orEmpty()
            setChannels(selectedPrePayMethod, result)
        }
    }

    /** Loads the channels [source] gives for [prodChannelTypes] and shows them, keeping [priorSelectedIdentifier] selected when offered. */
    fun collectPayMethods(
        activity: LifecycleOwner,
        prodChannelTypes: List<Int>? = null,
        priorSelectedIdentifier: String?,
        source: suspend (List<Int>?, String?) -> List<PayChannel>,
    ) {
        activity.lifecycleScope.launch {
            // The source receives the prior identifier as well as the type filter, and a failure
            // again leaves an empty, hidden list.
            val result = runCatching { source(prodChannelTypes, priorSelectedIdentifier) }.getOrNull().orEmpty()
            setChannels(priorSelectedIdentifier, result)
        }
    }

    /**
     * Sets available channels and auto-selects the one matching [preferredPayMethod].
     * Each channel may expose multiple pay methods, so they are flattened.
     */
    fun setChannels(preferredPayMethod: String?, channels: List<PayChannel>) {
        val items = channels.flatMap { pc ->
            val code = pc.channelCode?.trim()?.takeIf { it.isNotEmpty() } ?: return@flatMap emptyList()
            val channelName = pc.channelName.resolveDisplayName(code)
            val methods = pc.payMethods.orEmpty()
            if (methods.isEmpty()) {
                // A channel with no pay methods becomes one option whose payMethod is the channel
                // code itself.
                return@flatMap listOf(
                    SelectablePayOption(code, code, channelName, pc.channelIcon)
                )
            }

            // The method name is added to the label only when the channel offers more than one
            // method.
            val showMethodSuffix = methods.size > 1
            methods.mapNotNull { pm ->
                val payMethod = pm.payMethod?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                val methodDisplay = (pm.methodName?.trim()?.takeIf { it.isNotEmpty() } ?: payMethod)
                val display = when {
                    !showMethodSuffix -> channelName
                    // With methods APP and H5 under channel name N, the labels are "N" and
                    // "N(H5)"; H5 is used when methodName is blank.
                    payMethod.equals("APP", ignoreCase = true) -> channelName
                    else -> "$channelName($methodDisplay)"
                }
                SelectablePayOption(
                    channelCode = code,
                    payMethod = payMethod,
                    displayName = display,
                    iconUrl = pc.channelIcon
                )
            }
        }.distinctBy { "${it.channelCode.uppercase()}#${it.payMethod.uppercase()}" }

        // Nothing to choose: the rows are cleared, the view is hidden and the selection is reset.
        if (items.isEmpty()) {
            binding.container.removeAllViews()
            visibility = GONE
            selectedPayMethod = null
            selectedChannelCode = null
            return
        }
        visibility = VISIBLE

        val pref = preferredPayMethod?.trim()?.takeIf { it.isNotEmpty() }
        // The preference matches either the code or the method, ignoring case. With pref "wx" and
        // options [ALIPAY#APP, WX#APP], index 1 is chosen; no match or no preference gives -1,
        // which is coerced to 0.
        val selectedIndex = items
            .indexOfFirst { pref != null && (it.channelCode.equals(pref, true) || it.payMethod.equals(pref, true)) }
            .coerceAtLeast(0)
        selectedPayMethod = items[selectedIndex].payMethod
        selectedChannelCode = items[selectedIndex].channelCode
        renderItems(selectedIndex, items)
    }

    /**
     * Clears and rebuilds every row. If selectedIndex is outside items, no row is drawn as
     * selected.
     */
    fun renderItems(selectedIndex: Int, items: List<SelectablePayOption>) {
        binding.container.removeAllViews()

        val inflater = LayoutInflater.from(context)

        items.forEachIndexed { index, item ->
            val container = binding.container

            // Add divider between items (default mode only)
            if (index > 0 && !compact) {
                // A 1px divider goes before every row except the first.
                container.addView(
                    View(context).apply {
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            (1)
                        )
                        setBackgroundColor(0xFFEDEDED.toInt())
                    }
                )
            }

            val itemView: View = if (compact) {
                // Inflated without attaching, so the row is added only after it is filled in.
                inflater.inflate(R.layout.item_payment_method_compact, container, false)
            } else {
                inflater.inflate(R.layout.item_payment_method, container, false)
            }

            val ivPaymentIcon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.ivPaymentIcon)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.ivPaymentIcon))
            val ivSelect = ViewBindings.findChildViewById<ImageView>(itemView, R.id.ivSelect)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.ivSelect))
            val tvPaymentName = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvPaymentName)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tvPaymentName))
            // The click listener and addView need the root of both item layouts to be a
            // LinearLayout.
            val root = itemView as LinearLayout
            val selected = index == selectedIndex

            tvPaymentName.text = item.displayName

            // 2) 选中态图标（两个布局都有 ivSelect）
            val iconRes1 = if (selected) {
                if (compact) R.drawable.ic_pay_option_select_yes
                else R.drawable.ic_dialog_checkbox_checked
            } else {
                R.drawable.ic_checkbox_unchecked_grey
            }
            ivSelect.setImageResource(iconRes1)

            // 3) 渠道图标（两个布局都有 ivPaymentIcon）
            val fallbackIcon = when (item.channelCode.uppercase()) {
                "WECHAT", "WX", "WECHAT_PAY" -> R.drawable.ic_payment_wechat
                else -> R.drawable.ic_payment_alipay
            }
            // Codes WECHAT, WX and WECHAT_PAY use the WeChat icon and every other code uses the
            // Alipay icon. That icon is shown when there is no URL and is passed as both fallbacks
            // when there is one.
            val url1 = item.iconUrl?.trim().orEmpty()
            if (url1.isNotEmpty()) {
                ImageLoader.loadImage(
                    context,
                    url1,
                    ivPaymentIcon,
                    fallbackIcon,
                    fallbackIcon,
                    0
                )
            } else {
                ivPaymentIcon.setImageResource(fallbackIcon)
            }

            // 5) 点击事件
            root.setOnClickListener {
                // The tap updates state first, so the listener reads the new selection. The list
                // is then rebuilt with this index from the same captured items, which replaces
                // this row.
                selectedPayMethod = item.payMethod
                selectedChannelCode = item.channelCode
                renderItems(index, items)
                onPayMethodChanged?.invoke(item.payMethod)
            }

            container.addView(root)
        }
    }

    fun setPaymentTitleVisible(visible: Boolean) {
        binding.tvPaymentTitle.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * For channels without methods, payMethod equals channelCode.
     */
    data class SelectablePayOption(
        val channelCode: String,
        val payMethod: String,
        val displayName: String,
        val iconUrl: String?
    )

    companion object {
        /**
         * Lazy, so one service is created on first use and shared by every instance of this view.
         */
        private val paymentService by lazy { MallPaymentService() }
    }

}
