/*
 * Applies one fixed padding value, either to listeners or to a view together with the current
 * window insets. accept and invoke hand the value straight to the received consumer or listener,
 * whatever the kind. onApplyWindowInsets branches on kind: kind 2 sets top and side margins and
 * kind 3 sets a bottom margin. The other kinds set bottom padding from the insets or from a
 * helper-measured navigation inset, except kinds 7 and 10, which are handed to activity methods.
 * Every branch that does not delegate passes the insets on unchanged.
 */
package app.common.error

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.location2.MediaPermissionHelper
import app.media.format.ListenerCallback
import app.media.playback.ValueConsumer
import app.media.util.ListenerConsumer
import app.media.util.ValueCallback
import com.ixrivel.feature.mall.ui.spirit.MallSpiritAlarm110Activity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity

/**
 * 把固定的 padding 和窗口 insets 一起应用到 view，kind 决定具体做法。
 */
class PaddingInsetsListener(
    val padding: Int,
    val kind: Int,
) : ValueCallback, ListenerConsumer, OnApplyWindowInsetsListener {
    /**
     * The value must be a ValueConsumer, which receives padding with no insets involved.
     */
    override fun accept(value: Any?) { (value as ValueConsumer).onValue(padding) }

    /**
     * Works like accept, but the value must be a ListenerCallback at runtime.
     */
    override fun invoke(value: Any?) { (value as ListenerCallback).onPaddingChanged(padding) }

    override fun onApplyWindowInsets(view: View, initialPadding: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            2 -> {
                // The top margin is the inset top plus 8 dp converted with the screen density,
                // e.g. 24 + 8 × 2.5 = 44 px. Padding sets both the start and end margins.
                val topInset = initialPadding.getInsets(1).top + (8 * view.getResources().getDisplayMetrics().density).toInt()
                val lp = view.getLayoutParams() as FrameLayout.LayoutParams
                lp.topMargin = topInset
                lp.setMarginStart(padding)
                lp.setMarginEnd(padding)
                view.setLayoutParams(lp)
            }
            3 -> {
                val navInset = MediaPermissionHelper.getNavigationBarInset(view, initialPadding, 4)
                val lp = view.getLayoutParams() as FrameLayout.LayoutParams
                // A negative inset from the helper counts as zero, so the margin never drops below
                // padding. An inset of −5 with padding 16 gives 16, and 30 gives 46.
                val targetMargin = padding + if (navInset < 0) 0 else navInset
                // Layout params are reassigned only when the margin changes, so a repeat insets
                // pass with the same values does not request another layout.
                if (lp.bottomMargin != targetMargin) {
                    lp.bottomMargin = targetMargin
                    view.setLayoutParams(lp)
                }
            }
            4 -> {
                // Kinds 4, 5 and 6 all set the bottom padding to the inset bottom plus padding and
                // leave the other three sides as they are.
                val barPadding = initialPadding.getInsets(7).bottom + padding
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), barPadding)
            }
            5 -> {
                val barPadding = initialPadding.getInsets(7).bottom + padding
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), barPadding)
            }
            6 -> {
                val barPadding = initialPadding.getInsets(7).bottom + padding
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), barPadding)
            }
            // Kind 7 delegates entirely, and its return value takes the place of the unchanged
            // insets.
            7 -> return MallSpiritAlarm110Activity.onBottomInsets(padding, view, initialPadding)
            8 -> {
                // Here the helper's navigation inset is added without the negative clamp used in
                // kind 3. Kinds 9, 11, 12, 13 and any unlisted kind do the same.
                val navBottom = padding + MediaPermissionHelper.getNavigationBarInset(view, initialPadding, 4)
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navBottom)
            }
            9 -> {
                val navBottom = padding + MediaPermissionHelper.getNavigationBarInset(view, initialPadding, 4)
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navBottom)
            }
            // Kind 10 likewise returns whatever the order-list activity's handler returns.
            10 -> return MallSpiritOrderListActivity.onApplyNavigationBarInset(padding, view, initialPadding)
            11 -> {
                val navBottom = padding + MediaPermissionHelper.getNavigationBarInset(view, initialPadding, 4)
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navBottom)
            }
            12 -> {
                val navBottom = padding + MediaPermissionHelper.getNavigationBarInset(view, initialPadding, 4)
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navBottom)
            }
            13 -> {
                val navBottom = padding + MediaPermissionHelper.getNavigationBarInset(view, initialPadding, 4)
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navBottom)
            }
            else -> {
                val navBottom = padding + MediaPermissionHelper.getNavigationBarInset(view, initialPadding, 4)
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navBottom)
            }
        }
        return initialPadding
    }
}
