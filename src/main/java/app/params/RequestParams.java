/*
 * A HashMap from request parameter name to a boxed integer code, with the key set chosen by the
 * constructor selector. Keys shared across cases carry the same code everywhere: order_no is
 * always 8, shop_id and product_id always 4, cart_type and merchant_entity_type always 3.
 */
package app.params;

import java.util.HashMap;

public final class RequestParams extends HashMap {
    public RequestParams(int i) {
        // Each case returns straight after its puts, so exactly one key set is loaded and cases
        // never fall through into one another.
        switch (i) {
            case 1:
                put("order_status_filter", 8);
                put("order_scene", 8);
                return;
            case 2:
                put("points_year", 3);
                put("points_month", 3);
                return;
            // The largest product-order set; product_spec, product_image_url, product_name and
            // order_item_no reappear in case 25 with the same codes.
            case 3:
                put("order_no", 8);
                put("shop_id", 4);
                put("product_spec", 8);
                put("spirit_user_id", 4);
                put("product_id", 4);
                put("biz_type", 3);
                put("order_item_no", 8);
                put("product_image_url", 8);
                put("product_name", 8);
                return;
            // Cases 4 and 5 share shop_id, product_id and cart_type; case 5 adds spirit_user_id,
            // channel and sessionId.
            case 4:
                put("shop_id", 4);
                put("product_id", 4);
                put("cart_type", 3);
                return;
            case 5:
                put("shop_id", 4);
                put("spirit_user_id", 4);
                put("product_id", 4);
                put("channel", 8);
                put("sessionId", 8);
                put("cart_type", 3);
                return;
            case 6:
                put("rich_text_title", 8);
                put("rich_text_ad_id", 4);
                put("rich_text_slot", 8);
                put("rich_text_html", 8);
                return;
            case 7:
                put("search_query", 8);
                return;
            case 8:
                put("search_keyword", 8);
                return;
            case 9:
                // Code 0 appears only in cases 9, 10 and 11, each time on a mode or flag key.
                put("select_address_mode", 0);
                return;
            case 10:
                put("web_title", 8);
                put("web_url", 8);
                put("web_js_enabled", 0);
                return;
            // Address form keys; the region ids use code 8 here, and is_default uses 3.
            case 11:
                put("address_detail", 8);
                put("order_no", 8);
                put("province_id", 8);
                put("address_id", 8);
                put("order_modify_address_mode", 0);
                put("receiver_name", 8);
                put("district_id", 8);
                put("receiver_phone", 8);
                put("is_default", 3);
                put("city_id", 8);
                return;
            case 12:
                put("shop_id", 4);
                return;
            case 13:
                put("location_address", 8);
                return;
            // Cases 14 and 20 put the same single key, as do cases 15, 17 and 27 with order_no.
            case 14:
                put("checkout_payload", 8);
                return;
            case 15:
                put("order_no", 8);
                return;
            case 16:
                put("spirit_order_status", 8);
                return;
            case 17:
                put("order_no", 8);
                return;
            case 18:
                put("spirit_face_fail_mode", 8);
                return;
            case 19:
                put("wallet_withdraw_processing_hint", 8);
                return;
            case 20:
                put("checkout_payload", 8);
                return;
            case 21:
                put("coupon_usage_tab", 8);
                return;
            case 22:
                put("merchant_entity_type", 3);
                return;
            case 23:
                put("merchant_sole_basic_info", 8);
                return;
            // Case 24 extends case 22 with an onboarding message key, keeping merchant_entity_type
            // at code 3.
            case 24:
                put("merchant_entity_type", 3);
                put("merchant_onboard_success_message", 8);
                return;
            case 25:
                // Code 7 appears only in this case, on the three amount keys: max_refund_amount,
                // freight_amount and product_unit_price.
                put("order_no", 8);
                put("order_status", 3);
                put("max_refund_amount", 7);
                put("product_spec", 8);
                put("freight_amount", 7);
                put("order_item_no", 8);
                put("product_qty", 3);
                put("product_image_url", 8);
                put("product_unit_price", 7);
                put("product_tag_green", 8);
                put("product_name", 8);
                put("product_tag_orange", 8);
                return;
            case 26:
                put("order_no", 8);
                put("after_sale_no", 8);
                return;
            case 27:
                put("order_no", 8);
                return;
            // Any selector outside 1 to 27, such as 0 or 28, yields just order_no and shop_id.
            default:
                put("order_no", 8);
                put("shop_id", 4);
                return;
        }
    }
}
