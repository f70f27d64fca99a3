/*
 * Handles AMap reverse-geocode replies for PickLocationActivity, turning an address for the
 * selected point into region info, a display name and a formatted address, then refreshing or
 * searching nearby POIs or finishing if a finish is pending.
 */
package app.chat.ui;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;

import java.util.List;

import collections.CollectionUtils2;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class PickLocationGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    public final PickLocationActivity activity;

    public PickLocationGeocodeListener(PickLocationActivity pickLocationActivity) {
        this.activity = pickLocationActivity;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        PickLocationActivity pickLocationActivity = this.activity;
        // Cleared before the staleness check, so even an outdated reply ends the resolving state.
        pickLocationActivity.isResolvingAddress = false;
        // ignore results of superseded geocode requests
        if (pickLocationActivity.geocodeCallbackToken != pickLocationActivity.geocodeSeq) {
            return;
        }
        // Only result code 1000 with a non-null address takes the detailed path; every other
        // outcome, including a null result, reaches the fallback at the end.
        if (resultCode == 1000) {
            String name = null;
            if ((regeocodeResult != null ? regeocodeResult.getRegeocodeAddress() : null) != null) {
                PickLocationActivity pickLocationActivity2 = this.activity;
                // If the point this request was made for no longer matches the current selection,
                // the reply is dropped without applying the fallback or acting on a pending
                // finish.
                if (!pickLocationActivity2.isSamePoint(pickLocationActivity2.geocodeExpectedLat, pickLocationActivity.geocodeExpectedLng, pickLocationActivity.selectedLat, pickLocationActivity.selectedLng)) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                String province = regeocodeAddress.getProvince();
                if (province == null) {
                    province = "";
                }
                String city = regeocodeAddress.getCity();
                if (city == null) {
                    city = "";
                }
                // A blank city is replaced by the province, so province "P" with city "" yields
                // city "P".
                if (StringUtils.isBlank(city)) {
                    city = regeocodeAddress.getProvince();
                    if (city == null) {
                        city = "";
                    }
                }
                String district = regeocodeAddress.getDistrict();
                if (district == null) {
                    district = "";
                }
                String adCode = regeocodeAddress.getAdCode();
                // Region info is applied before the pending-finish check so a delivered result
                // already carries province, city, district and adCode.
                pickLocationActivity.applyRegionInfo(province, city, district, adCode == null ? "" : adCode);
                // When a finish was requested while resolving, the flag is reset and the result is
                // delivered at once, skipping the name, address and POI updates below.
                if (pickLocationActivity.pendingFinishAfterGeocode) {
                    pickLocationActivity.pendingFinishAfterGeocode = false;
                    pickLocationActivity.deliverResultAndFinish();
                    return;
                }
                // The display name is chosen in order: first POI title, then township, then
                // district, then a string resource, each step taken only if the previous one is
                // blank; for example no POIs, blank township and district "D" give "D".
                List<PoiItem> pois = regeocodeAddress.getPois();
                if (pois != null) {
                    PoiItem poiItem = (PoiItem) CollectionUtils2.firstOrNull(pois);
                    if (poiItem != null) {
                        name = poiItem.getTitle();
                    }
                }
                if (name == null) {
                    name = "";
                }
                if (StringUtils.isBlank(name)) {
                    name = regeocodeAddress.getTownship();
                    if (name == null) {
                        name = "";
                    }
                }
                if (StringUtils.isBlank(name)) {
                    name = regeocodeAddress.getDistrict();
                    if (name == null) {
                        name = "";
                    }
                }
                if (StringUtils.isBlank(name)) {
                    // fallback display name from resources
                    name = pickLocationActivity.getString(2131952966);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                }
                // The formatted address is stored even when empty, replacing any earlier address.
                pickLocationActivity.selectedName = name;
                String formatAddress = regeocodeAddress.getFormatAddress();
                pickLocationActivity.selectedAddress = formatAddress != null ? formatAddress : "";
                // Outside search mode a nearby-POI search starts around the selected point; in
                // search mode the existing list is only refreshed.
                if (!pickLocationActivity.isSearchMode) {
                    pickLocationActivity.searchNearbyPoi(pickLocationActivity.selectedLat, pickLocationActivity.selectedLng);
                } else {
                    pickLocationActivity.refreshPoiListAfterSelection();
                }
                return;
            }
        }
        // Failure path: a generic address is applied and the list refreshed before a pending
        // finish is delivered, so the finish still happens even when geocoding fails.
        pickLocationActivity.applyAddressFallback();
        pickLocationActivity.refreshPoiListAfterSelection();
        if (pickLocationActivity.pendingFinishAfterGeocode) {
            pickLocationActivity.pendingFinishAfterGeocode = false;
            pickLocationActivity.deliverResultAndFinish();
        }
    }
}
