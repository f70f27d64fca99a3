/*
 * Holds the fixed, ordered hot-city names that CityPickerViewModel puts into its initial state.
 */
package app.feed.city;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class HotCities {
    public static final List hotCityNames = CollectionsKt.listOf("深圳", "北京", "上海", "成都", "广州", "重庆", "西安", "苏州", "武汉", "杭州", "郑州", "南京", "合肥", "长沙", "福州");
}
