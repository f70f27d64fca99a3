package mall.cart.view;

import app.util3.RangeUtilsKt;

import runtime.ListUtils;

import java.util.List;

import regex.TextRegex;

/**
 * Patterns that pull an available-stock count out of a message text.
 */
public abstract class PriceStockPatterns {
    /**
     * In every pattern, capture group 1 holds the digit count.
     */
    public static final List PATTERNS = ListUtils.asList(new TextRegex[]{new TextRegex("可售\\s*[:：]?\\s*(\\d+)\\s*件?"), new TextRegex("仅剩\\s*[:：]?\\s*(\\d+)\\s*件?"), new TextRegex("剩余\\s*[:：]?\\s*(\\d+)\\s*件?"), new TextRegex("最多(?:可买|购买)?\\s*(\\d+)\\s*件?"), new TextRegex("库存\\s*(?:不足)?[（(]\\s*(?:可售)?\\s*(\\d+)\\s*件?\\s*[)）]"), new TextRegex("available\\s*(?:stock)?\\s*[:：]?\\s*(\\d+)", 0), new TextRegex("(\\d+)\\s*(?:pcs?|items?)?\\s*available", 0), new TextRegex("only\\s*(\\d+)\\s*(?:left|remaining)", 0)});

    /**
     * Clamps to 1..min(stock, 999999). A stock of zero or less means only the 999999 cap applies.
     * For example, (0, 5) gives 1, (8, 5) gives 5, and (1000000, 0) gives 999999.
     */
    public static int clampQuantity(int quantity, int stock) {
        return RangeUtilsKt.coerceIn(quantity, 1, (stock > 0 ? Math.min(stock, 999999) : 999999));
    }
}
