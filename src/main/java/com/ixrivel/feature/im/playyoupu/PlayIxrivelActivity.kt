/*
 * Hosts a guide screen made of a card carousel and three fixed step rows, each of which opens
 * another destination when tapped. initView styles the status bar, wires the back icon, binds the
 * carousel with navigateCard as its card callback and fills the step rows from PlayIxrivelStep
 * values. Step rows always go straight to CardRouter. Carousel cards go through navigateCard,
 * which hands the private-space route to the injected coordinator together with the permission
 * launcher. The lateinit coordinator must be injected before navigateCard runs or a permission
 * result arrives, because both read it.
 */
package com.ixrivel.feature.im.playyoupu

import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding2.PlayIxrivelActivityBinding
import app.ui.binding2.PlayIxrivelStepBinding
import app.util3.CardRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator
import javax.inject.Inject
import ui.main.InjectableActivity
import ui.main.OpenPrivateSpaceRoute
import ui.main.PlayIxrivelBindingInflater
import ui.main.EntryCard as PlayIxrivelCard
import ui.main.PlayIxrivelStep
import ui.main.ViewPagerUtils

@Route(path = "/im/play_ixrivel_activity")
class PlayIxrivelActivity : InjectableActivity<PlayIxrivelActivityBinding>(PlayIxrivelBindingInflater) {

    @Inject
    lateinit var privateSpaceEntryCoordinator: com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator

    /**
     * Registered as a property initializer because AndroidX only accepts registration before the
     * activity reaches STARTED. The permission-to-granted map is passed on unchanged, together
     * with this activity.
     */
    private val privateSpaceForgotLocationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        privateSpaceEntryCoordinator.onForgotPasswordLocationPermissionResult(this@PlayIxrivelActivity, result)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()

        binding.ivBack.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run, the same as a
            // system back press.
            onBackPressedDispatcher.onBackPressed()
        }

        ViewPagerUtils.bindPager(
            binding.layoutPlayIxrivelCarousel.viewPager,
            binding.layoutPlayIxrivelCarousel.tabLayout,
            ::navigateCard,
            R.drawable.selector_play_ixrivel_dot,
        )
        bindStep(binding.layoutStepProfile, PlayIxrivelStep.PROFILE)
        bindStep(binding.layoutStepVideo, PlayIxrivelStep.VIDEO)
        bindStep(binding.layoutStepSpirit, PlayIxrivelStep.SPIRIT)
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    private fun bindStep(step: PlayIxrivelStepBinding, model: PlayIxrivelStep) {
        step.iconImage.setImageResource(model.iconRes)
        step.stepText.setText(model.stepRes)
        step.descriptionText.setText(model.descriptionRes)
        step.titleText.setText(model.titleRes)
        // One shared lambda, so the whole row and its title open the same cardKind.
        val click = {
            CardRouter.route(this, model.cardKind)
        }
        step.root.setOnClickListener { click() }
        step.titleText.setOnClickListener { click() }
    }

    fun navigateCard(card: PlayIxrivelCard) {
        // Only this route kind goes through the coordinator, with the launcher for its
        // location-permission step. Every other kind is routed directly.
        if (card.kind == OpenPrivateSpaceRoute.INSTANCE) {
            privateSpaceEntryCoordinator.openPrivateSpace(
                activity = this@PlayIxrivelActivity,
                forgotPasswordLocationLauncher = privateSpaceForgotLocationLauncher,
            )
        } else {
            CardRouter.route(this, card.kind)
        }
    }

}
