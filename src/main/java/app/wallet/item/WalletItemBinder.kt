/*
 * Styles an image-and-text row panel as PUBLIC or PRIVATE and fills in its name, subtitle, avatar
 * and action button. bindItem first runs the style branch, which sets the background, padding,
 * text colors, value typeface and the action's width, background and text color. It then writes
 * the content that both styles share. Both branches set the same properties, so rebinding a reused
 * panel with the other style leaves nothing from the earlier style. dpToPx turns the dp sizes into
 * pixels.
 */
package app.wallet.item

import android.content.Context
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.location2.MediaPermissionHelper
import app.ui.binding2.ImageTextPanelBinding
import com.ixrivel.feature_mall.R
import wallet.WalletItemType

object WalletItemBinder {

    /**
     * Every call replaces the action's text, visibility and click listener, so the most recent
     * bind decides what a tap does.
     */
    fun bindItem(
        binding: ImageTextPanelBinding,
        style: WalletItemType = WalletItemType.PUBLIC,
        displayName: String,
        avatarUrl: String?,
        subtitle: String?,
        showRightImage: Boolean = false,
        actionText: String?,
        action: () -> Unit,
        showAction: Boolean = true,
    ) {
        val context = binding.rootView.context

        when (style) {
            WalletItemType.PUBLIC -> {
                binding.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
                binding.rootView.setPaddingRelative(
                    dpToPx(context, 14),
                    dpToPx(context, 12),
                    dpToPx(context, 14),
                    dpToPx(context, 12)
                )
                binding.valueText.setTextColor(
                    ContextCompat.getColor(context, R.color.label_primary)
                )
                binding.unitText.setTextColor(
                    ContextCompat.getColor(context, R.color.label_tertiary)
                )
                // PUBLIC applies bold on top of the current typeface, while PRIVATE derives a
                // normal-style typeface, so each style sets its own weight.
                binding.valueText.setTypeface(binding.valueText.typeface, Typeface.BOLD)

                // The cast requires titleText to sit in a ConstraintLayout. The params are
                // assigned back so that the new width takes effect; for example, 78dp at density
                // 2.0 gives 156px.
                val actionLayoutParams = binding.titleText.layoutParams as ConstraintLayout.LayoutParams
                actionLayoutParams.width = dpToPx(context, 78)
                binding.titleText.layoutParams = actionLayoutParams
                binding.titleText.setBackgroundResource(R.drawable.bg_alipay_account_action_public)
                binding.titleText.setTextColor(
                    ContextCompat.getColor(context, android.R.color.white)
                )
            }

            WalletItemType.PRIVATE -> {
                binding.rootView.background = null
                // The horizontal padding is read as a pixel size from a dimension resource, so
                // unlike the vertical 12dp it does not go through dpToPx.
                val mineHorizontalPadding = context.resources.getDimensionPixelSize(R.dimen.popup_radius)
                val mineVerticalPadding = dpToPx(context, 12)
                binding.rootView.setPaddingRelative(
                    mineHorizontalPadding,
                    mineVerticalPadding,
                    mineHorizontalPadding,
                    mineVerticalPadding
                )
                binding.valueText.setTextColor(
                    ContextCompat.getColor(context, android.R.color.white)
                )
                binding.unitText.setTextColor(
                    ContextCompat.getColor(context, R.color.green_darker)
                )
                binding.valueText.setTypeface(Typeface.create(binding.valueText.typeface, Typeface.NORMAL))

                val actionLayoutParams = binding.titleText.layoutParams as ConstraintLayout.LayoutParams
                actionLayoutParams.width = dpToPx(context, 68)
                binding.titleText.layoutParams = actionLayoutParams
                binding.titleText.setBackgroundResource(R.drawable.bg_alipay_btn_mine)
                binding.titleText.setTextColor(
                    ContextCompat.getColor(context, R.color.green)
                )
            }
        }

        binding.valueText.text = displayName
        // A null or whitespace-only subtitle becomes empty and hides unitText; "  Savings " is
        // shown as "Savings".
        val unitText = subtitle?.trim().orEmpty()
        binding.unitText.text = unitText
        binding.unitText.isVisible = unitText.isNotEmpty()
        // PRIVATE always hides the right image, whatever showRightImage says.
        binding.rightImage.isVisible = style == WalletItemType.PUBLIC && showRightImage
        val avatarUrl = avatarUrl?.trim().orEmpty()
        // A null or blank URL sets the default avatar directly without starting a load; otherwise
        // the default avatar is passed to the loader twice.
        if (avatarUrl.isEmpty()) {
            binding.leftImage.setImageResource(R.drawable.ic_avatar_default)
        } else {
            MediaPermissionHelper.loadCenterCropImageDefaults(
                binding.rootView.context,
                avatarUrl,
                binding.leftImage,
                R.drawable.ic_avatar_default,
                R.drawable.ic_avatar_default,
                0
            )
        }
        binding.titleText.text = actionText
        binding.titleText.isVisible = showAction
        binding.titleText.setOnClickListener { action.invoke() }
    }

    /**
     * The result truncates toward zero: 14dp at density 2.75 is 38.5, which is returned as 38.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
