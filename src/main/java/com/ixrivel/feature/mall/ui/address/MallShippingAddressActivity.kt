/*
 * Shows the shipping addresses for the user id from AuthSession as a list. Each row can be copied,
 * edited, deleted or set as default, or in select mode returned to the previous page. The list is
 * requested through the view model on every resume, and the view model's events are collected into
 * ShippingAddressEventCollector2 with this activity. renderAddressRows refills rows and
 * addressSourceById together, so every row id maps back to its AddressData. Row actions take that
 * id, look up the source address, and then call the view model, open the edit route with the
 * address as extras, or finish with it as the result.
 */
package com.ixrivel.feature.mall.ui.address

import app.util3.AuthSession
import app.mall.address.MallShippingAddressAdapter
import app.mall.address2.ShippingAddressClickListener
import app.mall.address.MallShippingAddressUi
import app.mall.address2.BaseShippingAddressActivity
import app.feed.moments.MomentItemDecoration
import app.ui.binding.EmptyStateBinding
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import app.util3.CommonUtils.updateEmptyState
import app.location2.ConfirmDialog
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager


import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.AddressData
import com.ixrivel.feature.mall.model.MallShippingAddressViewModel
import app.mall.address2.AddressActionAdapter
import app.mall.address2.ShippingAddressEventCollector2

import kotlinx.coroutines.launch

/**
 * 商城收货地址列表（ARouter：`/mall/shipping_address`）。
 * 删除前用 [ConfirmDialog] 确认。
 *
 * **编辑入参**：`/mall/shipping_address/add`，
 * **address_id**、**receiver_name**、**receiver_phone**、**province_id** / **city_id** / **district_id**、
 * **address_detail**、**is_default**（0/1）。
 */
