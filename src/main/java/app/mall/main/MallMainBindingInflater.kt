package app.mall.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding2.MallHomeBinding
import mallbinding.ContentBinding
import mallbinding.MallErrorBinding
import mallbinding.MallHomeSkeletonBinding
import mallbinding.MallMenuContentBinding
import mallbinding.MallSearchRowBinding
import mallbinding.MerchantBannerBinding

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
    // Lookups on view search its whole subtree. If an ID appears more than once, the first match
    // in traversal order wins. Nested sections are bound on their own container view.
    fun <T : View> req(id: Int): T = view.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    // The top-level view of fragment_mall_main must be a FrameLayout for the root cast to succeed.
    // The arguments are positional, so their order must match the MallHomeBinding constructor.
    return MallHomeBinding(
      view as FrameLayout,
      req(R.id.status_bar_view),
      req(R.id.swipe_mall_home),
      req(R.id.mall_app_bar),
      req(R.id.mall_header_content),
      req(R.id.mall_search_bg),
      MallSearchRowBinding.bind(req(R.id.mall_search_row)),
      MallMenuContentBinding.bind(req(R.id.linear_content)),
      ContentBinding.bind(req(R.id.layout_banner_section)),
      MerchantBannerBinding.bind(req(R.id.merchant_banner_content)),
      req(R.id.category_tab_bar),
      req(R.id.tab_mall_category),
      req(R.id.iv_indicator),
      req(R.id.layout_mall_sub_category_bar),
      req(R.id.layout_mall_sub_category_chips),
      req(R.id.vp_mall_category),
      MallHomeSkeletonBinding.bind(req(R.id.mall_home_skeleton)),
      MallErrorBinding.bind(req(R.id.error_view)),
    )
  }
}
