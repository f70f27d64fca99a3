/*
 * Displays a payment bottom sheet with a formatted price, an optional description, an optional
 * countdown to the payment deadline and a payment method picker; close and confirm go to
 * PaySheetClickListener. initView reads every value from the fragment arguments under fixed keys.
 * The countdown is a CountDownTimer held by the fragment: initView replaces it each time it runs
 * and onDestroyView cancels it, so it stops updating once the view is gone.
 */
package app.mall.order

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.core.view.isVisible
import app.base.BaseBottomSheetFragment
import app.binding2.MallPayBottomSheetBinding
import app.pay.PaySheetLauncher
import com.ixrivel.feature.mall.data.MallPaySheetConfig
import com.ixrivel.feature.mall.data.MallPaySheetResult
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

class PayBottomSheetFragment : BaseBottomSheetFragment<MallPayBottomSheetBinding>(PayBottomSheetInflater.FACTORY) {
    companion object {
        fun newInstance(config: MallPaySheetConfig, onPaid: (MallPaySheetResult) -> Unit): PayBottomSheetFragment =
            PaySheetLauncher.create(config, onPaid)

        /**
         * Rounds up to whole seconds and clamps negatives to zero: 1 ms gives 00:01, 0 gives
         * 00:00, -5000 gives 00:00 and 61000 gives 01:01. Minutes are not capped at 59, so one
         * hour reads 60:00.
         */
        fun formatCountdown(millis: Long): String {
            val totalSeconds = (max(0L, millis + 999L)) / 1000L
            val minutes = totalSeconds / 60L
            val seconds = totalSeconds % 60L
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }
    private var countDownTimer: CountDownTimer? = null
    @JvmField
    var onMethodChange: ((MallPaySheetResult) -> Unit)? = null
    override fun initView() {
        // Missing arguments read as 0.0, null or 0; takeIf turns a missing or non-positive expiry
        // into null, which hides the countdown.
        val config = MallPaySheetConfig(
            amount = requireArguments().getDouble("amount"),
            description = requireArguments().getString("description"),
            payExpireAtMillis = requireArguments().getLong("pay_expire_at").takeIf { it > 0L },
            preferredPayMethod = requireArguments().getString("preferred_pay_method"),
            prodChannelTypes = requireArguments().getIntegerArrayList("prod_channel_types")
        )
        val amount = config.amount
        // NaN, infinite or negative amounts display as 0. Amounts within 1e-9 of a whole number
        // drop the decimals, so 1200.0 shows 1,200 while 1234.5 shows 1,234.50, both with
        // Locale.CHINA comma grouping.
        val amountText = if (!amount.isInfinite() && !amount.isNaN() && amount >= 0.0) {
            val wholeAmount = amount.toLong()
            if (abs(amount - wholeAmount) < 1e-9) {
                String.format(Locale.CHINA, "%,d", wholeAmount)
            } else {
                String.format(Locale.CHINA, "%,.2f", amount)
            }
        } else {
            "0"
        }
        val priceText = "\u00a5" + amountText
        val priceSpannable = SpannableString(priceText)
        val displayMetrics = resources.displayMetrics
        // Sizes are converted from sp, so they follow the user's font scale.
        val symbolSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, displayMetrics).toInt()
        val amountSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40f, displayMetrics).toInt()
        // Small currency symbol, large bold amount.
        priceSpannable.setSpan(AbsoluteSizeSpan(symbolSizePx), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (priceText.length > 1) {
            priceSpannable.setSpan(AbsoluteSizeSpan(amountSizePx), 1, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceSpannable.setSpan(StyleSpan(Typeface.BOLD), 1, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvPayAmount.text = priceSpannable
        val description = config.description?.trim().orEmpty()
        binding.tvPayDescription.isVisible = description.isNotEmpty()
        binding.tvPayDescription.text = description
        val expireAt = config.payExpireAtMillis
        // Any earlier timer is cancelled first, so two timers never write to the same text view.
        countDownTimer?.cancel()
        countDownTimer = null
        if (expireAt == null) {
            binding.tvPayRemainingTime.isVisible = false
        } else {
            // Measured against the device wall clock via System.currentTimeMillis.
            val remaining = expireAt - System.currentTimeMillis()
            if (remaining <= 0L) {
                binding.tvPayRemainingTime.isVisible = true
                // A deadline that has already passed still shows the label, fixed at 00:00, and no
                // timer is started.
                binding.tvPayRemainingTime.text = getString(2131951907, formatCountdown(0L))
            } else {
                binding.tvPayRemainingTime.isVisible = true
                // Shown once immediately, so the label is filled before the timer's first tick.
                showRemainingTime(remaining)
                // Runs 500 ms past the deadline with a one-second interval; onFinish then sets
                // 00:00 explicitly, and each tick is rounded up by formatCountdown.
                countDownTimer = object : CountDownTimer(remaining + 500L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        showRemainingTime(millisUntilFinished)
                    }

                    override fun onFinish() {
                        showRemainingTime(0L)
                    }
                }.start()
            }
        }
        binding.paymentMethodView.setPaymentTitleVisible(false)
        binding.paymentMethodView.background = null
        // Currency is fixed to CNY. The selection is read from the view on confirm
        // (PaySheetClickListener), which hands it to onMethodChange, if set.
        binding.paymentMethodView.collectPayMethods(
            viewLifecycleOwner = viewLifecycleOwner,
            currency = "CNY",
            prodChannels = config.prodChannelTypes,
            selectedPrePayMethod = config.preferredPayMethod
        ) { _ -> }
        // Both controls share one listener class and are told apart by the second argument.
        binding.ivClose.setOnClickListener(PaySheetClickListener(this, 0))
        binding.tvPayConfirm.setOnClickListener(PaySheetClickListener(this, 1))
    }
    override fun onDestroyView() {
        // Cancelled before super.onDestroyView, so no tick or finish callback writes to the
        // binding after the view is torn down.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
    fun showRemainingTime(millis: Long) {
        // Fills the string resource's placeholder with the formatted time; called from initView
        // and from both timer callbacks.
        binding.tvPayRemainingTime.text = getString(2131951907, formatCountdown(millis))
    }
}
