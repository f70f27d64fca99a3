package com.ixrivel.feature.feed.ui.discover.city

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.city.BaseCityActivity
import app.feed.city.CityBrowseLoader
import app.feed.city.CityListAdapter
import app.feed.city.CityListItem
import app.feed.city.CityPickerViewModel
import app.feed.city.CityRow
import app.feed.city.CitySelectAction
import app.feed.city.CitySwitchClickListener
import app.feed.city.FeedCitySwitchUiState
import app.feed.city.HistoryClearAction
import app.feed.city.HistoryGrid
import app.feed.city.HistoryHeader
import app.feed.city.HotGrid
import app.feed.city.HotHeader
import app.feed.city.LetterHeader
import app.feed.city.SearchRow
import app.util3.CityHistoryLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.map.AmapCityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Picks the city of the discover tab: search by name, the cities picked before, the hot cities and
 * every city by initial letter. A picked city comes back as city_name, city_lat and city_lng with
 * RESULT_OK once its centre is known.
 */
@Route(path = "/feed/discover/city_switch")
class FeedDiscoverCitySwitchActivity : BaseCityActivity() {

    val viewModel: CityPickerViewModel by viewModels()
    val adapter = CityListAdapter(HistoryClearAction(this), CitySelectAction(this))
    lateinit var layoutManager: LinearLayoutManager
    private var browseJob: Job? = null

    override fun initView() {
        binding.ivBack.setOnClickListener(CitySwitchClickListener(this, 0))
        binding.ivClearSearch.setOnClickListener(CitySwitchClickListener(this, 1))
        binding.tvCancelSearch.setOnClickListener(CitySwitchClickListener(this, 2))
        layoutManager = LinearLayoutManager(this)
        binding.rvCity.layoutManager = layoutManager
        binding.rvCity.adapter = adapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onSearchTextChanged(s?.toString().orEmpty())
            }
        })
    }

    override fun initData() {
        val history = CityHistoryLoader.loadHistory(this)
        updateState { FeedCitySwitchUiState.copy(it, history, null, null, null, false, false, true, 126) }
        AmapCityHelper.loadCityList(this) { cities ->
            updateState { state ->
                // A search typed while the list loaded is run again over the loaded cities.
                val results = CityPickerViewModel.filterCities(state.searchQuery, cities)
                FeedCitySwitchUiState.copy(state, null, cities, null, results, false, true, false, 41)
            }
        }
    }

    override fun initObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it as FeedCitySwitchUiState) }
            }
        }
    }

    /** Rebuilds the list off the main thread; a newer state cancels the build of an older one. */
    fun render(state: FeedCitySwitchUiState) {
        browseJob?.cancel()
        browseJob = lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val loader = CityBrowseLoader(this@FeedDiscoverCitySwitchActivity, state, null)
                as suspend CoroutineScope.() -> List<CityListItem>
            val items = withContext(Dispatchers.Default, loader)
            adapter.submitList(items)
        }
    }

    /**
     * The rows for one state: the search results while searching, else the history (when there
     * is one), the hot cities and every city under its initial letter.
     */
    fun buildBrowseItems(state: FeedCitySwitchUiState): List<CityListItem> {
        val items = ArrayList<CityListItem>()
        if (state.searching) {
            for (city in state.searchResults) {
                items.add(SearchRow((city as AmapCityHelper.CityDistrict).displayName))
            }
            return items
        }
        if (state.history.isNotEmpty()) {
            items.add(HistoryHeader())
            items.add(HistoryGrid(state.history))
        }
        items.add(HotHeader.INSTANCE)
        items.add(HotGrid(state.hotCities))
        val byLetter = state.cities
            .map { it as AmapCityHelper.CityDistrict }
            .groupBy { it.letter }
            .toSortedMap()
        for ((letter, cities) in byLetter) {
            items.add(LetterHeader(letter))
            for (city in cities) {
                items.add(CityRow(city.displayName))
            }
        }
        return items
    }

    /** Shows the clear and cancel buttons while there is text, and filters the cities by it. */
    private fun onSearchTextChanged(text: String) {
        binding.ivClearSearch.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvCancelSearch.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        val trimmed = text.trim()
        updateState { state ->
            FeedCitySwitchUiState.copy(
                state, null, null, text, CityPickerViewModel.filterCities(trimmed, state.cities),
                trimmed.isNotEmpty(), false, false, 199,
            )
        }
    }

    /** Stores the picked city first in the history, then returns it with its centre. */
    fun onCityPicked(name: String) {
        val cityName = name.trim()
        if (cityName.isEmpty()) return
        saveHistory(cityName)
        AmapCityHelper.geocodeCity(this, cityName) { center ->
            // Without a centre the caller could not place the city, so the screen stays open.
            if (center == null || isFinishing) return@geocodeCity
            val data = Intent()
                .putExtra("city_name", cityName)
                .putExtra("city_lat", center.latitude)
                .putExtra("city_lng", center.longitude)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    fun clearHistory() {
        historyPrefs().edit().remove(KEY_HISTORY).apply()
        updateState { FeedCitySwitchUiState.copy(it, emptyList<String>(), null, null, null, false, false, false, 254) }
    }

    private fun saveHistory(cityName: String) {
        val history = ArrayList<String>()
        history.add(cityName)
        for (entry in CityHistoryLoader.loadHistory(this)) {
            if (entry != cityName && history.size < MAX_HISTORY) history.add(entry as String)
        }
        historyPrefs().edit().putString(KEY_HISTORY, JSONArray(history).toString()).apply()
        updateState { FeedCitySwitchUiState.copy(it, history, null, null, null, false, false, false, 254) }
    }

    private fun historyPrefs() =
        applicationContext.getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE)

    private inline fun updateState(change: (FeedCitySwitchUiState) -> FeedCitySwitchUiState) {
        while (true) {
            val current = viewModel.state.value as FeedCitySwitchUiState
            if (viewModel.state.compareAndSet(current, change(current))) return
        }
    }

    companion object {
        /** The file and key that [CityHistoryLoader] reads the history from. */
        private const val HISTORY_PREFS = "feed_discover_city_history"
        private const val KEY_HISTORY = "history_json"
        private const val MAX_HISTORY = 9

        @JvmStatic
        fun finishOnClick(activity: FeedDiscoverCitySwitchActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun clearSearchAndFocus(activity: FeedDiscoverCitySwitchActivity, view: View) {
            val input = activity.binding.etSearch
            input.setText("")
            input.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun clearSearchText(activity: FeedDiscoverCitySwitchActivity, view: View) {
            val input = activity.binding.etSearch
            input.setText("")
            input.clearFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
        }
    }
}
