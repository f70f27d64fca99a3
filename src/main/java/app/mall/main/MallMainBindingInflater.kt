package app.mall.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import app.binding2.MallHeaderBinding2
import app.binding2.MallHomeBinding
import app.guide.binding.InviteSheetBinding
import app.ui.binding.BannerContainerBinding
import app.ui.binding.FrameItemBinding
import ui.binding.MallSkeletonBinding
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.ixrivel.feature.mall.widget.MallHomeSwipeRefreshLayout
import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout
import com.ixrivel.feature.mall.widget.NonSwipeableViewPager
import com.youth.banner.Banner

/** 商城首页绑定（对应 fragment_mall_main.xml） */
object MallMainBindingInflater {

  /**
   * Builds a MallHomeBinding for fragment_mall_main by looking up each view by ID. Any missing ID
   * throws a NullPointerException naming that resource, so the layout and this code must keep the
   * same IDs and view types.
   */
  fun inflate(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): MallHomeBinding {
    // The layout is always inflated with attachToParent false, so the returned view is the layout
    // root itself rather than the parent. Attaching happens by hand on the next lines.
    val view = inflater.inflate(R.layout.fragment_mall_main, parent, false)
    // When attachToParent is true, parent must not be null, or the !! throws before any lookup
    // runs.
    if (attachToParent) {
      parent!!.addView(view)
    }
    // Lookups on view search its whole subtree, including included layouts. If an ID appears more
    // than once, the first match in traversal order wins.
    val appbar = view.findViewById<AppBarLayout>(R.id.appbar)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.appbar)}"
            )
    val home = view.findViewById<ImageView>(R.id.home)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.home)}"
            )
    // The header's child views are looked up on the include's own root, not on view. This keeps
    // them from matching same-named IDs elsewhere in the page.
    val mallHeaderBinding = (view.findViewById<View>(R.id.mall_header_include)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.mall_header_include)}"
            )).let { includeView ->
          val btnCoupon =
              includeView.findViewById<LinearLayout>(R.id.btn_mall_entry_coupon)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.btn_mall_entry_coupon)}"
                  )
          val btnCollect =
              includeView.findViewById<LinearLayout>(R.id.btn_mall_entry_collect)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.btn_mall_entry_collect)}"
                  )
          val btnFreight =
              includeView.findViewById<LinearLayout>(R.id.btn_mall_entry_freight)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.btn_mall_entry_freight)}"
                  )
          val btnOrder =
              includeView.findViewById<LinearLayout>(R.id.btn_mall_entry_order)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.btn_mall_entry_order)}"
                  )
          val btnLearning =
              includeView.findViewById<LinearLayout>(R.id.btn_mall_entry_learning)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.btn_mall_entry_learning)}"
                  )
          val btnMall =
              includeView.findViewById<LinearLayout>(R.id.btn_mall_entry_mall)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.btn_mall_entry_mall)}"
                  )
          val ivHomeCoupon =
              includeView.findViewById<ImageView>(R.id.iv_home_coupon)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.iv_home_coupon)}"
                  )
          val ivHomeCollect =
              includeView.findViewById<ImageView>(R.id.iv_home_collect)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.iv_home_collect)}"
                  )
          val ivHomeFreight =
              includeView.findViewById<ImageView>(R.id.iv_home_freight)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.iv_home_freight)}"
                  )
          val ivHomeOrder =
              includeView.findViewById<ImageView>(R.id.iv_home_order)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.iv_home_order)}"
                  )
          val ivHomeLearning =
              includeView.findViewById<ImageView>(R.id.iv_home_learning)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.iv_home_learning)}"
                  )
          val ivHomeMall =
              includeView.findViewById<ImageView>(R.id.iv_home_mall)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.iv_home_mall)}"
                  )
          val merchantCenterEntry =
              includeView.findViewById<ConstraintLayout>(R.id.merchant_center_entry)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.merchant_center_entry)}"
                  )
          val accountEntry =
              includeView.findViewById<LinearLayout>(R.id.mall_home_account_entry)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.mall_home_account_entry)}"
                  )
          val tvAccountBalance =
              includeView.findViewById<TextView>(R.id.tv_mall_account_balance)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_balance)}"
                  )
          val tvAccountInvoicing =
              includeView.findViewById<TextView>(R.id.tv_mall_account_invoicing)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_invoicing)}"
                  )
          val tvAccountUnpaid =
              includeView.findViewById<TextView>(R.id.tv_mall_account_unpaid)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_unpaid)}"
                  )
          val tvAccountUncertain =
              includeView.findViewById<TextView>(R.id.tv_mall_account_uncertain)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_uncertain)}"
                  )
          val tvAccountOverdue =
              includeView.findViewById<TextView>(R.id.tv_mall_account_overdue)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_overdue)}"
                  )
          val tvAccountOverdueDays =
              includeView.findViewById<TextView>(R.id.tv_mall_account_overdue_days)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_overdue_days)}"
                  )
          val tvAccountCrpfee =
              includeView.findViewById<TextView>(R.id.tv_mall_account_crpfee)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_crpfee)}"
                  )
          val ivAccountUncertainQuestion =
              includeView.findViewById<ImageView>(R.id.iv_mall_account_uncertain_question)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.iv_mall_account_uncertain_question)}"
                  )
          val tvAccountUncertainExpedited =
              includeView.findViewById<TextView>(R.id.tv_mall_account_uncertain_expedited)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_uncertain_expedited)}"
                  )
          val tvAccountTimescheck =
              includeView.findViewById<TextView>(R.id.tv_mall_account_timescheck)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_timescheck)}"
                  )
          val tvAccountFrequency =
              includeView.findViewById<TextView>(R.id.tv_mall_account_frequency)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_frequency)}"
                  )
          val tvAccountInvoiceAmount =
              includeView.findViewById<TextView>(R.id.tv_mall_account_invoice_amount)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_account_invoice_amount)}"
                  )
          // The header root must be a LinearLayout, or this cast throws ClassCastException during
          // inflation.
          MallHeaderBinding2(
            root = includeView as LinearLayout,
            btnCoupon = btnCoupon,
            btnCollect = btnCollect,
            btnFreight = btnFreight,
            btnOrder = btnOrder,
            btnLearning = btnLearning,
            btnMall = btnMall,
            ivCoupon = ivHomeCoupon,
            ivCollect = ivHomeCollect,
            ivFreight = ivHomeFreight,
            ivOrder = ivHomeOrder,
            ivLearning = ivHomeLearning,
            ivMall = ivHomeMall,
            merchantCenterEntry = merchantCenterEntry,
            accountEntry = accountEntry,
            tvMallAccountBalance = tvAccountBalance,
            tvMallAccountInvoicing = tvAccountInvoicing,
            tvMallAccountUnpaid = tvAccountUnpaid,
            tvMallAccountUncertain = tvAccountUncertain,
            tvMallAccountOverdue = tvAccountOverdue,
            tvMallAccountOverdueDays = tvAccountOverdueDays,
            tvMallAccountCrpfee = tvAccountCrpfee,
            ivMallAccountUncertainQuestion = ivAccountUncertainQuestion,
            tvMallAccountUncertainExpedited = tvAccountUncertainExpedited,
            tvMallAccountTimescheck = tvAccountTimescheck,
            tvMallAccountFrequency = tvAccountFrequency,
            tvMallAccountInvoiceAmount = tvAccountInvoiceAmount,
          )
        }
    // The banner item's image and text are looked up inside this include only.
    val bannerBinding = (view.findViewById<View>(R.id.mall_home_banner)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.mall_home_banner)}"
            )).let { includeView ->
      val ivBanner =
          includeView.findViewById<ImageView>(R.id.iv_mall_home_banner)
              ?: throw NullPointerException(
                  "Missing required view with ID: ${includeView.resources.getResourceName(R.id.iv_mall_home_banner)}"
              )
      val tvBanner =
          includeView.findViewById<TextView>(R.id.tv_mall_home_banner)
              ?: throw NullPointerException(
                  "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tv_mall_home_banner)}"
              )
      // The banner include root must be a FrameLayout for this cast to succeed.
      FrameItemBinding(includeView as FrameLayout, ivBanner, tvBanner, 0)
    }
    // The tabs row is looked up on the outer root and passed straight into the binding.
    val tabs = view.findViewById<LinearLayout>(R.id.tabs)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tabs)}"
            )
    // Only checked for presence; not part of the binding.
    val tabSkeleton = view.findViewById<FrameLayout>(R.id.tab_skeleton)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tab_skeleton)}"
            )
    // This include's root is cast to MallSkeletonShimmerLayout, and the same view is also passed
    // as contentSkeleton, so both fields hold one view.
    val mallTabSkeletonBinding =
        (view.findViewById<View>(R.id.mall_tab_skeleton_root)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.mall_tab_skeleton_root)}"
            )).let { profileInclude ->
          val tabSkeletonRow =
              profileInclude.findViewById<LinearLayout>(R.id.tab_skeleton_row)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${profileInclude.resources.getResourceName(R.id.tab_skeleton_row)}"
                  )
          val tabSkeletonScroll =
              profileInclude.findViewById<NestedScrollView>(R.id.tab_skeleton_scroll)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${profileInclude.resources.getResourceName(R.id.tab_skeleton_scroll)}"
                  )
          // The item count is fixed here and does not come from the layout.
          MallSkeletonBinding(
            root = profileInclude as MallSkeletonShimmerLayout,
            tabSkeletonRow = tabSkeletonRow,
            tabSkeletonScroll = tabSkeletonScroll,
            contentSkeleton = profileInclude,
            itemCount = 9,
          )
        }
    // The sub-category row, its horizontal scroller and its container come from the outer root,
    // not from an include.
    val subLl = view.findViewById<LinearLayout>(R.id.sub_ll)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.sub_ll)}"
            )
    val subScroll = view.findViewById<HorizontalScrollView>(R.id.sub_scroll)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.sub_scroll)}"
            )
    val subContainer = view.findViewById<LinearLayout>(R.id.sub_container)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.sub_container)}"
            )
    // The indicators and ViewPager2 are looked up inside this skeleton include, which must have a
    // LinearLayout root for the cast below.
    val subSkeletonInclude = (view.findViewById<View>(R.id.mall_sub_skeleton_root)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.mall_sub_skeleton_root)}"
            )).let { includeView ->
          val tabIndicatorLeft =
              includeView.findViewById<View>(R.id.tab_indicator_left)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tab_indicator_left)}"
                  )
          val tabIndicatorRight =
              includeView.findViewById<View>(R.id.tab_indicator_right)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.tab_indicator_right)}"
                  )
          val viewpager2 =
              includeView.findViewById<ViewPager2>(R.id.viewpager2)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.viewpager2)}"
                  )
          // The arguments are positional, so their order must match the MallSkeletonBinding
          // constructor.
          MallSkeletonBinding(includeView as LinearLayout, tabIndicatorLeft, tabIndicatorRight, viewpager2, 7)
        }
    // Banner is generic, and the star projections let the lookup succeed without fixing its type
    // arguments.
    val brandListLayout = (view.findViewById<View>(R.id.brand_list_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.brand_list_layout)}"
            )).let { includeView ->
          val banner =
              includeView.findViewById<Banner<*, *>>(R.id.banner)
                  ?: throw NullPointerException(
                      "Missing required view with ID: ${includeView.resources.getResourceName(R.id.banner)}"
                  )
          // The brand list include root must be a FrameLayout, or this cast throws.
          BannerContainerBinding(2, banner, includeView as FrameLayout)
        }
    // The search include is handed to InviteSheetBinding.bind, which performs its own lookups
    // instead of the explicit checks used elsewhere in this method.
    val productSearch =
        (view.findViewById<View>(R.id.mall_home_product_search)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.mall_home_product_search)}"
            )).let { includeView ->
          InviteSheetBinding.bind(includeView)
        }
    // This view is looked up as a plain View, so any view type under this ID satisfies the check.
    val hintTv =
        view.findViewById<View>(R.id.mall_home_hint_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.mall_home_hint_tv)}"
            )
    // The refresh layout, tab strip, tab background and pager are required on the outer root like
    // the rest.
    val swipeRefresh =
        view.findViewById<MallHomeSwipeRefreshLayout>(R.id.mall_home_swipe_refresh)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.mall_home_swipe_refresh)}"
            )
    val tabLayout = view.findViewById<SlidingTabLayout>(R.id.tab_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tab_layout)}"
            )
    val tabBgView = view.findViewById<View>(R.id.tab_bg_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tab_bg_view)}"
            )
    val viewpager = view.findViewById<NonSwipeableViewPager>(R.id.viewpager)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.viewpager)}"
            )
    // The top-level view of fragment_mall_main must be a FrameLayout for the root cast to succeed.
    return MallHomeBinding(
      root = view as FrameLayout,
      appbar = appbar,
      home = home,
      mallHeaderBinding = mallHeaderBinding,
      bannerBinding = bannerBinding,
      tabs = tabs,
      mallTabSkeletonBinding = mallTabSkeletonBinding,
      subLl = subLl,
      subScroll = subScroll,
      subContainer = subContainer,
      subSkeletonInclude = subSkeletonInclude,
      brandListLayout = brandListLayout,
      productSearch = productSearch,
      hintTv = hintTv,
      swipeRefresh = swipeRefresh,
      tabLayout = tabLayout,
      tabBgView = tabBgView,
      viewpager = viewpager,
    )
  }
}
