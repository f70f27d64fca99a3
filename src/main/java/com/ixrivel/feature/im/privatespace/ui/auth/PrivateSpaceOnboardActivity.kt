/*
 * Runs the private-space onboarding: a three-card feature carousel, an agreement toggle, and an
 * open button that starts a chain of screens. Pressing open requires the agreement, then the entry
 * coordinator's eligibility check. After that, proceedAfterEligible either goes straight to
 * geo-fence range selection or first sends the user to the geo-fence screen in permission-only
 * mode. Each step runs through an activity-result launcher. An OK range result carries
 * fence_radius to the set-password screen, and an OK from that screen finishes onboarding.
 * Agreement state lives in the view model and is written through state.update.
 */
package com.ixrivel.feature.im.privatespace.ui.auth

import app.privatespace.auth.OnboardResultListener
import app.privatespace.auth.OnboardClickListener
import app.privatespace.auth.OnboardLinkSpan
import app.privatespace.auth.OnboardViewsLambda
import app.privatespace.auth.OnboardLifecycleCollector
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocationPermissionGate
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import app.privatespace.auth.PrivateSpaceOnboardBaseActivity
import app.privatespace.auth.PrivateSpaceOnboardFeature
import app.privatespace.auth.FeatureAdapter
import app.privatespace.auth.OnboardViewModel
import app.privatespace.auth.OnboardUiState
import app.privatespace.insets.installPrivateSpaceInsets
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.util3.Router
import app.ui.binding2.ActivityPrivateSpaceOnboardBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("unused")
@Route(path = "/im/private_space_onboard_activity")
class PrivateSpaceOnboardActivity :
    PrivateSpaceOnboardBaseActivity() {
    val viewModel: OnboardViewModel by viewModels()

    @Inject
    lateinit var entryCoordinator: PrivateSpaceEntryCoordinator

    @Inject
    lateinit var repository: PrivateSpaceRepository

    /**
     * This is public so other code can set it. While it is true, taps on the agreement row leave
     * the state unchanged.
     */
    @JvmField
    var suppressAgreementToggle = false

    /**
     * All three launchers are created as field initializers, as the Activity Result API requires.
     * Each gets its own OnboardResultListener index (0, 1, 2), so results can be told apart.
     */
    private val setPasswordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        OnboardResultListener(this, 0) as ActivityResultCallback<ActivityResult>,
    )

    private val selectRangeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        OnboardResultListener(this, 1) as ActivityResultCallback<ActivityResult>,
    )

    private val locationNeedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        OnboardResultListener(this, 2) as ActivityResultCallback<ActivityResult>,
    )

    private val bannerAdapter = FeatureAdapter()

    /**
     * List order sets the slide positions 0 to 2 that updateSlide indexes into. Each entry holds
     * the image, title and description resources.
     */
    private val featureCards = listOf(
        PrivateSpaceOnboardFeature(
            R.drawable.img_private_space_1,
            R.string.onboard_slide_title_1,
            R.string.onboard_slide_desc_1,
        ),
        PrivateSpaceOnboardFeature(
            R.drawable.img_private_space_2,
            R.string.onboard_slide_title_2,
            R.string.onboard_slide_desc_2,
        ),
        PrivateSpaceOnboardFeature(
            R.drawable.img_private_space_3,
            R.string.onboard_slide_title_3,
            R.string.onboard_slide_desc_3,
        ),
    )

    @Suppress("UNCHECKED_CAST")
    private val indicators: List<View> by lazy(OnboardViewsLambda(this, 0) as () -> List<View>)

    private fun bindFeatureCards() {
        // Clearing before adding keeps a repeat bind from duplicating the three cards.
        bannerAdapter.items.clear()
        bannerAdapter.items.addAll(featureCards)
        bannerAdapter.notifyDataSetChanged()
        binding.bannerFeatures.adapter = bannerAdapter
        // Each call adds another callback. Calling this method twice would therefore run
        // updateSlide twice per page change.
        binding.bannerFeatures.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateSlide(position)
                }
            },
        )
        // Renders slide 0 directly, so the title, description and indicators are set without
        // waiting for a page callback.
        updateSlide(0)
    }

    private fun onSetPasswordResult(result: ActivityResult) {
        // A cancel or any other non-OK result leaves the user on onboarding. Only success closes
        // it.
        if (result.resultCode != Activity.RESULT_OK) return
        finish()
    }

    private fun onLocationNeedResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // Location is prefetched again because permission was just obtained. Then the flow
        // continues exactly as the already-granted branch does.
        repository.prefetchAuthSessionLocation(false)
        navigateToSelectRange()
    }

    private fun onSelectRangeResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // A missing result intent or extra falls back to 200. A returned value such as 500 is
        // passed on unchanged.
        val fenceRadius = result.data?.getIntExtra("fence_radius", 200) ?: 200
        navigateToSetPassword(fenceRadius)
    }

    private fun navigateToSelectRange() {
        selectRangeLauncher.launch(Intent(this, PrivateSpaceGeoFenceActivity::class.java))
    }

    private fun navigateToSetPassword(fenceRadius: Int) {
        val intent = Intent(this, PrivateSpaceSetPasswordActivity::class.java)
            .putExtra("fence_radius", fenceRadius)
        setPasswordLauncher.launch(intent)
    }

    private fun onOpenClick() {
        // This reads agreementAccepted from events, while the toggle writes it to state. Both are
        // view-model flows.
        if (!viewModel.events.value.agreementAccepted) {
            ToastHelper.showMessage(this, getString(R.string.msg_private_space_please_agree_agreement))
            return
        }
        entryCoordinator.continueOpenIfEligible(this, OnboardViewsLambda(this, 1) as () -> Unit)
    }

    /**
     * This is public so it can be invoked once eligibility passes. The permission scenario decides
     * whether range selection can start now.
     */
    fun proceedAfterEligible() {
        if (MediaPermissionHelper.hasPermissions(this, PrivateSpaceLocationPermissionGate.SCENARIO)) {
            repository.prefetchAuthSessionLocation(false)
            navigateToSelectRange()
        } else {
            // Let the geo-fence screen only request the location permission
            val intent = Intent(this, PrivateSpaceGeoFenceActivity::class.java)
                .putExtra("permission_only", true)
            locationNeedLauncher.launch(intent)
        }
    }

    private fun onAgreementRowTap() {
        toggleAgreementAccepted()
    }

    private fun toggleAgreementAccepted() {
        if (suppressAgreementToggle) return
        // update applies the change atomically and replaces the whole state with one holding only
        // the flipped flag, so false becomes true.
        viewModel.state.update { uiState ->
            OnboardUiState(!uiState.agreementAccepted)
        }
    }

    private fun bindAgreementRow() {
        binding.ivRadio.setOnClickListener(OnboardClickListener(this, 0))
        binding.tvTIps.setOnClickListener(OnboardClickListener(this, 1))
        val prefix = getString(R.string.onboard_tips_prefix)
        val linkText = getString(R.string.onboard_tips_link)
        val full = prefix + linkText
        val spannable = SpannableStringBuilder(full)
        // indexOf returns the first match. If the prefix itself contained the link text, the spans
        // would cover that earlier copy.
        val start = full.indexOf(linkText)
        if (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(getColor(R.color.color_vb)),
                start,
                start + linkText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The clickable span only responds to taps because LinkMovementMethod is installed
            // below.
            spannable.setSpan(
                OnboardLinkSpan(this, OnboardLinkSpan.TYPE_AGREEMENT),
                start,
                start + linkText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvOpen.text = spannable
        // A transparent highlight stops the link from being tinted while it is pressed.
        binding.tvOpen.highlightColor = Color.TRANSPARENT
        binding.tvOpen.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initTitleBar() {
        binding.ibBack.setOnClickListener(OnboardClickListener(this, 2))
    }

    override fun initView() {
        installPrivateSpaceInsets { insets ->
            binding.root.setPadding(0, insets.top, 0, insets.bottom)
        }
        // The carousel is bound before the agreement row and the button listener. bindFeatureCards
        // also draws the first slide.
        bindFeatureCards()
        bindAgreementRow()
        binding.btnOpen.setOnClickListener(OnboardClickListener(this, 3))
    }

    override fun initData() {
        // Location prefetching starts at launch, and it is repeated after permission is granted.
        repository.prefetchAuthSessionLocation(false)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // The collector is launched in lifecycleScope and stops when the activity is destroyed.
        lifecycleScope.launch(block = OnboardLifecycleCollector(this))
    }

    fun updateAgreementUi(accepted: Boolean) {
        binding.ivRadio.setImageResource(
            if (accepted) R.drawable.ic_selected else R.drawable.ic_selected_n
        )
    }

    override fun privateSpaceNavigationBarColorRes(): Int = android.R.color.black

    fun updateOpenButton(agreementAccepted: Boolean) {
        // The button is disabled and given the gray background together, so how it looks always
        // matches whether it can be pressed.
        binding.btnOpen.isEnabled = agreementAccepted
        binding.btnOpen.setBackgroundResource(
            if (agreementAccepted) R.drawable.mid_common_button_c6_bg else R.drawable.mid_common_button_c6_bg_gray
        )
    }

    fun updateSlide(position: Int) {
        // An out-of-range position such as 3 returns with nothing changed.
        val item = featureCards.getOrNull(position) ?: return
        binding.tvTitle.setText(item.titleRes)
        binding.tvDesc.setText(item.descRes)
        // The selected indicator gets the active background and the wider width, and every other
        // indicator is reset. Assigning layoutParams requests a new layout so the width change
        // takes effect.
        indicators.forEachIndexed { index, view ->
            val selected = index == position
            view.setBackgroundResource(
                if (selected) R.drawable.private_space_onboard_indicator_active else R.drawable.private_space_onboard_indicator_inactive
            )
            val widthRes =
                if (selected) R.dimen.private_space_onboard_indicator_active_width else R.dimen.private_space_onboard_indicator_width
            view.layoutParams =
                view.layoutParams.apply { width = resources.getDimensionPixelSize(widthRes) }
        }
    }

    fun openAgreement() {
        Router.openAgreement(6)
    }

    companion object {
        /**
         * Both entry points toggle the agreement, so tapping the radio and tapping the tips text
         * behave the same.
         */
        @JvmStatic fun onAgreementRowTap(activity: PrivateSpaceOnboardActivity, view: View) = activity.onAgreementRowTap()
        @JvmStatic fun onAgreementRowClick(activity: PrivateSpaceOnboardActivity, view: View) = activity.onAgreementRowTap()
        /**
         * Going back through the dispatcher lets any registered back callbacks run, instead of
         * finishing the activity directly.
         */
        @JvmStatic fun onTitleBackClick(activity: PrivateSpaceOnboardActivity, view: View) = activity.onBackPressedDispatcher.onBackPressed()
        @JvmStatic fun onOpenButtonClick(activity: PrivateSpaceOnboardActivity, view: View) = activity.onOpenClick()
        @JvmStatic fun onSetPasswordResult(activity: PrivateSpaceOnboardActivity, result: ActivityResult) = activity.onSetPasswordResult(result)
        @JvmStatic fun onSelectRangeResult(activity: PrivateSpaceOnboardActivity, result: ActivityResult) = activity.onSelectRangeResult(result)
        @JvmStatic fun onLocationNeedResult(activity: PrivateSpaceOnboardActivity, result: ActivityResult) = activity.onLocationNeedResult(result)
    }
}
