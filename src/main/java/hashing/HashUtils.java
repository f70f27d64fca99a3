package hashing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import J.m_2;
import app.im.data.ChatDbSchema;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The helpers that R8 outlined from many classes: data-class hash steps, toString tails, field
 * descriptor properties, ARouter look-ups, checked parameters, string resources and preferences.
 */
public class HashUtils {
    protected HashUtils() {
    }

    /** One step of a data class's hashCode: (hash + the value's hash) * multiplier; null hashes to 0. */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int addBooleanHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int addStringHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int booleanHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int c(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int combineBoolean(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int combineBooleanHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int combineHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int combineInt(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int combineObject(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int combineString(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int combineStringHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashBoolean(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashBooleanWithSeed(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashCombine(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashCombineBoolean(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashCombineInt(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashCombineObject(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashCombineString(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashField(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashInt(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashIntWithSeed(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashString(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashStringWithSeed(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int mixBoolean(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int mixHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int j(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int mixInt(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int mixString(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int mulShift64(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int stringHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    /** An audio focus change that matches no known type is logged and otherwise ignored. */
    public static void logUnknownType(String message, int value) {
        Log.w("AudioFocusManager", message + value);
    }

    /** The tail of a data class's toString: the last value, then the closing text. */
    public static String appendAndClose(StringBuilder sb, Object value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendListAndBuild(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendClosing(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendLast(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendNullable(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendNullableAndClose(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendStringAndBuild(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendStringAndClose(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendTail(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendWithSuffix(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String buildString(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String finishToString(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatWithSeparator(String a, String separator, String b) {
        return a + separator + b;
    }

    public static String joinKey(String prefix, String separator, String value) {
        return prefix + separator + value;
    }

    public static String formatWithSuffix(long value, String suffix) {
        return value + suffix;
    }

    /** A non-null parameter, trimmed. */
    public static String checkAndTrim(String value, String paramName, String same) {
        Intrinsics.checkNotNullParameter(value, paramName);
        return StringsKt.trim((CharSequence) same).toString();
    }

    public static String extractValue(String value, String paramName, String same) {
        return checkAndTrim(value, paramName, same);
    }

    public static String nonNull(String value, String paramName, String same) {
        return checkAndTrim(value, paramName, same);
    }

    public static String normalizeParameter(String value, String paramName, String same) {
        return checkAndTrim(value, paramName, same);
    }

    public static String requireParam(String value, String paramName, String same) {
        return checkAndTrim(value, paramName, same);
    }

    public static String queryParamOrDefault(String value, String paramName, String same) {
        return checkAndTrim(value, paramName, same);
    }

    public static String stringOrDefault(String value, String paramName, String same) {
        return checkAndTrim(value, paramName, same);
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public static Postcard buildPostcard(String path) {
        return ARouter.getInstance().build(path);
    }

    public static Postcard buildRoute(String path) {
        return ARouter.getInstance().build(path);
    }

    /** The service that ARouter provides for the type, or null. */
    public static <T> T findService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public static <T> T getService(Class<? extends T> service) {
        return findService(service);
    }

    public static <T> T navigation(Class<? extends T> service) {
        return findService(service);
    }

    public static <T> T navigateService(Class<? extends T> service) {
        return findService(service);
    }

    /** The fragment's string, after the checks of the Kotlin call it came from. */
    public static String getStringFromFragment(Context context, String contextExpression, Fragment fragment, int resId, String stringExpression) {
        Intrinsics.checkNotNullExpressionValue(context, contextExpression);
        String s = fragment.getString(resId);
        Intrinsics.checkNotNullExpressionValue(s, stringExpression);
        return s;
    }

    public static String resolveString(Context context, String contextExpression, Fragment fragment, int resId, String stringExpression) {
        return getStringFromFragment(context, contextExpression, fragment, resId, stringExpression);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }

    public static void z(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }

    /** A field descriptor's properties: the one property, keyed by its annotation type. */
    public static HashMap propertyMap(Class<?> type, Object property) {
        HashMap map = new HashMap();
        map.put(type, property);
        return map;
    }

    public static HashMap annotate(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap attach(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap bindKey(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap builderFor(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap createBuilder(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap createChain(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap createKey(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap createLoader(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap createMap(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap createMapper(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap createSchema(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap describe(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap forClass(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap forType(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap newMap(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap property(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap singletonMap(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap u(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    public static HashMap withProperty(Class<?> type, Object property) {
        return propertyMap(type, property);
    }

    /** The properties as a built descriptor holds them: an unmodifiable copy. */
    public static Map seal(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    public static Map D(Map properties) {
        return seal(properties);
    }

    public static Map build(Map properties) {
        return seal(properties);
    }

    public static Map complete(Map properties) {
        return seal(properties);
    }

    public static Map consume(Map properties) {
        return seal(properties);
    }

    public static Map describe(Map properties) {
        return seal(properties);
    }

    public static Map finish(Map properties) {
        return seal(properties);
    }

    public static Map register(Map properties) {
        return seal(properties);
    }

    public static Map registerChain(Map properties) {
        return seal(properties);
    }

    public static Map registerSchema(Map properties) {
        return seal(properties);
    }

    public static Map registerSelf(Map properties) {
        return seal(properties);
    }

    public static Map start(Map properties) {
        return seal(properties);
    }

    public static Map toProperties(Map properties) {
        return seal(properties);
    }

    public static Map toUnmodifiable(Map properties) {
        return seal(properties);
    }

    public static Map unmodifiableCopy(Map properties) {
        return seal(properties);
    }

    public static Map validate(Map properties) {
        return seal(properties);
    }

    /** Builds the descriptor from properties, then starts the property builder of the next field. */
    public static m_2 l(Map properties, int classId) {
        seal(properties);
        return new m_2(classId);
    }

    public static ChatDbSchema append(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema appendField(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema chain(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema extend(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema newSchema(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema newTagBuilder(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema nextBuilder(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema nextSchema(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema registerAndNext(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema schemaFrom(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema withCapacity(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema withLimit(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    public static ChatDbSchema withSize(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }
    public static ChatDbSchema createSchema(Map properties, int classId) {
        seal(properties);
        return new ChatDbSchema(classId);
    }

    /** Typed parameters (name:ARouter type kind) of the route group "mall"'s routes that enclose a nested put, by index. */
    private static final String[] ROUTE_PARAMS = {
        "shop_id:4 order_no:8",
        "order_scene:8 order_status_filter:8",
        "points_year:3 points_month:3",
        "product_id:4 shop_id:4 biz_type:3 spirit_user_id:4 order_item_no:8 order_no:8 product_name:8 product_image_url:8 product_spec:8",
        "product_id:4 shop_id:4 cart_type:3",
        "product_id:4 shop_id:4 cart_type:3 spirit_user_id:4 channel:8 sessionId:8",
        "rich_text_title:8 rich_text_ad_id:4 rich_text_slot:8 rich_text_html:8",
        "search_query:8",
        "search_keyword:8",
        "select_address_mode:0",
        "web_title:8 web_url:8 web_js_enabled:0",
        "address_id:8 receiver_name:8 receiver_phone:8 province_id:8 city_id:8 district_id:8 address_detail:8 is_default:3 order_modify_address_mode:0 order_no:8",
        "shop_id:4",
        "location_address:8",
        "checkout_payload:8",
        "order_no:8",
        "spirit_order_status:8",
        "order_no:8",
        "spirit_face_fail_mode:8",
        "wallet_withdraw_processing_hint:8",
        "checkout_payload:8",
        "coupon_usage_tab:8",
        "merchant_entity_type:3",
        "merchant_sole_basic_info:8",
        "merchant_onboard_success_message:8 merchant_entity_type:3",
        "product_unit_price:7 product_qty:3 max_refund_amount:7 freight_amount:7 order_status:3 order_no:8 order_item_no:8 product_name:8 product_image_url:8 product_spec:8 product_tag_orange:8 product_tag_green:8",
        "after_sale_no:8 order_no:8",
        "order_no:8"
    };

    /** Puts the inner route into the atlas and returns the enclosing route's parameter types chosen by index. */
    public static Map<String, Integer> putAndBuildParams(Map<String, RouteMeta> atlas, String path, RouteMeta meta, int index) {
        atlas.put(path, meta);
        Map<String, Integer> params = new HashMap<>();
        for (String param : ROUTE_PARAMS[index].split(" ")) {
            int colon = param.lastIndexOf(':');
            params.put(param.substring(0, colon), Integer.parseInt(param.substring(colon + 1)));
        }
        return params;
    }

    /** A failed kotlin.Result's value (Result.Failure) whose IllegalStateException carries message. */
    public static Object failure(String message) {
        return kotlin.ResultKt.createFailure(new IllegalStateException(message));
    }
}
