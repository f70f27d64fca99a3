/*
 * Inflates the order detail layout with no parent and walks 73 ids in a fixed order. Each lookup
 * is nested inside the success of the one before, so the return is reached only when every lookup
 * found a view. Seven of those views only have to exist. The rest, together with the root cast to
 * LinearLayout, become the 67 constructor arguments of the binding, and eight of them are first
 * wrapped by their own bind calls. missingId is rewritten before each lookup, so the first null
 * leaves it naming that id, and the NullPointerException after the nesting reports it.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding2.ActivityMallSpiritOrderDetailBinding
import app.binding2.IconTwoTextBinding
import app.ui.binding.BannerBinding
import app.ui.binding.IncludeTitleBarBinding

/**
 * As a function type from LayoutInflater to the binding, the object can be passed wherever such a
 * factory is expected, and calling it runs invoke. It keeps no fields, so each call works only
 * with the inflater it is given and the views it inflates.
 */
object OrderDetailInflater : (LayoutInflater) -> ActivityMallSpiritOrderDetailBinding {
    /**
     * Every call inflates a fresh view tree, so two calls never return bindings over the same
     * views. The result either has all of its references taken from this one tree or the call
     * throws; a partly filled binding is never returned.
     */
    override fun invoke(inflater: LayoutInflater): ActivityMallSpiritOrderDetailBinding {
        // With a null parent and attachToRoot false, the root gets no layout params from a
        // container. Whoever later places the binding's root has to supply them.
        val root = inflater.inflate(R.layout.activity_mall_spirit_order_detail, null, false)
        // missingId must always hold the id of the lookup currently being tried. Starting it at
        // btn_order_stage covers a null on the very first lookup, before any assignment below has
        // run.
        var missingId = R.id.btn_order_stage
        // run is inline, so the return at the deepest level exits invoke itself. A null at any
        // depth skips the rest of the block, and control lands on the resource-name lookup and
        // throw after it.
        run {
            // btn_order_stage is looked up as a TextView and becomes the second constructor
            // argument, right after the root. Later kept lookups follow the same pattern: each
            // value is passed in the order in which it was found.
            val btnOrderStage = root.findViewById<TextView>(R.id.btn_order_stage)
            if (btnOrderStage != null) {
                missingId = R.id.cgjz_icon
                // cgjz_icon, cgjz_ship and cgjz_title are all fetched as ImageView, while cgjz_row
                // between them is a LinearLayout. Each local's type comes from the generic
                // argument to findViewById, and that local is what the constructor is handed.
                // Changing a view's class in the layout therefore means changing the type argument
                // here as well.
                val cgjzIcon = root.findViewById<ImageView>(R.id.cgjz_icon)
                if (cgjzIcon != null) {
                    missingId = R.id.cgjz_row
                    val cgjzRow = root.findViewById<LinearLayout>(R.id.cgjz_row)
                    if (cgjzRow != null) {
                        missingId = R.id.cgjz_ship
                        val cgjzShip = root.findViewById<ImageView>(R.id.cgjz_ship)
                        if (cgjzShip != null) {
                            missingId = R.id.cgjz_title
                            val cgjzTitle = root.findViewById<ImageView>(R.id.cgjz_title)
                            if (cgjzTitle != null) {
                                missingId = R.id.fin_runner
                                // fin_runner is kept as a LinearLayout and img_back as an
                                // ImageView, taking constructor positions seven and eight after
                                // the root, btn_order_stage and the four cgjz values.
                                val finRunner = root.findViewById<LinearLayout>(R.id.fin_runner)
                                if (finRunner != null) {
                                    missingId = R.id.img_back
                                    val imgBack = root.findViewById<ImageView>(R.id.img_back)
                                    if (imgBack != null) {
                                        missingId = R.id.img_fin_img
                                        // img_fin_img is fetched as a TextView. The type argument,
                                        // not the id, tells what class this step receives from the
                                        // layout.
                                        val imgFinImg = root.findViewById<TextView>(R.id.img_fin_img)
                                        if (imgFinImg != null) {
                                            missingId = R.id.logistic_event_0
                                            // The four logistic ids that follow are each fetched
                                            // as ImageView and kept. They take constructor
                                            // positions ten through thirteen, event 0, event 1,
                                            // dropoff and pickup in that order.
                                            val logisticEvent0 = root.findViewById<ImageView>(R.id.logistic_event_0)
                                            if (logisticEvent0 != null) {
                                                missingId = R.id.logistic_event_1
                                                val logisticEvent1 = root.findViewById<ImageView>(R.id.logistic_event_1)
                                                if (logisticEvent1 != null) {
                                                    missingId = R.id.logistic_subway_dropoff
                                                    val logisticSubwayDropoff = root.findViewById<ImageView>(R.id.logistic_subway_dropoff)
                                                    if (logisticSubwayDropoff != null) {
                                                        missingId = R.id.logistic_subway_pickup
                                                        val logisticSubwayPickup = root.findViewById<ImageView>(R.id.logistic_subway_pickup)
                                                        if (logisticSubwayPickup != null) {
                                                            missingId = R.id.ltGoods
                                                            // ltGoods, order_detail_datime, llLeaveOrder,
                                                            // ll_details_count_down and ll_mct_details are also
                                                            // ImageView lookups, including the ids that begin
                                                            // with ll. A null from any of them ends the chain
                                                            // with that id in missingId.
                                                            val ltGoods = root.findViewById<ImageView>(R.id.ltGoods)
                                                            if (ltGoods != null) {
                                                                missingId = R.id.order_detail_datime
                                                                val orderDetailDatime = root.findViewById<ImageView>(R.id.order_detail_datime)
                                                                if (orderDetailDatime != null) {
                                                                    missingId = R.id.llLeaveOrder
                                                                    val llLeaveOrder = root.findViewById<ImageView>(R.id.llLeaveOrder)
                                                                    if (llLeaveOrder != null) {
                                                                        missingId = R.id.ll_details_count_down
                                                                        val llDetailsCountDown = root.findViewById<ImageView>(R.id.ll_details_count_down)
                                                                        if (llDetailsCountDown != null) {
                                                                            missingId = R.id.ll_mct_details
                                                                            val llMctDetails = root.findViewById<ImageView>(R.id.ll_mct_details)
                                                                            if (llMctDetails != null) {
                                                                                missingId = R.id.ll_mct_refund_details
                                                                                // From ll_mct_refund_details onward, the ll ids are
                                                                                // fetched as LinearLayout. ll_mct_refund_details is
                                                                                // kept and becomes the nineteenth argument.
                                                                                val llMctRefundDetails = root.findViewById<LinearLayout>(R.id.ll_mct_refund_details)
                                                                                if (llMctRefundDetails != null) {
                                                                                    missingId = R.id.ll_mct_subway_details
                                                                                    // ll_mct_subway_details is only tested for presence:
                                                                                    // the result goes straight into the null check and
                                                                                    // is not stored or passed on. Even though the
                                                                                    // binding never holds it, removing this view from
                                                                                    // the layout makes every inflation throw here.
                                                                                    if (root.findViewById<LinearLayout>(R.id.ll_mct_subway_details) != null) {
                                                                                        missingId = R.id.ll_mct_subway_refund_details
                                                                                        val llMctSubwayRefundDetails = root.findViewById<LinearLayout>(R.id.ll_mct_subway_refund_details)
                                                                                        // Worked case: if the layout lacks
                                                                                        // ll_mct_subway_refund_details, missingId was just
                                                                                        // set to that id and this if is false. The enclosing
                                                                                        // ifs have no else branches, so the message ends
                                                                                        // with id/ll_mct_subway_refund_details.
                                                                                        if (llMctSubwayRefundDetails != null) {
                                                                                            missingId = R.id.ll_order_button
                                                                                            // ll_order_button and ll_order_header are kept in
                                                                                            // that order, button before header, at constructor
                                                                                            // positions twenty-one and twenty-two.
                                                                                            val llOrderButton = root.findViewById<LinearLayout>(R.id.ll_order_button)
                                                                                            if (llOrderButton != null) {
                                                                                                missingId = R.id.ll_order_header
                                                                                                val llOrderHeader = root.findViewById<LinearLayout>(R.id.ll_order_header)
                                                                                                if (llOrderHeader != null) {
                                                                                                    missingId = R.id.ll_order_info_0
                                                                                                    val llOrderInfo0 = root.findViewById<LinearLayout>(R.id.ll_order_info_0)
                                                                                                    if (llOrderInfo0 != null) {
                                                                                                        missingId = R.id.ll_order_info_1
                                                                                                        // ll_order_info_1 is a presence-only check, like
                                                                                                        // ll_mct_subway_details. It sits between two kept
                                                                                                        // views, ll_order_info_0 and ll_order_info_cancel,
                                                                                                        // whose constructor positions are therefore
                                                                                                        // adjacent.
                                                                                                        if (root.findViewById<LinearLayout>(R.id.ll_order_info_1) != null) {
                                                                                                            missingId = R.id.ll_order_info_cancel
                                                                                                            val llOrderInfoCancel = root.findViewById<LinearLayout>(R.id.ll_order_info_cancel)
                                                                                                            if (llOrderInfoCancel != null) {
                                                                                                                missingId = R.id.ll_order_info_subway
                                                                                                                // ll_order_info_subway is another presence-only
                                                                                                                // check. The kept views on either side,
                                                                                                                // ll_order_info_cancel and
                                                                                                                // ll_order_info_subway_cancel, sit next to each
                                                                                                                // other in the argument list.
                                                                                                                if (root.findViewById<LinearLayout>(R.id.ll_order_info_subway) != null) {
                                                                                                                    missingId = R.id.ll_order_info_subway_cancel
                                                                                                                    val llOrderInfoSubwayCancel = root.findViewById<LinearLayout>(R.id.ll_order_info_subway_cancel)
                                                                                                                    if (llOrderInfoSubwayCancel != null) {
                                                                                                                        missingId = R.id.ll_order_info_subway_time
                                                                                                                        // ll_order_info_subway_time and ll_pickup_method are
                                                                                                                        // kept as LinearLayout. They come just before
                                                                                                                        // order_mapView, the first lookup in the chain typed
                                                                                                                        // as plain View.
                                                                                                                        val llOrderInfoSubwayTime = root.findViewById<LinearLayout>(R.id.ll_order_info_subway_time)
                                                                                                                        if (llOrderInfoSubwayTime != null) {
                                                                                                                            missingId = R.id.ll_pickup_method
                                                                                                                            val llPickupMethod = root.findViewById<LinearLayout>(R.id.ll_pickup_method)
                                                                                                                            if (llPickupMethod != null) {
                                                                                                                                missingId = R.id.order_mapView
                                                                                                                                // order_mapView is fetched as plain View, so a view
                                                                                                                                // of any class satisfies this check, and it is
                                                                                                                                // handed on as a View.
                                                                                                                                val orderMapView = root.findViewById<View>(R.id.order_mapView)
                                                                                                                                if (orderMapView != null) {
                                                                                                                                    missingId = R.id.rg_status
                                                                                                                                    // The local name flowTab differs from its id
                                                                                                                                    // rg_status, and the next two differ too:
                                                                                                                                    // llSubmitTrip holds rlSubmitTrip and tlOrderTime
                                                                                                                                    // holds rl_order_time. The id passed to findViewById
                                                                                                                                    // and written to missingId is what ties each step to
                                                                                                                                    // the layout.
                                                                                                                                    val flowTab = root.findViewById<LinearLayout>(R.id.rg_status)
                                                                                                                                    if (flowTab != null) {
                                                                                                                                        missingId = R.id.rlSubmitTrip
                                                                                                                                        val llSubmitTrip = root.findViewById<LinearLayout>(R.id.rlSubmitTrip)
                                                                                                                                        if (llSubmitTrip != null) {
                                                                                                                                            missingId = R.id.rl_take_photo
                                                                                                                                            // rl_take_photo must exist but is not kept, so
                                                                                                                                            // llSubmitTrip and tlOrderTime are adjacent
                                                                                                                                            // arguments.
                                                                                                                                            if (root.findViewById<LinearLayout>(R.id.rl_take_photo) != null) {
                                                                                                                                                missingId = R.id.rl_order_time
                                                                                                                                                val tlOrderTime = root.findViewById<LinearLayout>(R.id.rl_order_time)
                                                                                                                                                if (tlOrderTime != null) {
                                                                                                                                                    missingId = R.id.ll_order_remark
                                                                                                                                                    // ll_order_remark, ll_order_amount, ll_order_payment
                                                                                                                                                    // and ll_order_contact are kept LinearLayout lookups
                                                                                                                                                    // in that order. The constructor call lists them in
                                                                                                                                                    // the same order.
                                                                                                                                                    val llOrderRemark = root.findViewById<LinearLayout>(R.id.ll_order_remark)
                                                                                                                                                    if (llOrderRemark != null) {
                                                                                                                                                        missingId = R.id.ll_order_amount
                                                                                                                                                        val llOrderAmount = root.findViewById<LinearLayout>(R.id.ll_order_amount)
                                                                                                                                                        if (llOrderAmount != null) {
                                                                                                                                                            missingId = R.id.ll_order_payment
                                                                                                                                                            val llOrderPayment = root.findViewById<LinearLayout>(R.id.ll_order_payment)
                                                                                                                                                            if (llOrderPayment != null) {
                                                                                                                                                                missingId = R.id.ll_order_contact
                                                                                                                                                                val llOrderContact = root.findViewById<LinearLayout>(R.id.ll_order_contact)
                                                                                                                                                                if (llOrderContact != null) {
                                                                                                                                                                    missingId = R.id.ll_order_address
                                                                                                                                                                    // ll_order_address is checked but not kept, so
                                                                                                                                                                    // llOrderContact is followed directly by
                                                                                                                                                                    // llOrderFooter in the argument list.
                                                                                                                                                                    if (root.findViewById<LinearLayout>(R.id.ll_order_address) != null) {
                                                                                                                                                                        missingId = R.id.ll_order_footer
                                                                                                                                                                        val llOrderFooter = root.findViewById<LinearLayout>(R.id.ll_order_footer)
                                                                                                                                                                        if (llOrderFooter != null) {
                                                                                                                                                                            missingId = R.id.titlebar
                                                                                                                                                                            // titlebar is fetched as a plain View because it is
                                                                                                                                                                            // only passed to BannerBinding.bind. The constructor
                                                                                                                                                                            // gets that BannerBinding, not the view itself.
                                                                                                                                                                            val titlebar = root.findViewById<View>(R.id.titlebar)
                                                                                                                                                                            if (titlebar != null) {
                                                                                                                                                                                // bind runs at once, before the remaining lookups,
                                                                                                                                                                                // so it still executes on a layout that later turns
                                                                                                                                                                                // out to lack, say, view_divider. Its result is then
                                                                                                                                                                                // dropped when the throw below happens.
                                                                                                                                                                                val mBannerBinding = BannerBinding.bind(titlebar)
                                                                                                                                                                                missingId = R.id.include_title
                                                                                                                                                                                val includeTitle = root.findViewById<View>(R.id.include_title)
                                                                                                                                                                                if (includeTitle != null) {
                                                                                                                                                                                    // The included title is wrapped the same way, giving
                                                                                                                                                                                    // the second of the eight sub-bindings created in
                                                                                                                                                                                    // this chain. It takes the constructor slot right
                                                                                                                                                                                    // after mBannerBinding.
                                                                                                                                                                                    val incTitleBarBinding = IncludeTitleBarBinding.bind(includeTitle)
                                                                                                                                                                                    missingId = R.id.inv_kanghao
                                                                                                                                                                                    // inv_kanghao, inv_spkousuan, inv_yyjianyi and
                                                                                                                                                                                    // inv_zdzyy are each wrapped by
                                                                                                                                                                                    // IconTwoTextBinding.bind, giving mitemInv1 to
                                                                                                                                                                                    // mitemInv4 in lookup order. The constructor is
                                                                                                                                                                                    // positional, so these locals' order in the call is
                                                                                                                                                                                    // what links each id to its slot.
                                                                                                                                                                                    val invKanghao = root.findViewById<View>(R.id.inv_kanghao)
                                                                                                                                                                                    if (invKanghao != null) {
                                                                                                                                                                                        val mitemInv1 = IconTwoTextBinding.bind(invKanghao)
                                                                                                                                                                                        missingId = R.id.inv_spkousuan
                                                                                                                                                                                        val invSpkousuan = root.findViewById<View>(R.id.inv_spkousuan)
                                                                                                                                                                                        if (invSpkousuan != null) {
                                                                                                                                                                                            val mitemInv2 = IconTwoTextBinding.bind(invSpkousuan)
                                                                                                                                                                                            missingId = R.id.inv_yyjianyi
                                                                                                                                                                                            val invYyjianyi = root.findViewById<View>(R.id.inv_yyjianyi)
                                                                                                                                                                                            if (invYyjianyi != null) {
                                                                                                                                                                                                val mitemInv3 = IconTwoTextBinding.bind(invYyjianyi)
                                                                                                                                                                                                missingId = R.id.inv_zdzyy
                                                                                                                                                                                                val invZdzyy = root.findViewById<View>(R.id.inv_zdzyy)
                                                                                                                                                                                                if (invZdzyy != null) {
                                                                                                                                                                                                    val mitemInv4 = IconTwoTextBinding.bind(invZdzyy)
                                                                                                                                                                                                    missingId = R.id.ll_yyps_container
                                                                                                                                                                                                    // ll_yyps_container is a presence-only check between
                                                                                                                                                                                                    // the fourth and fifth IconTwoTextBinding lookups.
                                                                                                                                                                                                    // It adds no argument, so mitemInv4 and mitemInv5
                                                                                                                                                                                                    // are adjacent.
                                                                                                                                                                                                    if (root.findViewById<LinearLayout>(R.id.ll_yyps_container) != null) {
                                                                                                                                                                                                        missingId = R.id.red_inv_skqking
                                                                                                                                                                                                        // red_inv_skqking and red_inv_tnb go through the
                                                                                                                                                                                                        // same IconTwoTextBinding.bind as the inv_ ids. They
                                                                                                                                                                                                        // become mitemInv5 and mitemInv6, for six such
                                                                                                                                                                                                        // bindings in total.
                                                                                                                                                                                                        val redInvSkqking = root.findViewById<View>(R.id.red_inv_skqking)
                                                                                                                                                                                                        if (redInvSkqking != null) {
                                                                                                                                                                                                            val mitemInv5 = IconTwoTextBinding.bind(redInvSkqking)
                                                                                                                                                                                                            missingId = R.id.red_inv_tnb
                                                                                                                                                                                                            val redInvTnb = root.findViewById<View>(R.id.red_inv_tnb)
                                                                                                                                                                                                            if (redInvTnb != null) {
                                                                                                                                                                                                                val mitemInv6 = IconTwoTextBinding.bind(redInvTnb)
                                                                                                                                                                                                                missingId = R.id.order_scroll_view
                                                                                                                                                                                                                // order_scroll_view is fetched as NestedScrollView
                                                                                                                                                                                                                // only to be null-checked. The scroll view itself is
                                                                                                                                                                                                                // not part of the binding, while the refresh layout
                                                                                                                                                                                                                // below is.
                                                                                                                                                                                                                if (root.findViewById<NestedScrollView>(R.id.order_scroll_view) != null) {
                                                                                                                                                                                                                    missingId = R.id.r_1swipe_layout
                                                                                                                                                                                                                    // r_1swipe_layout is kept as a SwipeRefreshLayout
                                                                                                                                                                                                                    // and follows mitemInv6 in the argument list.
                                                                                                                                                                                                                    val r1swipeLayout = root.findViewById<SwipeRefreshLayout>(R.id.r_1swipe_layout)
                                                                                                                                                                                                                    if (r1swipeLayout != null) {
                                                                                                                                                                                                                        missingId = R.id.tv_btn_order_status_cancelled
                                                                                                                                                                                                                        // The eight tv_btn_order_status lookups starting
                                                                                                                                                                                                                        // here are kept TextViews, passed from cancelled
                                                                                                                                                                                                                        // through waitconfirmed. Arguments are passed by
                                                                                                                                                                                                                        // local name, so moving a lookup only changes which
                                                                                                                                                                                                                        // id is reported when several are missing, while
                                                                                                                                                                                                                        // moving an argument changes which slot receives the
                                                                                                                                                                                                                        // view.
                                                                                                                                                                                                                        val tvBtnOrderStatusCancelled = root.findViewById<TextView>(R.id.tv_btn_order_status_cancelled)
                                                                                                                                                                                                                        if (tvBtnOrderStatusCancelled != null) {
                                                                                                                                                                                                                            missingId = R.id.tv_btn_order_status_cancelled_cancellation
                                                                                                                                                                                                                            val tvBtnOrderStatusCancelledCancellation = root.findViewById<TextView>(R.id.tv_btn_order_status_cancelled_cancellation)
                                                                                                                                                                                                                            if (tvBtnOrderStatusCancelledCancellation != null) {
                                                                                                                                                                                                                                missingId = R.id.tv_btn_order_status_confirmed
                                                                                                                                                                                                                                val tvBtnOrderStatusConfirmed = root.findViewById<TextView>(R.id.tv_btn_order_status_confirmed)
                                                                                                                                                                                                                                if (tvBtnOrderStatusConfirmed != null) {
                                                                                                                                                                                                                                    missingId = R.id.tv_btn_order_status_delivery
                                                                                                                                                                                                                                    val tvBtnOrderStatusDelivery = root.findViewById<TextView>(R.id.tv_btn_order_status_delivery)
                                                                                                                                                                                                                                    if (tvBtnOrderStatusDelivery != null) {
                                                                                                                                                                                                                                        missingId = R.id.tv_btn_order_status_delivery_cancellation
                                                                                                                                                                                                                                        val tvBtnOrderStatusDeliveryCancellation = root.findViewById<TextView>(R.id.tv_btn_order_status_delivery_cancellation)
                                                                                                                                                                                                                                        if (tvBtnOrderStatusDeliveryCancellation != null) {
                                                                                                                                                                                                                                            missingId = R.id.tv_btn_order_status_ouststanding
                                                                                                                                                                                                                                            val tvBtnOrderStatusOuststanding = root.findViewById<TextView>(R.id.tv_btn_order_status_ouststanding)
                                                                                                                                                                                                                                            if (tvBtnOrderStatusOuststanding != null) {
                                                                                                                                                                                                                                                missingId = R.id.tv_btn_order_status_received
                                                                                                                                                                                                                                                val tvBtnOrderStatusReceived = root.findViewById<TextView>(R.id.tv_btn_order_status_received)
                                                                                                                                                                                                                                                if (tvBtnOrderStatusReceived != null) {
                                                                                                                                                                                                                                                    missingId = R.id.tv_btn_order_status_waitconfirmed
                                                                                                                                                                                                                                                    val tvBtnOrderStatusWaitconfirmed = root.findViewById<TextView>(R.id.tv_btn_order_status_waitconfirmed)
                                                                                                                                                                                                                                                    if (tvBtnOrderStatusWaitconfirmed != null) {
                                                                                                                                                                                                                                                        // tv_order_status and tv_order_status8 are separate
                                                                                                                                                                                                                                                        // ids, each required and each kept. The same holds
                                                                                                                                                                                                                                                        // for tv_other_service and tv_other_service8 below.
                                                                                                                                                                                                                                                        missingId = R.id.tv_order_status
                                                                                                                                                                                                                                                        val tvOrderStatus = root.findViewById<TextView>(R.id.tv_order_status)
                                                                                                                                                                                                                                                        if (tvOrderStatus != null) {
                                                                                                                                                                                                                                                            missingId = R.id.tv_order_status8
                                                                                                                                                                                                                                                            val tvOrderStatus8 = root.findViewById<TextView>(R.id.tv_order_status8)
                                                                                                                                                                                                                                                            if (tvOrderStatus8 != null) {
                                                                                                                                                                                                                                                                missingId = R.id.tv_other_service
                                                                                                                                                                                                                                                                val tvOtherService = root.findViewById<TextView>(R.id.tv_other_service)
                                                                                                                                                                                                                                                                if (tvOtherService != null) {
                                                                                                                                                                                                                                                                    missingId = R.id.tv_other_service8
                                                                                                                                                                                                                                                                    val tvOtherService8 = root.findViewById<TextView>(R.id.tv_other_service8)
                                                                                                                                                                                                                                                                    if (tvOtherService8 != null) {
                                                                                                                                                                                                                                                                        missingId = R.id.tv_other_service8_code
                                                                                                                                                                                                                                                                        // tv_other_service8_code and tv_pickup_number8
                                                                                                                                                                                                                                                                        // continue the run of kept TextViews. Every lookup
                                                                                                                                                                                                                                                                        // from here to the end is kept; none is
                                                                                                                                                                                                                                                                        // presence-only.
                                                                                                                                                                                                                                                                        val tvOtherService8Code = root.findViewById<TextView>(R.id.tv_other_service8_code)
                                                                                                                                                                                                                                                                        if (tvOtherService8Code != null) {
                                                                                                                                                                                                                                                                            missingId = R.id.tv_pickup_number8
                                                                                                                                                                                                                                                                            val tvPickupNumber8 = root.findViewById<TextView>(R.id.tv_pickup_number8)
                                                                                                                                                                                                                                                                            if (tvPickupNumber8 != null) {
                                                                                                                                                                                                                                                                                missingId = R.id.tv_subscript_status
                                                                                                                                                                                                                                                                                // tv_subscript_status and tv_subway_service come
                                                                                                                                                                                                                                                                                // next and keep their lookup order in the argument
                                                                                                                                                                                                                                                                                // list.
                                                                                                                                                                                                                                                                                val tvSubscriptStatus = root.findViewById<TextView>(R.id.tv_subscript_status)
                                                                                                                                                                                                                                                                                if (tvSubscriptStatus != null) {
                                                                                                                                                                                                                                                                                    missingId = R.id.tv_subway_service
                                                                                                                                                                                                                                                                                    val tvSubwayService = root.findViewById<TextView>(R.id.tv_subway_service)
                                                                                                                                                                                                                                                                                    if (tvSubwayService != null) {
                                                                                                                                                                                                                                                                                        // tv_subway_time_get_txt and tv_subway_time_send_txt
                                                                                                                                                                                                                                                                                        // are adjacent both as lookups and as arguments, get
                                                                                                                                                                                                                                                                                        // before send.
                                                                                                                                                                                                                                                                                        missingId = R.id.tv_subway_time_get_txt
                                                                                                                                                                                                                                                                                        val tvSubwayTimeGetTxt = root.findViewById<TextView>(R.id.tv_subway_time_get_txt)
                                                                                                                                                                                                                                                                                        if (tvSubwayTimeGetTxt != null) {
                                                                                                                                                                                                                                                                                            missingId = R.id.tv_subway_time_send_txt
                                                                                                                                                                                                                                                                                            val tvSubwayTimeSendTxt = root.findViewById<TextView>(R.id.tv_subway_time_send_txt)
                                                                                                                                                                                                                                                                                            if (tvSubwayTimeSendTxt != null) {
                                                                                                                                                                                                                                                                                                // The three tv_zc lookups end the TextView run. A
                                                                                                                                                                                                                                                                                                // missing tv_zc_real_gotime, for example, is
                                                                                                                                                                                                                                                                                                // reported only after 71 earlier lookups have
                                                                                                                                                                                                                                                                                                // succeeded.
                                                                                                                                                                                                                                                                                                missingId = R.id.tv_zc_out_order
                                                                                                                                                                                                                                                                                                val tvZcOutOrder = root.findViewById<TextView>(R.id.tv_zc_out_order)
                                                                                                                                                                                                                                                                                                if (tvZcOutOrder != null) {
                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_zc_real_acctime
                                                                                                                                                                                                                                                                                                    val tvZcRealAcctime = root.findViewById<TextView>(R.id.tv_zc_real_acctime)
                                                                                                                                                                                                                                                                                                    if (tvZcRealAcctime != null) {
                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_zc_real_gotime
                                                                                                                                                                                                                                                                                                        val tvZcRealGotime = root.findViewById<TextView>(R.id.tv_zc_real_gotime)
                                                                                                                                                                                                                                                                                                        if (tvZcRealGotime != null) {
                                                                                                                                                                                                                                                                                                            missingId = R.id.view_divider
                                                                                                                                                                                                                                                                                                            // view_divider is the last of the 73 lookups and is
                                                                                                                                                                                                                                                                                                            // fetched as plain View. To add a new required view,
                                                                                                                                                                                                                                                                                                            // nest a missingId assignment and a lookup inside
                                                                                                                                                                                                                                                                                                            // this innermost block, and add its value at the
                                                                                                                                                                                                                                                                                                            // matching position in the constructor call.
                                                                                                                                                                                                                                                                                                            val viewDivider = root.findViewById<View>(R.id.view_divider)
                                                                                                                                                                                                                                                                                                            if (viewDivider != null) {
                                                                                                                                                                                                                                                                                                                // root is cast to LinearLayout only here, after
                                                                                                                                                                                                                                                                                                                // every lookup has passed, so a root of another
                                                                                                                                                                                                                                                                                                                // class fails with ClassCastException rather than
                                                                                                                                                                                                                                                                                                                // the missing-view message. The call passes 67
                                                                                                                                                                                                                                                                                                                // arguments: the root, 58 kept views and the 8
                                                                                                                                                                                                                                                                                                                // sub-bindings.
                                                                                                                                                                                                                                                                                                                return ActivityMallSpiritOrderDetailBinding(root as LinearLayout, btnOrderStage, cgjzIcon, cgjzRow, cgjzShip, cgjzTitle, finRunner, imgBack, imgFinImg, logisticEvent0, logisticEvent1, logisticSubwayDropoff,
                                                                                                                                                                                                                                                                                                                    logisticSubwayPickup, ltGoods, orderDetailDatime, llLeaveOrder, llDetailsCountDown, llMctDetails, llMctRefundDetails, llMctSubwayRefundDetails, llOrderButton,
                                                                                                                                                                                                                                                                                                                    llOrderHeader, llOrderInfo0, llOrderInfoCancel, llOrderInfoSubwayCancel, llOrderInfoSubwayTime, llPickupMethod, orderMapView, flowTab,
                                                                                                                                                                                                                                                                                                                    llSubmitTrip, tlOrderTime, llOrderRemark, llOrderAmount, llOrderPayment, llOrderContact, llOrderFooter, mBannerBinding, incTitleBarBinding, mitemInv1, mitemInv2, mitemInv3, mitemInv4,
                                                                                                                                                                                                                                                                                                                    mitemInv5, mitemInv6, r1swipeLayout, tvBtnOrderStatusCancelled, tvBtnOrderStatusCancelledCancellation, tvBtnOrderStatusConfirmed, tvBtnOrderStatusDelivery, tvBtnOrderStatusDeliveryCancellation, tvBtnOrderStatusOuststanding, tvBtnOrderStatusReceived,
                                                                                                                                                                                                                                                                                                                    tvBtnOrderStatusWaitconfirmed, tvOrderStatus, tvOrderStatus8, tvOtherService, tvOtherService8, tvOtherService8Code, tvPickupNumber8,
                                                                                                                                                                                                                                                                                                                    tvSubscriptStatus, tvSubwayService, tvSubwayTimeGetTxt, tvSubwayTimeSendTxt, tvZcOutOrder, tvZcRealAcctime, tvZcRealGotime, viewDivider)
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, because the one success path returns from inside the
        // nesting. getResourceName gives the package:type/entry form, so the message names the
        // exact id; for example, it ends in id/view_divider if that view was the one absent.
        val missingName = root.resources.getResourceName(missingId)
        // The return type is non-null, so a failed check can end only in this throw. Only the
        // first absent view is reported, and views after it are never looked up.
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }
}
