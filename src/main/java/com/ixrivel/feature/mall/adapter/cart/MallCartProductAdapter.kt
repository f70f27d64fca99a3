/*
 * Binds shopping-cart product rows inside a swipe-menu layout and reports user actions back
 * through index-based callbacks. onCreateBinding checks that every expected view exists and packs
 * most of them into a MallCartProductBinding. convert then switches each row between an invalid
 * layout, which shows only image, title and an invalid marker, and a normal layout with spec,
 * service labels, check state, price and a quantity field. Quantity editing goes to
 * CartQuantityBinder, whose callbacks find the row by product id, while the select, detail, delete
 * and item-click callbacks use the position captured at bind time.
 */
package com.ixrivel.feature.mall.adapter.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.binding2.MallCartProductBinding
import app.util3.CartQuantityBinder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.feature.mall.model.MallCartProductCheckKind
import com.ixrivel.feature.mall.model.MallCartProductUi
import image.ImageLoader
import androidx.viewbinding.ViewBindings as BindingViews

/**
 * Callbacks receive a row index; decreaseListener and quantityChangeListener also get the quantity
 * from CartQuantityBinder, which may be null for the change callback.
 */
class MallCartProductAdapter(
    list: ArrayList<MallCartProductUi>,
    @JvmField val selectListener: (index: Int) -> Unit,
    private val increaseListener: (index: Int, delta: Int) -> Unit,
    val decreaseListener: (index: Int, quantity: Int) -> Unit,
    val quantityChangeListener: (index: Int, quantity: Int?) -> Unit,
    @JvmField val itemClickListener: (index: Int) -> Unit,
    @JvmField val deleteListener: (index: Int) -> Unit
) : BaseQuickAdapter<MallCartProductUi, MallCartProductBinding>(list) {

    /**
     * ll_content, ll_info and tv_unit are only checked for presence and are not passed into the
     * binding.
     */
    override fun onCreateBinding(
        from: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MallCartProductBinding {
        val view = from.inflate(R.layout.item_mall_cart_product, parent, false)
        // Every listed view is required; the first missing one fails with its resource name.
        val missing = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val btnDetail = BindingViews.findChildViewById(view, R.id.btn_detail) as TextView?
            ?: throw missing(R.id.btn_detail)
        val btnDelete = BindingViews.findChildViewById(view, R.id.btn_delete) as TextView?
            ?: throw missing(R.id.btn_delete)
        val etQty = BindingViews.findChildViewById(view, R.id.et_qty) as AppCompatEditText?
            ?: throw missing(R.id.et_qty)
        val ivProduct = BindingViews.findChildViewById(view, R.id.iv_product) as ImageView?
            ?: throw missing(R.id.iv_product)
        val ivCheck = BindingViews.findChildViewById(view, R.id.iv_check) as ImageView?
            ?: throw missing(R.id.iv_check)
        BindingViews.findChildViewById(view, R.id.ll_content) as LinearLayout?
            ?: throw missing(R.id.ll_content)
        val llQuantity = BindingViews.findChildViewById(view, R.id.ll_quantity) as LinearLayout?
            ?: throw missing(R.id.ll_quantity)
        val llInvalid = BindingViews.findChildViewById(view, R.id.ll_invalid) as LinearLayout?
            ?: throw missing(R.id.ll_invalid)
        val llSpec = BindingViews.findChildViewById(view, R.id.ll_spec) as LinearLayout?
            ?: throw missing(R.id.ll_spec)
        BindingViews.findChildViewById(view, R.id.ll_info) as LinearLayout?
            ?: throw missing(R.id.ll_info)
        val llPrice = BindingViews.findChildViewById(view, R.id.ll_price) as LinearLayout?
            ?: throw missing(R.id.ll_price)
        val tvSelect = BindingViews.findChildViewById(view, R.id.tv_select) as TextView?
            ?: throw missing(R.id.tv_select)
        val tvInvalid = BindingViews.findChildViewById(view, R.id.tv_invalid) as TextView?
            ?: throw missing(R.id.tv_invalid)
        val tvSpecLine = BindingViews.findChildViewById(view, R.id.tv_spec_line) as TextView?
            ?: throw missing(R.id.tv_spec_line)
        val tvPrice = BindingViews.findChildViewById(view, R.id.tv_price) as TextView?
            ?: throw missing(R.id.tv_price)
        BindingViews.findChildViewById(view, R.id.tv_unit) as TextView?
            ?: throw missing(R.id.tv_unit)
        val tvSpec = BindingViews.findChildViewById(view, R.id.tv_spec) as TextView?
            ?: throw missing(R.id.tv_spec)
        val tvServiceLabelSecond = BindingViews.findChildViewById(view, R.id.tv_service_label_second) as TextView?
            ?: throw missing(R.id.tv_service_label_second)
        val tvServiceLabelFirst = BindingViews.findChildViewById(view, R.id.tv_service_label_first) as TextView?
            ?: throw missing(R.id.tv_service_label_first)
        val tvTitle = BindingViews.findChildViewById(view, R.id.tv_title) as TextView?
            ?: throw missing(R.id.tv_title)
        // The inflated root must be a SwipeMenuLayout, which the swipe buttons later close through
        // holder.root.
        return MallCartProductBinding(
            view as SwipeMenuLayout, btnDetail, btnDelete, etQty, ivProduct, ivCheck,
            llQuantity, llInvalid, llSpec, llPrice, tvSelect, tvInvalid, tvSpecLine, tvPrice,
            tvSpec, tvServiceLabelSecond, tvServiceLabelFirst, tvTitle
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun convert(
        holder: MallCartProductBinding,
        item: MallCartProductUi,
        position: Int
    ) {
        // The select text reports the position given to this bind call.
        holder.tvSelect.setOnClickListener { selectListener(position) }

        // 图片，不论是否失效都需要显示
        item.imageUrl.orEmpty().trim().let {
            if (it.isNotEmpty()) {
                // imageRes serves as both placeholder and error image for the network load, and is
                // set directly when the URL is blank.
                ImageLoader.loadImage(holder.root.context, it, holder.ivProduct, item.imageRes, item.imageRes, 0)
            } else {
                holder.ivProduct.setImageResource(item.imageRes)
            }
        }
        // 失效则 alpha = 0.5
        holder.ivProduct.alpha = item.takeIf { it.invalid }?.let { .5f } ?: 1.0f

        holder.tvTitle.text = item.title
        // The title turns gray for invalid items and near-black otherwise.
        holder.tvTitle.setTextColor(item.takeIf { it.invalid }?.let { 0xFF666666.toInt() } ?: 0xFF01040D.toInt())

        // 失效&规格价格分割
        val invalid = item.invalid
        with(holder) {
            // Each visibility is set in both branches so a reused row flips fully between the
            // invalid and normal layouts.
            if (invalid) {
                ivCheck.visibility = View.GONE
                tvInvalid.visibility = View.VISIBLE
                llSpec.visibility = View.GONE
                llPrice.visibility = View.GONE
                llQuantity.visibility = View.GONE
                llInvalid.visibility = View.VISIBLE
            } else {
                ivCheck.visibility = View.VISIBLE
                tvInvalid.visibility = View.GONE
                llSpec.visibility = View.VISIBLE
                llPrice.visibility = View.VISIBLE
                llQuantity.visibility = View.VISIBLE
                llInvalid.visibility = View.GONE
            }
        }
        // Invalid rows hide spec, price, quantity and check, so only the shared click routing and
        // the swipe menu buttons are bound for them.
        if (invalid) {
            // quickClose collapses the open swipe menu before the callback runs, so the row is not
            // left swiped open.
            holder.btnDetail.setOnClickListener {
                holder.root.quickClose()
                itemClickListener(position)
            }
            holder.btnDelete.setOnClickListener {
                holder.root.quickClose()
                deleteListener(position)
            }
            bindClickListeners(holder, position, invalid)
        } else {
            // 3. 规格
            holder.tvSpec.text = item.spec

            // 4. serviceLabel
            val list = item.serviceLabel.orEmpty().map {
                it.tagName?.let {
                    LocalizedText(it.local, it.en).resolveText().takeIf { !it.isBlank() }
                }
            }.filterNotNull()
            val text0 = list.getOrNull(0) ?: ""
            val text1 = list.getOrNull(1) ?: ""

            holder.tvServiceLabelFirst.text = text0
            holder.tvServiceLabelSecond.text = text1
            // An empty slot is hidden rather than shown as an empty label.
            holder.tvServiceLabelFirst.visibility = if (text0.isBlank()) View.GONE else View.VISIBLE
            holder.tvServiceLabelSecond.visibility = if (text1.isBlank()) View.GONE else View.VISIBLE

            // 5. 是否选中
            when (item.productCheckKind) {
                MallCartProductCheckKind.SELECTED -> holder.ivCheck.setImageResource(R.drawable.shape_product_check_selected)
                MallCartProductCheckKind.UNSELECTED -> holder.ivCheck.setImageResource(R.drawable.shape_product_uncheck)
                null -> holder.ivCheck.setImageResource(R.drawable.shape_product_uncheck)
                else -> {}
            }
            holder.ivCheck.setOnClickListener { selectListener(position) }

            // 6. quantity 选择
            val id = item.id
            // Binds the quantity field together with the price and spec line.
            // The row is looked up by id at call time, so a shifted list still reports the right row.
            CartQuantityBinder.bindCartProductRow(
                holder.etQty, item, holder.tvPrice, holder.tvSpecLine,
                { data.find { it.id == id } },
                { quantity: Int -> data.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { decreaseListener(it, quantity) } },
                { quantity: Int? -> data.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { quantityChangeListener(it, quantity) } }
            )

            // Unlike the quantity callbacks, detail and delete report the position from this bind
            // call.
            holder.btnDetail.setOnClickListener {
                holder.root.quickClose()
                itemClickListener(position)
            }

            holder.btnDelete.setOnClickListener {
                holder.root.quickClose()
                deleteListener(position)
            }

            bindClickListeners(holder, position, invalid)
        }
    }

    /**
     * Routes taps on the image and title to itemClickListener in both states. The remaining
     * item-click targets move between the invalid block and the spec and price views, and the
     * other side's listeners are cleared so a reused row keeps none from its previous state.
     */
    private fun bindClickListeners(
        holder: MallCartProductBinding,
        position: Int,
        invalid: Boolean
    ) {
        // One listener instance is shared by every target, and all of them report the same bound
        // position.
        val itemClickListener = View.OnClickListener { this@MallCartProductAdapter.itemClickListener(position) }
        holder.ivProduct.setOnClickListener(itemClickListener)
        holder.tvTitle.setOnClickListener(itemClickListener)
        if (invalid) {
            with(holder) {
                llInvalid.setOnClickListener(itemClickListener)
                llInvalid.isClickable = true
                llSpec.setOnClickListener(null)
                llPrice.setOnClickListener(null)
                tvPrice.setOnClickListener(null)
                tvSpecLine.setOnClickListener(null)
            }
        } else {
            with(holder) {
                llInvalid.setOnClickListener(null)
                // Clearing the listener does not reset clickability, so it is set back explicitly;
                // otherwise the block would stay clickable from an earlier invalid bind.
                llInvalid.isClickable = false
                llSpec.setOnClickListener(itemClickListener)
                llPrice.setOnClickListener(itemClickListener)
                tvPrice.setOnClickListener(itemClickListener)
                tvSpecLine.setOnClickListener(itemClickListener)
            }
        }
    }
}
