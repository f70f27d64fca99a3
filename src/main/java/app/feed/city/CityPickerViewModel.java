/*
 * View model for the city picker. It holds the screen state in a MutableStateFlow and exposes it
 * read-only as uiState. The state starts with empty history, city and result lists, the fixed
 * hot-city names, an empty query and all flags false. filterCities is a static helper that needs
 * no instance.
 */
package app.feed.city;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.text.StringsKt;

import android.content.Context;

import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.core.map.AmapCityHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CityPickerViewModel extends BaseViewModel {
    public final Context appContext;
    public final MutableStateFlow state;
    public final StateFlow uiState;

    public CityPickerViewModel(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
        List emptyList = CollectionsKt.emptyList();
        // Arguments go in the order history, hotCities, cities, searchQuery, searchResults,
        // searching, loaded, listLoading, so only hotCities starts non-empty.
        this.state = StateFlowKt.MutableStateFlow(new FeedCitySwitchUiState(emptyList, HotCities.hotCityNames, emptyList, "", emptyList, false, false, false));
        this.uiState = FlowKt.asStateFlow(this.state);
    }

    // Keeps the districts whose display name or name contains the trimmed query, ignoring case.
    public static final List filterCities(String str, List cities) {
        String query = StringsKt.trim((CharSequence) str).toString();
        // An empty query returns CollectionsKt.emptyList(), not every district.
        if (query.length() == 0) {
            return CollectionsKt.emptyList();
        }
        Iterable iterable = cities;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            // A district matches when either name contains the query, ignoring case. The query "
            // bei " becomes "bei" and matches a name "Beijing". Matches keep their input order.
            if (StringsKt.contains(((AmapCityHelper.CityDistrict) next).getDisplayName(), query, true) || StringsKt.contains(((AmapCityHelper.CityDistrict) next).getName(), query, true)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

}
