/*
 * Static helpers fill the logistics section of a mall order detail view. They set the express
 * company, the tracking number with a copy button, the customs status and the receiver address.
 * They also build a vertical list of tracking nodes, inflating one row per node. bindDeliverDetail
 * reads derived values from the detail data and hands the number and customs parts to
 * bindDeliveryNo and setCustomsStatus. Lookups in the logistics grid are null-checked, so a layout
 * lacking a field skips it; the page-change callbacks are empty.
 */
package app.mall.order;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrivel.feature.mall.data.DeliverDetailData;
import com.ixrivel.feature.mall.data.DeliverDetailDataKt;
import com.ixrivel.feature.mall.data.DeliverTrackNode;
import com.ixrivel.feature.mall.data.DeliverTrackStatusKind;
import com.ixrivel.feature.mall.data.DeliverTrackStatusUiKt;

import app.pager.PageChangeListener;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商城发货详情视图绑定：填充快递公司、运单号、海关状态、收货地址及物流轨迹节点。
 */
public final class DeliverDetailViewBinder implements PageChangeListener {

    /**
     * Sets the tracking number and shows the copy button only for a non-empty number. The listener
     * is replaced on each call, so rebinding does not stack listeners.
     */
    public static void bindDeliveryNo(@NotNull LinearLayout logisticsGrid,
            @NotNull String deliveryNo,
            @Nullable Function0 copyAction) {
        TextView deliveryNoValue = logisticsGrid.findViewById(R.id.delivery_no_value);
        if (deliveryNoValue != null) {
            deliveryNoValue.setText(deliveryNo);
        }
        View copyButton = logisticsGrid.findViewById(R.id.delivery_no_copy);
        if (copyButton != null) {
            copyButton.setVisibility(deliveryNo.length() > 0 ? View.VISIBLE : View.GONE);
            copyButton.setOnClickListener(new CopyTextClickListener(copyAction, copyButton, deliveryNo, 13));
        }
    }

    /**
     * The status is trimmed before use, so "  " hides the value view instead of showing blanks.
     */
    public static void setCustomsStatus(@NotNull LinearLayout logisticsGrid, @NotNull String status) {
        CharSequence trimmed = StringsKt.trim((CharSequence) status);
        String value = trimmed.toString();
        TextView customsValue = logisticsGrid.findViewById(R.id.customs_status_value);
        if (customsValue != null) {
            customsValue.setText(value);
            customsValue.setVisibility(value.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An empty express name or address shows "—" instead. No copy action is passed, so the copy
     * listener gets null.
     */
    public static void bindDeliverDetail(@NotNull LinearLayout logisticsGrid,
            @NotNull DeliverDetailData detail) {
        TextView expressValue = logisticsGrid.findViewById(R.id.express_value);
        if (expressValue != null) {
            String expressName = DeliverDetailDataKt.resolvedExpressName(detail);
            expressValue.setText(expressName.length() == 0 ? "—" : expressName);
        }
        String deliveryNo = DeliverDetailDataKt.resolvedDeliveryNo(detail);
        bindDeliveryNo(logisticsGrid, deliveryNo, null);

        String customsStatus = DeliverTrackStatusUiKt.displayCustomsStatusDesc(detail);
        setCustomsStatus(logisticsGrid, customsStatus);

        TextView receivingAddressValue = logisticsGrid.findViewById(R.id.receiving_address_value);
        if (receivingAddressValue != null) {
            String address = DeliverDetailDataKt.receiverAddressLine(detail);
            if (address.length() == 0) {
                address = "—";
            }
            receivingAddressValue.setText(address);
        }
    }

    /**
     * Rebuilds the container from scratch: old rows are removed first, so repeated binds do not
     * append duplicates, and an empty list leaves it empty.
     */
    public static void bindTrackNodes(@NotNull LinearLayout trackContainer,
            @NotNull List trackNodes,
            boolean newestFirst) {
        trackContainer.removeAllViews();
        if (trackNodes.isEmpty()) {
            return;
        }
        // 非最新优先时按倒序展示
        List displayNodes;
        if (newestFirst) {
            displayNodes = trackNodes;
        } else {
            // Reverses a copy, so the caller's list keeps its order.
            displayNodes = new ArrayList(trackNodes);
            Collections.reverse(displayNodes);
        }
        LayoutInflater inflater = LayoutInflater.from(trackContainer.getContext());
        int index = 0;
        for (Object obj : displayNodes) {
            int currentIndex = index++;
            DeliverTrackNode node = (DeliverTrackNode) obj;
            View row = inflater.inflate(R.layout.mall_order_detail_track_node, trackContainer, false);
            // Only the first displayed row is highlighted, with the accent status color, a white
            // icon tint and the highlighted background. Later rows use dark text and a gray icon.
            boolean highlighted = currentIndex == 0;
            DeliverTrackStatusKind kind = DeliverTrackStatusUiKt.statusKind(node);
            int primaryColor = highlighted ? 0xFFFA5E13 : 0xFF333333;

            TextView trackStatus = row.findViewById(R.id.track_status);
            trackStatus.setText(DeliverTrackStatusUiKt.displayStatusLabel(node));
            trackStatus.setTextColor(primaryColor);

            String detailText = StringsKt.trim((CharSequence) node.getDetail()).toString();
            TextView detailView = row.findViewById(R.id.track_detail);
            detailView.setText(detailText);
            // Visibility is based on the trimmed text, so details and times made only of
            // whitespace are hidden.
            detailView.setVisibility(StringsKt.trim((CharSequence) node.getDetail()).toString().length() > 0 ? View.VISIBLE : View.GONE);

            TextView timeView = row.findViewById(R.id.track_time);
            timeView.setText(StringsKt.trim((CharSequence) node.getTime()).toString());
            timeView.setVisibility(StringsKt.trim((CharSequence) node.getTime()).toString().length() > 0 ? View.VISIBLE : View.GONE);

            View iconContainer = row.findViewById(R.id.track_icon_container);
            // The layout must make the icon container an ImageView, since it is cast directly.
            ImageView iconView = (ImageView) iconContainer;
            Context context = iconView.getContext();
            iconView.setImageResource(DeliverTrackStatusUiKt.iconRes(kind));
            iconView.setBackgroundResource(DeliverTrackStatusUiKt.iconBackgroundRes(kind, highlighted));
            iconView.setColorFilter(highlighted ? ContextCompat.getColor(context, android.R.color.white) : 0xFF999999,
                    PorterDuff.Mode.SRC_IN);

            // Every row but the last draws a connector: with three nodes, rows 0 and 1 show it and
            // row 2 hides it.
            boolean showConnector = currentIndex < displayNodes.size() - 1;
            View connector = row.findViewById(R.id.track_connector);
            connector.setVisibility(showConnector ? View.VISIBLE : View.GONE);

            trackContainer.addView(row);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
