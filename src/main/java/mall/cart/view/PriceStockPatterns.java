package mall.cart.view;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import java.util.List;

/**
 * Patterns that pull an available-stock count out of a message text.
 */
public abstract class PriceStockPatterns {
    /**
     * In every pattern, capture group 1 holds the digit count.
     */
    public static final List<Regex> PATTERNS = CollectionsKt.listOf(new Regex[]{new Regex("可售\\s*[:：]?\\s*(\\d+)\\s*件?"), new Regex("仅剩\\s*[:：]?\\s*(\\d+)\\s*件?"), new Regex("剩余\\s*[:：]?\\s*(\\d+)\\s*件?"), new Regex("最多(?:可买|购买)?\\s*(\\d+)\\s*件?"), new Regex("库存\\s*(?:不足)?[（(]\\s*(?:可售)?\\s*(\\d+)\\s*件?\\s*[)）]"), new Regex("available\\s*(?:stock)?\\s*[:：]?\\s*(\\d+)", RegexOption.IGNORE_CASE), new Regex("(\\d+)\\s*(?:pcs?|items?)?\\s*available", RegexOption.IGNORE_CASE), new Regex("only\\s*(\\d+)\\s*(?:left|remaining)", RegexOption.IGNORE_CASE)});

    /**
     * Clamps to 1..min(stock, 999999). A stock of zero or less means only the 999999 cap applies.
     * For example, (0, 5) gives 1, (8, 5) gives 5, and (1000000, RegexOption.IGNORE_CASE) gives 999999.
     */
    public static int clampQuantity(int quantity, int stock) {
        return RangesKt.coerceIn(quantity, 1, (stock > 0 ? Math.min(stock, 999999) : 999999));
    }
}
