/*
 * Grid adapter that turns stickers plus an ordered list of selected ids into SelectedItem rows,
 * and binds each row to an image, an order label and an unchecked marker. submit is the entry
 * point: it numbers the selection from 1, pairs each sticker with its number or null and the
 * editing flag, then hands the list to ListAdapter for diffing against the previous one.
 * onBindViewHolder reads only the item, so a change of mode or selection shows only after a new
 * submit. A tap forwards the row's sticker to onClick.
 */
package app.im.sticker;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import Q4.j5_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 自定义表情宫格。
 *
 * 是否处于管理模式由各 [SelectedItem] 携带的 [SelectedItem.editing] 决定：
 * 管理模式下显示选中序号或未选中标记，普通模式下两者都隐藏。
 *
 * 差量由 [SelectedItemDiffCallback] 计算。
 * 外部使用 [submit] 下发列表并传入 [editing] 参数，确保每条记录在下发时自带选中顺序快照。
 */
public final class StickerAdapter2 extends ListAdapter<SelectedItem, ManageItemViewHolder> {

	public final kotlin.jvm.functions.Function1 onClick;

	public StickerAdapter2(StickerManageCallback onClick) {
		super(SelectedItemDiffCallback.instance);
		this.onClick = onClick;
	}

	/**
	 * 下发最新的表情与选中顺序。
	 * @param editing true 表示管理模式（显示选中序号/未选中标记），false 为普通预览模式
	 */
	public void submit(List<Sticker> stickers, List<String> orderIds, boolean editing) {
		// 选中顺序从 1 开始计数
		Iterable<IndexedValue<String>> indexedOrder = CollectionsKt.withIndex(orderIds);
		int capacity = j5_2.a(CollectionsKt.collectionSizeOrDefault(indexedOrder, 10));
		int initialCapacity = capacity < 16 ? 16 : capacity;
		// Maps sticker id to its 1-based place in orderIds; for orderIds [b, a] it gives b→1 and
		// a→2. If an id appears twice, put overwrites, so the later position wins.
		LinkedHashMap<Object, Integer> orderMap = new LinkedHashMap<>(initialCapacity);
		for (IndexedValue<String> indexed : indexedOrder) {
			orderMap.put(indexed.getValue(), indexed.getIndex() + 1);
		}
		ArrayList<SelectedItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stickers, 10));
		for (Sticker sticker : stickers) {
			// Stickers missing from orderIds get a null order, which the bind step shows as the
			// unchecked marker in editing mode.
			items.add(new SelectedItem(sticker, orderMap.get(sticker.id), editing));
		}
		submitList(items);
	}

	@NonNull
	@Override
	public ManageItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = DaoUtils.inflateLayout(parent, "parent", R.layout.layout_im_sticker_manage_item, parent, false);
		return new ManageItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ManageItemViewHolder holder, int position) {
		SelectedItem item = getItem(position);
		kotlin.jvm.functions.Function1 onClick = this.onClick;
		// The badge is hidden on every bind; nothing here ever shows it.
		holder.badge.setVisibility(View.GONE);
		ImageView imageView = holder.image;
		imageView.setVisibility(View.VISIBLE);
		RequestManager requestManager = Glide.with(imageView);
		Context context = imageView.getContext();
		File file = item.sticker.resolveFile(context);
		((RequestBuilder) requestManager.as(Drawable.class).load(file)
				.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(holder.cornerRadius))).into(imageView);
		boolean editing = item.editing;
		View uncheckedView = holder.overlay;
		TextView orderView = holder.label;
		// Editing with an order shows the number and hides the marker. Editing without an order
		// shows the marker only. Outside editing both are hidden.
		if (editing) {
			Integer order = item.selectOrder;
			if (order != null) {
				orderView.setVisibility(View.VISIBLE);
				uncheckedView.setVisibility(View.GONE);
				orderView.setText(order.toString());
			} else {
				orderView.setVisibility(View.GONE);
				uncheckedView.setVisibility(View.VISIBLE);
			}
		} else {
			orderView.setVisibility(View.GONE);
			uncheckedView.setVisibility(View.GONE);
		}
		// The listener captures this item's sticker, so a rebound holder reports the sticker it
		// now shows.
		holder.itemView.setOnClickListener(v -> onClick.invoke(item.sticker));
	}
}