@Route(path = "/mall/shipping_address")
class MallShippingAddressActivity :
    BaseShippingAddressActivity() {

    @JvmField
    @Autowired(name = "select_address_mode", required = false)
    var selectAddressMode: Boolean = false

    val viewModel: MallShippingAddressViewModel by viewModels()
    /**
     * hideToastRunnable is the only runnable posted to this handler. That lets removeCallbacks
     * cancel a pending hide before it fires.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val hideToastRunnable = Runnable { hideSavedHint(this) }
    private lateinit var emptyBinding: EmptyStateBinding
    private lateinit var adapter: MallShippingAddressAdapter
    private var deleteConfirmDialog: ConfirmDialog? = null

    /**
     * rows keeps list order for the adapter and for the default lookup by id. It is always cleared
     * and refilled together with addressSourceById.
     */
    private val rows = mutableListOf<MallShippingAddressUi>()
    /** 按行 id 保存原始地址，供编辑、删除和选择时取用。 */
    private val addressSourceById = LinkedHashMap<String, AddressData>()

    /**
     * Builds the empty-state view inside the list container, the adapter with its action handlers,
     * and the two click listeners. adapter and emptyBinding are lateinit, so renderAddressRows
     * must not run before this.
     */
    override fun initView() {
        setTitleText(getString(R.string.mall_shipping_address_title))
        setBackVisible(true)
        val itemPadding = resources.getDimensionPixelSize(R.dimen.mall_shipping_address_item_padding)
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.mall_shipping_address_item_spacing)

        binding.flAddressList.let { container ->
            emptyBinding = EmptyStateBinding.inflate(LayoutInflater.from(container.context), container, false)
            emptyBinding.root.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            // The empty-state view fills the list container. updateEmptyState later decides
            // whether it or the RecyclerView is visible.
            container.addView(emptyBinding.root)
            z6_2.c(
                emptyBinding,
                ThemeMode.LIGHT,
                EmptyStateType.DATA,
                R.string.mall_empty,
                R.string.mall_empty_reload,
                16,
            )
        }

        // Four action handlers are always passed. The fifth exists only in select mode, and
        // otherwise the adapter gets null. The flag is read once here, so it must be set before
        // initView runs.
        adapter = MallShippingAddressAdapter(
            itemPadding,
            AddressActionAdapter(0, this),
            AddressActionAdapter(1, this),
            AddressActionAdapter(2, this),
            AddressActionAdapter(3, this),
            if (selectAddressMode) AddressActionAdapter(4, this) else null,
        )
        binding.rvAddresses.layoutManager = LinearLayoutManager(this)
        binding.rvAddresses.adapter = adapter
        // With no item animator, the full notifyDataSetChanged in renderAddressRows redraws
        // without change animations.
        binding.rvAddresses.itemAnimator = null
        binding.rvAddresses.addItemDecoration(
            MomentItemDecoration(itemSpacing, 2),
        )

        binding.btnAddAddress.setOnClickListener(ShippingAddressClickListener(this, 0))
        binding.toastSavedDefault.setOnClickListener(ShippingAddressClickListener(this, 1))
        MediaPermissionHelper.applyBottomMarginInset(
            binding.root,
            binding.btnAddAddress,
        )
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect(ShippingAddressEventCollector2(this@MallShippingAddressActivity))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the add page, started with REQUEST_ADD_ADDRESS, triggers
        // this reload. Cancelled returns and other results are ignored.
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == Activity.RESULT_OK) {
            viewModel.loadShippingAddressList(AuthSession.getUserIdString().ifEmpty { DEFAULT_USER_ID })
        }
    }

    /**
     * Reloads on every resume, including the first display. The list is therefore fetched here
     * rather than in initData, and returns from the edit page are refreshed too.
     */
    override fun onResume() {
        super.onResume()
        // 从编辑 / 新增返回后重新拉取列表
        viewModel.loadShippingAddressList(AuthSession.getUserIdString().ifEmpty { DEFAULT_USER_ID })
    }

    /**
     * 显示保存成功提示，并重置 2 秒后的自动隐藏。
     */
    fun showDefaultSavedToast() {
        binding.toastSavedDefault.visibility = View.VISIBLE
        // Removing the pending hide first restarts the timer. A second save within 2 seconds keeps
        // the hint up for a full 2 seconds after the latest call.
        mainHandler.removeCallbacks(hideToastRunnable)
        mainHandler.postDelayed(hideToastRunnable, 2000L)
    }

    /**
     * 点击提示后立即收起并取消自动隐藏。
     */
    private fun onSavedToastClicked() {
        mainHandler.removeCallbacks(hideToastRunnable)
        binding.toastSavedDefault.visibility = View.GONE
    }

    fun onDelete(id: String) {
        // A missing row cannot be deleted and only shows a message. The same applies to a row
        // whose source has a null or blank addressId, such as one keyed by a fallback id.
        val addr = addressSourceById[id]?.addressId?.takeIf { !it.isNullOrBlank() }
        if (addr == null) {
            ToastHelper.showMessage(this, getString(R.string.text_input_scroll_failed))
            return
        }
        showDeleteConfirmDialog(addr)
    }

    private fun showDeleteConfirmDialog(addressId: String) {
        // One dialog is created lazily and then reused until onDestroy.
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = ConfirmDialog(this)
        }
        // The texts and the delete lambda are rebound on every call, so the reused dialog always
        // acts on the addressId from the latest tap.
        deleteConfirmDialog?.bind(
            getString(R.string.mall_shipping_address_delete_confirm_title),
            getString(R.string.mall_shipping_address_delete_confirm_message),
            getString(R.string.common_cancel),
            getString(R.string.common_delete),
            null,
            { viewModel.deleteAddress(AuthSession.getUserIdString().ifEmpty { DEFAULT_USER_ID }, addressId) },
        )
        deleteConfirmDialog?.show()
    }

    fun onCopy(item: MallShippingAddressUi) {
        // Joins name, phone and addressLine with single spaces, so "A", "555" and "B" become "A
        // 555 B". An empty field still leaves its separating space.
        val text = buildString {
            append(item.name).append(" ")
            append(item.phone).append(" ")
            append(item.addressLine)
        }
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("address", text))
        ToastHelper.showMessage(this, getString(R.string.mall_shipping_address_copied))
    }

    fun onEdit(id: String) {
        val a = addressSourceById[id]
        if (a == null || a.addressId.isNullOrBlank()) {
            ToastHelper.showMessage(this, getString(R.string.text_copy_address))
            return
        }
        // Every field is passed as an extra, with null strings sent as empty strings and a null
        // isDefault sent as 0. No request code is passed, so the refresh after editing comes from
        // onResume.
        ARouter.getInstance()
            .build("/mall/shipping_address/add")
            .withString("address_id", a.addressId)
            .withString("receiver_name", a.receiverName.orEmpty())
            .withString("receiver_phone", a.receiverPhone.orEmpty())
            .withString("province_id", a.provinceId.orEmpty())
            .withString("city_id", a.cityId.orEmpty())
            .withString("district_id", a.districtId.orEmpty())
            .withString("address_detail", a.addressDetail.orEmpty())
            .withInt("is_default", a.isDefault ?: 0)
            .navigation(this)
    }

    /**
     * 选地址模式：把选中的 [AddressData] 通过 Intent 回传给上一页，并关闭本页。
     */
    fun onSelectAddressItem(id: String) {
        // Outside select mode, row taps do nothing here.
        if (!selectAddressMode) return
        // An unknown id is ignored silently, while onEdit and onDelete show a message. A row with
        // a fallback id is still returned, and its address_id is an empty string.
        val a = addressSourceById[id] ?: return
        val data = Intent().apply {
            putExtra("address_id", a.addressId.orEmpty())
            putExtra("receiver_name", a.receiverName.orEmpty())
            putExtra("receiver_phone", a.receiverPhone.orEmpty())
            putExtra("province_id", a.provinceId.orEmpty())
            putExtra("city_id", a.cityId.orEmpty())
            putExtra("district_id", a.districtId.orEmpty())
            // 地区文案不回传，留空
            putExtra("receiver_region", "")
            putExtra("address_detail", a.addressDetail.orEmpty())
            putExtra("is_default", a.isDefault ?: 0)
        }
        // The previous page receives RESULT_OK with the address extras, where null fields arrive
        // as empty strings or 0.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Started with REQUEST_ADD_ADDRESS so that onActivityResult can reload the list after a
     * successful add.
     */
    private fun onAddAddressClicked() {
        ARouter.getInstance()
            .build("/mall/shipping_address/add")
            .navigation(this, REQUEST_ADD_ADDRESS)
    }

    /**
     * Dismisses the shared dialog and cancels any pending hide, so neither touches this activity's
     * views after destruction.
     */
    override fun onDestroy() {
        deleteConfirmDialog?.dismiss()
        deleteConfirmDialog = null
        mainHandler.removeCallbacks(hideToastRunnable)
        super.onDestroy()
    }

    fun renderAddressRows(list: List<AddressData>) {
        // Both collections are cleared first, so addresses no longer in the list do not stay
        // reachable by id.
        rows.clear()
        addressSourceById.clear()
        rows.addAll(
            list.mapIndexed { index, it ->
                val shoppingDefault = it.isDefault == 1
                // A row without a usable addressId gets a fallback id made of its index and phone.
                // For example, the third entry with phone 555 becomes "2_555". If two entries
                // share a real addressId, the map keeps the later one for that id.
                val id = it.addressId?.takeIf { s -> s.isNotBlank() } ?: "${index}_${it.receiverPhone.orEmpty()}"
                addressSourceById[id] = it
                MallShippingAddressUi(
                    id,
                    it.receiverName.orEmpty(),
                    it.receiverPhone.orEmpty(),
                    it.addressDetail.orEmpty(),
                    shoppingDefault,
                    shoppingDefault,
                    shoppingDefault,
                )
            },
        )
        // The adapter gets a copy, so later clearing of rows does not change the list it holds.
        // The whole list is redrawn each time.
        adapter.items = rows.toList()
        adapter.notifyDataSetChanged()
        // An empty list shows the empty-state view in place of the RecyclerView.
        val isEmpty = rows.isEmpty()
        updateEmptyState(emptyBinding, binding.rvAddresses, isEmpty)
    }

    /** 仅设为默认地址；已是默认时不处理。 */
    fun onToggleShoppingDefault(id: String) {
        // Looks up the row id that renderAddressRows assigned. With duplicate ids, the first
        // matching row is used.
        val idx = rows.indexOfFirst { it.id == id }
        if (idx < 0) return

        // Tapping the row that is already default sends no request.
        if (rows[idx].shoppingDefault) return

        // Rows keyed by a fallback id have no real addressId and cannot be set as default.
        val addressId = addressSourceById[id]?.addressId?.takeIf { !it.isNullOrBlank() } ?: return
        // The request sends the real addressId, not the row id, along with the account id.
        val accountId = AuthSession.getUserIdString().ifEmpty { DEFAULT_USER_ID }
        viewModel.setDefaultAddress(accountId, addressId)
    }

    companion object {
        /**
         * Static bridges that forward to the private click handlers. The View argument is not
         * used.
         */
        @JvmStatic fun onAddAddressClicked(a: MallShippingAddressActivity, v: View) = a.onAddAddressClicked()
        @JvmStatic fun onSavedToastClicked(a: MallShippingAddressActivity, v: View) = a.onSavedToastClicked()
        /**
         * Hides the saved hint. hideToastRunnable calls this after the 2-second delay.
         */
        @JvmStatic
        fun hideSavedHint(activity: MallShippingAddressActivity) {
            activity.binding.toastSavedDefault.visibility = View.GONE
        }

        /**
         * 新增地址页的 requestCode；返回 `RESULT_OK` 时刷新本页列表。
         */
        private const val REQUEST_ADD_ADDRESS = 10031

        /** 取不到用户 id 时使用的默认值。 */
        private const val DEFAULT_USER_ID = ""
    }
}
