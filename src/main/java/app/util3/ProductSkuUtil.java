/*
 * Helpers over a product's data and SKUs that decide which SKU can be picked and what image and
 * name to show for it. isSkuSelectable requires stock above zero and no disabled spec combination
 * fully contained in the SKU's spec values. findDefaultSku builds on it: it prefers a requested
 * SKU id and otherwise takes the first selectable SKU. getSkuDisplayImage uses findSkuImageUrl and
 * falls back to the product's primary image; null lists from the product data are treated as empty
 * and missing strings become empty strings. isSameNormalizedText compares two strings by the
 * object key OssAccessHelper extracts, or by their trimmed text.
 */
package app.util3;

import com.ixrivel.feature.mall.data.DisabledSpecCombination;
import com.ixrivel.feature.mall.data.ProductData;
import com.ixrivel.feature.mall.data.ProductSku;
import com.ixrivel.feature.mall.data.ProductSpec;
import com.ixrivel.feature.mall.data.SkuSpecVal;

import app.oss.OssAccessHelper;
import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ProductSkuUtil {
    /**
     * Stock is checked first, so an out-of-stock SKU is rejected even when no combinations are
     * disabled; with no disabled combinations, any SKU in stock is selectable.
     */
    public static boolean isSkuSelectable(ProductData data, ProductSku sku) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(sku, "sku");
        if (sku.getStockQty() <= 0) {
            return false;
        }
        List disabledCombinations = data.getDisabledSpecCombinations();
        if (disabledCombinations == null) {
            disabledCombinations = EmptyList.INSTANCE;
        }
        boolean z = true;
        if (disabledCombinations.isEmpty()) {
            return true;
        }
        Iterable iterable = (Iterable) sku.getSpecVals();
        // Indexes the SKU's values by spec name for lookup; if a name repeats, the later value
        // overwrites the earlier one, and the map starts with room for at least 16 entries.
        int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        LinkedHashMap result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object next : iterable) {
            result.put(((SkuSpecVal) next).getSpecName(), ((SkuSpecVal) next).getSpecVal());
        }
        Iterable iterable2 = (Iterable) disabledCombinations;
        if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
            Iterator it = iterable2.iterator();
            while (it.hasNext()) {
                DisabledSpecCombination combination = (DisabledSpecCombination) it.next();
                // A combination with no spec values is skipped, so it never disables anything.
                if (!combination.getSpecVals().isEmpty()) {
                    List specVals = combination.getSpecVals();
                    // A combination blocks the sku when every one of its named values matches the sku's values
                    boolean matchesAll = true;
                    Iterator it2 = specVals.iterator();
                    while (it2.hasNext()) {
                        SkuSpecVal specVal = (SkuSpecVal) it2.next();
                        // An empty spec name in the combination counts as a mismatch. Example: for
                        // SKU {Color=Red, Size=M}, the combination [Color=Red] blocks it, but
                        // [Color=Red, Size=L] does not.
                        if (!(specVal.getSpecName().length() > 0) || !Intrinsics.areEqual(result.get(specVal.getSpecName()), specVal.getSpecVal())) {
                            matchesAll = false;
                            break;
                        }
                    }
                    if (matchesAll) {
                        return false;
                    }
                }
            }
        }
        // Reached only when no combination matched; z is never changed from true.
        return z;
    }

    /**
     * The SKU is not null-checked here; a null SKU makes findSkuImageUrl return an empty string,
     * so the product's primary image is used.
     */
    public static String getSkuDisplayImage(ProductData data, ProductSku sku) {
        Intrinsics.checkNotNullParameter(data, "data");
        String skuImage = findSkuImageUrl(data, sku);
        if (skuImage.length() > 0) {
            return skuImage;
        }
        return CloseableUtils.orEmpty(data.getPrimaryImageUrl());
    }

    /**
     * Name priority is the non-empty spec attribute, else the non-empty spec values joined by
     * single spaces, else the SKU name, else an empty string. Example: values Red, empty and M
     * give "Red M".
     */
    public static String getSkuDisplayName(ProductSku sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        String specAttr = CloseableUtils.orEmpty(sku.getSpecAttr());
        if (specAttr.length() > 0) {
            return specAttr;
        }
        Iterable specVals = (Iterable) sku.getSpecVals();
        Collection values = new ArrayList(CollectionUtils.collectionSizeOrDefault(specVals, 10));
        for (Object item : specVals) {
            values.add(CloseableUtils.orEmpty(((SkuSpecVal) item).getSpecVal()));
        }
        Collection nonEmptyValues = new ArrayList();
        for (Object element : values) {
            if (((String) element).length() > 0) {
                nonEmptyValues.add(element);
            }
        }
        String skuName = CollectionUtils2.joinToString(nonEmptyValues, " ", null, null, null, 62);
        if (skuName.length() > 0) {
            return skuName;
        }
        return CloseableUtils.orEmpty(sku.getSkuName());
    }

    /**
     * Image priority starts with the SKU's own image. Then, for each of the SKU's spec values in
     * order, it tries that value's image, or the image of the value with the same text under the
     * product spec of the same name. The first non-empty URL wins; a null SKU or no match gives an
     * empty string.
     */
    public static String findSkuImageUrl(ProductData data, ProductSku sku) {
        Intrinsics.checkNotNullParameter(data, "data");
        ProductSpec firstOrNull;
        SkuSpecVal firstOrNull2;
        String orEmpty = CloseableUtils.orEmpty(sku != null ? sku.getImageUrl() : null);
        if (orEmpty.length() > 0) {
            return orEmpty;
        }
        if (sku == null) {
            return "";
        }
        List productSpecs = data.getProductSpec();
        if (productSpecs == null) {
            productSpecs = EmptyList.INSTANCE;
        }
        List<SkuSpecVal> specVals = sku.getSpecVals();
        for (SkuSpecVal selectedSpec : specVals) {
            String orEmpty2 = CloseableUtils.orEmpty(selectedSpec.getImageUrl());
            if (orEmpty2.length() > 0) {
                return orEmpty2;
            }
            Iterator it = ((Iterable) productSpecs).iterator();
            while (true) {
                if (!it.hasNext()) {
                    firstOrNull = null;
                    break;
                }
                ProductSpec candidateSpec = (ProductSpec) it.next();
                // Only the first product spec with a matching name is searched; later specs with
                // the same name are ignored.
                if (Intrinsics.areEqual(candidateSpec.getSpecName(), selectedSpec.getSpecName())) {
                    firstOrNull = candidateSpec;
                    break;
                }
            }
            ProductSpec matchedSpec = firstOrNull;
            String imageUrl = null;
            if (matchedSpec != null) {
                List specVals2 = matchedSpec.getSpecVals();
                // A matched spec with a null value list yields no image, and the loop moves on to
                // the SKU's next spec value.
                if (specVals2 != null) {
                    Iterator it3 = ((Iterable) specVals2).iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            firstOrNull2 = null;
                            break;
                        }
                        SkuSpecVal candidateVal = (SkuSpecVal) it3.next();
                        if (Intrinsics.areEqual(candidateVal.getSpecVal(), selectedSpec.getSpecVal())) {
                            firstOrNull2 = candidateVal;
                            break;
                        }
                    }
                    SkuSpecVal matchedVal = firstOrNull2;
                    if (matchedVal != null) {
                        imageUrl = matchedVal.getImageUrl();
                    }
                } else {
                    imageUrl = null;
                }
            }
            String imageUrl2 = imageUrl;
            String matchedImageUrl = CloseableUtils.orEmpty(imageUrl2);
            if (matchedImageUrl.length() > 0) {
                return matchedImageUrl;
            }
        }
        return "";
    }

    /**
     * A preferredSkuId of 0 means no preference. The preferred SKU is returned only if found and
     * selectable; otherwise the result is the first selectable SKU in list order, or null when
     * there are none. Example: with SKUs [A out of stock, B in stock] and A preferred, the result
     * is B.
     */
    public static ProductSku findDefaultSku(long preferredSkuId, ProductData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        List skus = data.getProductSku();
        if (skus == null) {
            skus = EmptyList.INSTANCE;
        }
        if (skus.isEmpty()) {
            return null;
        }
        if (preferredSkuId != 0) {
            Iterator it = ((Iterable) skus).iterator();
            ProductSku productSku = null;
            while (true) {
                if (!it.hasNext()) {
                    productSku = null;
                    break;
                }
                ProductSku candidate = (ProductSku) it.next();
                if (candidate.getSkuId() == preferredSkuId) {
                    productSku = candidate;
                    break;
                }
            }
            ProductSku preferred = productSku;
            if (preferred != null && isSkuSelectable(data, preferred)) {
                return preferred;
            }
        }
        Iterator it3 = ((Iterable) skus).iterator();
        ProductSku productSku2 = null;
        while (true) {
            if (!it3.hasNext()) {
                break;
            }
            ProductSku candidate2 = (ProductSku) it3.next();
            if (isSkuSelectable(data, candidate2)) {
                productSku2 = candidate2;
                break;
            }
        }
        return productSku2;
    }

    /**
     * Each side is reduced to its object key with surrounding slashes trimmed, or to its trimmed
     * text when no key is found; two blank inputs compare as different, since an empty result
     * returns false.
     */
    public static boolean isSameNormalizedText(String a, String b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        String currentUrl = a;
        String currentKey = OssAccessHelper.trimSlashes(OssAccessHelper.objectKeyOf(currentUrl));
        if (currentKey.length() == 0) {
            currentKey = StringUtils.trim(currentUrl).toString();
        }
        String comparedUrl = b;
        String comparedKey = OssAccessHelper.trimSlashes(OssAccessHelper.objectKeyOf(comparedUrl));
        if (comparedKey.length() == 0) {
            comparedKey = StringUtils.trim(comparedUrl).toString();
        }
        if (currentKey.length() == 0 || comparedKey.length() == 0) {
            return false;
        }
        return Intrinsics.areEqual(currentKey, comparedKey);
    }
}
