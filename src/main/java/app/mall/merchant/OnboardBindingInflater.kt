/*
 * Inflates the merchant onboarding screen without a parent and builds its binding from the
 * FrameLayout root and thirteen looked-up views, including a compact and a full status banner with
 * their titles and subtitles. Every lookup must succeed, or a NullPointerException names the
 * missing resource, so the layout cannot drop any of these views without breaking inflation. Seven
 * further views are verified to exist, but the binding is built without them. Unlike the sheet
 * inflaters, it takes only a LayoutInflater and never attaches the root anywhere.
 */
package app.mall.merchant

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.card.MaterialCardView
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.ActivityMallMerchantOnboardBinding

object OnboardBindingInflater :
    (LayoutInflater) -> ActivityMallMerchantOnboardBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMallMerchantOnboardBinding {
        // With a null parent, the root's own layout_ attributes are not turned into layout params;
        // whoever uses the root as content supplies them.
        val root = inflater.inflate(R.layout.activity_mall_merchant_onboard, null, false)
        // id is reassigned before every lookup so the exception message reports the resource that
        // failed.
        var id = 2131362038
        val bottomBar = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131362178
        root.findViewById<MaterialCardView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363018
        root.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131362791
        root.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363177
        root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363380
        val layoutIncomplete = root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364062
        root.findViewById<NestedScrollView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364172
        // onboardSpacer, toolbarSpacer, topBar and bottomInsetSpacer are looked up as plain View,
        // so any view class in the layout satisfies them.
        val onboardSpacer = root.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364234
        val statusBanner = root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364235
        val statusBannerFull = root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364245
        val statusContent = root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364333
        root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365080
        val statusSubtitle = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365085
        val statusSubtitleFull = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365086
        val statusTitle = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365099
        val statusTitleFull = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365198
        root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365217
        val toolbarSpacer = root.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365218
        val topBar = root.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365221
        val bottomInsetSpacer = root.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Positional arguments must match the binding constructor exactly. Views of the same type,
        // such as the several LinearLayouts and TextViews, would compile in the wrong order and
        // bind silently to the wrong fields. The root must be a FrameLayout.
        return ActivityMallMerchantOnboardBinding(
            root as FrameLayout,
            bottomBar,
            layoutIncomplete,
            onboardSpacer,
            statusBanner,
            statusBannerFull,
            statusContent,
            statusSubtitle,
            statusSubtitleFull,
            statusTitle,
            statusTitleFull,
            toolbarSpacer,
            topBar,
            bottomInsetSpacer,
        )
    }
}
