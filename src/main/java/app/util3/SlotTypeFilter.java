/*
 * Builds a filtered copy of a Snapshot held in a shared volatile cache, dropping PERMIT_OTHER
 * entries from both slot maps unless they are asked for. The cached snapshot is only read; the
 * result gets new LinkedHashMaps.
 */
package app.util3;

import app.mall.spirit.Snapshot;
import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 基于缓存的 [Snapshot] 按槽位类型过滤上传数据。
 */
public abstract class SlotTypeFilter {

    public static volatile Snapshot cachedSlotConfig;

    /**
     * 根据缓存的 snapshot 过滤槽位，返回过滤后的 snapshot 副本。
     * 当 [includeLicenseOther] 为 false 时排除 [MerchantSoleUploadSlotType.PERMIT_OTHER]；
     * [Snapshot.uploadedUrls] 与 [Snapshot.previewUris] 均会被同步过滤。
     *
     * @return 过滤后仍有数据或 agreementAccepted 为 true 时返回新的 snapshot；无缓存或无有效数据时返回 null。
     */
    public static Snapshot filterSlots(boolean includeLicenseOther) {
        // Reading the volatile once into a local keeps both maps from the same snapshot even if
        // the cache is replaced meanwhile.
        Snapshot snap = cachedSlotConfig;
        if (snap == null) {
            return null;
        }
        Map uploadedUrls = snap.uploadedUrls;
        // LinkedHashMap keeps the source map's iteration order in the copy.
        LinkedHashMap outUrls = new LinkedHashMap<>();
        for (Map.Entry e : (Set<Map.Entry>) uploadedUrls.entrySet()) {
            MerchantSoleUploadSlotType type = (MerchantSoleUploadSlotType) e.getKey();
            if (type != MerchantSoleUploadSlotType.PERMIT_OTHER || includeLicenseOther) {
                outUrls.put(e.getKey(), e.getValue());
            }
        }

        Map previewUris = snap.previewUris;
        LinkedHashMap outUris = new LinkedHashMap<>();
        for (Map.Entry e : (Set<Map.Entry>) previewUris.entrySet()) {
            MerchantSoleUploadSlotType type = (MerchantSoleUploadSlotType) e.getKey();
            if (type != MerchantSoleUploadSlotType.PERMIT_OTHER || includeLicenseOther) {
                outUris.put(e.getKey(), e.getValue());
            }
        }

        // Example: only a PERMIT_OTHER URL, includeLicenseOther false and agreementAccepted false
        // leave both maps empty, so null is returned.
        if (outUrls.isEmpty() && outUris.isEmpty() && !snap.agreementAccepted) {
            return null;
        }

        return new Snapshot(includeLicenseOther, outUrls, outUris, snap.agreementAccepted);

    }

}
