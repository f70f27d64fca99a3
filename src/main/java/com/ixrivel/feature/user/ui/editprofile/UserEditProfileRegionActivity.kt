/*
 * Drives a drill-down region picker that goes from a single country row to provinces, cities and
 * districts, and hands the chosen three names to the view model's saveRegion. The navigation state
 * is currentLevel plus selectedProvinceNode and selectedCityNode. onRegionItemClick moves forward,
 * handleBack moves back, and each show method sets the level and then rebuilds the one
 * RegionAdapter list. At country level, text in the search box filters every
 * province/city/district triple, and tapping a hit saves it at once. Rows that match the current
 * user's stored region get the selected status text. The province tree is read from
 * ChinaRegionData in initView and re-read whenever it is found empty, with
 * viewModel.loadRegionTree requested as a fallback.
 */
package com.ixrivel.feature.user.ui.editprofile

import app.location2.InsetsPaddingListener
import app.location2.ToastHelper
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileRegionBinding
import app.user.editprofile.EditProfileRegionBaseActivity
import app.user.editprofile.RegionAdapter
import app.user.editprofile.RegionHit
import app.user.editprofile.RegionItem
import app.user.editprofile.RegionLevel
import app.user.editprofile.RegionBindingInflater
import app.util3.CurrentUserHolder
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.region.ChinaRegionData
import com.ixrivel.core.region.ChinaRegionNode
import com.ixrivel.core.region.directDistrictCity
import com.ixrivel.core.region.formatRegionDisplay
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserEditProfileRegionUiEvent
import com.ixrivel.feature.user.model.UserEditProfileRegionViewModel
import androidx.core.widget.doAfterTextChanged
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.user.editprofile.launchRegionEvents

@Route(path = "/user/edit_profile_region")
class UserEditProfileRegionActivity :
    EditProfileRegionBaseActivity<ActivityUserEditProfileRegionBinding>(
        RegionBindingInflater,
    ) {

    /**
     * Supplies loadRegionTree and saveRegion. It is created lazily by the viewModels delegate on
     * first access.
     */
    val viewModel by viewModels<UserEditProfileRegionViewModel>()

    /** Country-level UI uses this for the first row. */
    @JvmField
    var countryName: String? = null
    /** True while keyword search results are shown at the country level. */
    private var searchActive = false
    /**
     * These are the hits from the last applySearchQuery, in the same order as the adapter rows, so
     * a clicked position indexes straight into this list. showCountryDefaultList empties it.
     */
    private var searchHits: List<RegionHit> = emptyList()

    /** Province-level region tree; search runs against this. */
    @Volatile
    @JvmField
    var regionTree: List<ChinaRegionNode> = emptyList()

    /**
     * Both onRegionItemClick and handleBack switch on this value, so it must always describe the
     * list that is currently shown; otherwise a click position would be read against the wrong
     * child list.
     */
    @JvmField
    var currentLevel: RegionLevel = RegionLevel.COUNTRY
    /**
     * This is the province chosen at PROVINCE level. It and selectedCityNode are cleared on return
     * to country level. selectedCityNode is either a child of this province or the node returned
     * by directDistrictCity, and district rows come from its children.
     */
    private var selectedProvinceNode: ChinaRegionNode? = null
    private var selectedCityNode: ChinaRegionNode? = null

    /**
     * The adapter reports only a position. What that position means depends on searchActive and
     * currentLevel.
     */
    private val regionAdapter = RegionAdapter { position -> onRegionItemClick(position) }

    /**
     * regionTree is filled and setupSearch runs before showCountryList, because showCountryList
     * reads the search box and may run a search against the tree.
     */
    override fun initView() {
        binding.btnBack.setOnClickListener { handleBack() }
        // System back and the toolbar button both go through handleBack, so back steps up one
        // level, or clears a search, instead of always closing the screen.
        onBackPressedDispatcher.addCallback(this) {
            handleBack()
        }
        binding.rvRegionList.layoutManager = LinearLayoutManager(this)
        binding.rvRegionList.adapter = regionAdapter

        val root = binding.root
        val regionList = binding.layoutRegionList
        // The list's bottom padding from the layout is captured before the insets listener is
        // installed and is handed to InsetsPaddingListener.
        val basePaddingBottom = regionList.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(regionList, basePaddingBottom, 0))
        ViewCompat.requestApplyInsets(root)

        binding.tvLocatedSection.isVisible = false

        setupSearch()
        regionTree = ChinaRegionData.provinces(this)
        showCountryList()
    }

    override fun initData() {
        viewModel.loadRegionTree()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { launchRegionEvents(this@UserEditProfileRegionActivity) }
    }

    /**
     * Reverses the forward steps of onRegionItemClick. At DISTRICT level, a province for which
     * directDistrictCity returns a node skipped the city list on the way in, so back goes to the
     * province list. Otherwise back goes to the city list. At country level, an active search is
     * cleared first, and only a second back finishes the activity.
     */
    fun handleBack() {
        when (currentLevel) {
            RegionLevel.COUNTRY -> {
                if (searchActive) {
                    clearSearch()
                } else {
                    finish()
                }
            }
            RegionLevel.PROVINCE -> showCountryList()
            RegionLevel.CITY -> showProvinceList()
            RegionLevel.DISTRICT -> {
                if (selectedProvinceNode?.let { directDistrictCity(it) } != null) {
                    showProvinceList()
                } else {
                    showCityList()
                }
            }
        }
    }

    /**
     * Wires the search box to applySearchQuery, debounced for non-blank text.
     */
    private fun setupSearch() {
        binding.etSearch.doAfterTextChanged(
            {
                val text = it?.toString().orEmpty()
                if (!text.isNullOrBlank()) {
                    // Each non-blank change starts its own coroutine. After 500 ms it applies the
                    // query only if the box still holds the same text. For example, typing "a"
                    // then "ab" within half a second runs one search, for "ab", and the one for
                    // "a" is dropped. Blank text skips the delay and restores the default list
                    // immediately.
                    lifecycleScope.launch {
                        delay(500)
                        if (binding.etSearch.text?.toString().orEmpty() == text) {
                            applySearchQuery(text.orEmpty())
                        }
                    }
                } else {
                    applySearchQuery(text.orEmpty())
                }
            },
        )
        binding.etSearch.onClearListener = {
            clearSearch()
        }
        // The IME search key only drops focus and hides the keyboard, because the text watcher has
        // already run the search. Returning true consumes that action, and other actions are left
        // to the default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.etSearch.clearFocus()
                hideSearchKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun hideSearchKeyboard() {
        val imm = getSystemService(InputMethodManager::class.java) ?: return
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    /**
     * If there is text, clearing it fires the text watcher with empty text, which reaches
     * showCountryDefaultList through applySearchQuery. Only an already empty box calls
     * showCountryDefaultList directly.
     */
    fun clearSearch() {
        if ((binding.etSearch.text?.length ?: 0) > 0) {
            binding.etSearch.text?.clear()
        } else {
            showCountryDefaultList()
        }
    }

    fun onRegionItemClick(position: Int) {
        // Search hits carry all three nodes, so a tap saves at once without drilling down.
        if (searchActive) {
            val hit = searchHits.getOrNull(position) ?: return
            viewModel.saveRegion(
                hit.province.displayName(), hit.city.displayName(), hit.district.displayName())
            return
        }

        when (currentLevel) {
            // The country level has one row, so the position is ignored. If the tree is still
            // empty after a re-read, a load is requested and the user stays on the country row.
            RegionLevel.COUNTRY -> {
                if (regionTree.isEmpty()) {
                    regionTree = ChinaRegionData.provinces(this)
                }
                if (regionTree.isEmpty()) {
                    viewModel.loadRegionTree()
                    ToastHelper.showMessage(this, getString(R.string.region_load_failed))
                    return
                }
                showProvinceList()
            }
            RegionLevel.PROVINCE -> {
                val node = regionTree.getOrNull(position) ?: return
                selectedProvinceNode = node
                // For provinces where directDistrictCity returns a node, that node becomes the
                // city and the city list is skipped.
                val directCity = directDistrictCity(node)
                if (directCity != null) {
                    selectedCityNode = directCity
                    showDistrictList()
                } else {
                    selectedCityNode = null
                    showCityList()
                }
            }
            RegionLevel.CITY -> {
                val province = selectedProvinceNode ?: return
                val node = province.children.getOrNull(position) ?: return
                selectedCityNode = node
                showDistrictList()
            }
            // Both selections must be present, and the position must lie inside the city's
            // children; otherwise the click is ignored.
            RegionLevel.DISTRICT -> {
                val province = selectedProvinceNode ?: return
                val city = selectedCityNode ?: return
                val node = city.children.getOrNull(position) ?: return
                viewModel.saveRegion(
                    province.displayName(), city.displayName(), node.displayName())
            }
        }
    }

    /**
     * Runs only at country level, which is the only level that shows the search box, so stray
     * calls from other levels change nothing.
     */
    fun applySearchQuery(query: String) {
        if (currentLevel != RegionLevel.COUNTRY) return

        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            showCountryDefaultList()
            return
        }

        if (regionTree.isEmpty()) {
            regionTree = ChinaRegionData.provinces(this)
        }
        // If the tree cannot be read, a load is requested and the current list and searchActive
        // are left unchanged.
        if (regionTree.isEmpty()) {
            viewModel.loadRegionTree()
            return
        }

        searchActive = true
        val regions = regionTree
        val keyword = trimmed.trim()
        searchHits =
            if (keyword.isEmpty() || regions.isEmpty()) {
                emptyList()
            } else {
                // Lower-case keyword without whitespace, matched against compacted names.
                val compactKeyword = keyword.trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), "")
                val hits = ArrayList<RegionHit>()
                // Every district under every city of every province is checked. A province or city
                // with no children adds no hits.
                for (province in regions) {
                    for (city in province.children) {
                        for (district in city.children) {
                            val names = listOf(province.displayName(), city.displayName(), district.displayName())
                            val lowerKeyword = keyword.lowercase(Locale.ROOT)
                            if (names.none { it.trim().lowercase(Locale.ROOT).contains(lowerKeyword) }) {
                                val compactNames =
                                    names.map { it.trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), "") }
                                if (compactNames.none { it.contains(compactKeyword) } &&
                                    !compactNames.joinToString("").contains(compactKeyword)
                                ) {
                                    continue
                                }
                            }
                            hits.add(RegionHit(province, city, district))
                        }
                    }
                }
                hits
            }
        binding.tvAllSection.isVisible = true
        // The header switches to the empty-result text when nothing matched.
        binding.tvAllSection.setText(
            if (searchHits.isEmpty()) R.string.region_search_empty else R.string.region_all
        )

        val userInfo = CurrentUserHolder.getUserInfo()
        val userProvince = userInfo?.province?.trim().orEmpty()
        val userCity = userInfo?.city?.trim().orEmpty()
        val userDistrict = userInfo?.district?.trim().orEmpty()
        // A hit is marked current only when all three names equal the user's trimmed province,
        // city and district.
        val items =
            searchHits.mapIndexed { index, hit ->
                val isCurrent =
                    hit.province.displayName() == userProvince &&
                        hit.city.displayName() == userCity &&
                        hit.district.displayName() == userDistrict
                RegionItem(
                    name = formatRegionDisplay(
                        hit.province.displayName(),
                        hit.city.displayName(),
                        hit.district.displayName(),
                    ),
                    status = if (isCurrent) getString(R.string.region_status_selected) else null,
                    hasNext = index < searchHits.lastIndex,
                )
            }
        // The whole list is replaced, so the adapter is refreshed in full rather than per item.
        regionAdapter.items = items
        regionAdapter.notifyDataSetChanged()
    }

    /** Country level: keyword results, or the default country row. */
    private fun showCountryList() {
        // Returning here resets both selections. If the box still holds text, the search is
        // re-run, so coming back from the province list restores the earlier results.
        currentLevel = RegionLevel.COUNTRY
        selectedProvinceNode = null
        selectedCityNode = null
        binding.etSearch.isVisible = true
        val q = binding.etSearch.text?.toString().orEmpty()
        if (q.isNotBlank()) {
            applySearchQuery(q)
        } else {
            showCountryDefaultList()
        }
    }

    /**
     * Shows one row: countryName, or the default string when countryName is null or blank. The row
     * is marked selected only when the user has a non-blank province, city and district.
     */
    fun showCountryDefaultList() {
        searchActive = false
        searchHits = emptyList()
        binding.tvAllSection.isVisible = true
        binding.tvAllSection.setText(R.string.region_country_located)
        val userInfo = CurrentUserHolder.getUserInfo()
        val name = countryName?.trim().orEmpty().ifEmpty { getString(R.string.region_country_default) }
        val status =
            if (hasCompleteRegion(userInfo)) {
                getString(R.string.region_status_selected)
            } else {
                null
            }
        regionAdapter.items = listOf(RegionItem(name, status, hasNext = false))
        regionAdapter.notifyDataSetChanged()
    }

    private fun hasCompleteRegion(profile: UserInfo?): Boolean {
        // A missing profile counts as having no region.
        if (profile == null) return false
        return !profile.province.isNullOrBlank() &&
            !profile.city.isNullOrBlank() &&
            !profile.district.isNullOrBlank()
    }

    /**
     * selectedProvinceNode is kept and only selectedCityNode is cleared. When the tree cannot be
     * read, a toast is shown and the level is not changed. Only the province name is compared to
     * mark the user's row.
     */
    fun showProvinceList() {
        if (regionTree.isEmpty()) {
            regionTree = ChinaRegionData.provinces(this)
        }
        if (regionTree.isEmpty()) {
            viewModel.loadRegionTree()
            ToastHelper.showMessage(this, getString(R.string.region_load_failed))
            return
        }
        currentLevel = RegionLevel.PROVINCE
        selectedCityNode = null
        binding.etSearch.isVisible = false
        binding.tvAllSection.isVisible = false

        val userInfo = CurrentUserHolder.getUserInfo()
        val userProvince = userInfo?.province?.trim().orEmpty()
        val items =
            regionTree.mapIndexed { index, node ->
                RegionItem(
                    name = node.displayName(),
                    status = if (userProvince.isNotEmpty() && node.displayName() == userProvince) {
                        getString(R.string.region_status_selected)
                    } else {
                        null
                    },
                    hasNext = index < regionTree.lastIndex,
                )
            }
        regionAdapter.items = items
        regionAdapter.notifyDataSetChanged()
    }

    /**
     * A province with no children shows a toast and leaves the level unchanged, so no empty list
     * is ever shown.
     */
    private fun showCityList() {
        val province = selectedProvinceNode ?: return
        val citiesOrDistricts = province.children
        if (citiesOrDistricts.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.region_list_empty))
            return
        }
        currentLevel = RegionLevel.CITY
        binding.etSearch.isVisible = false
        binding.tvAllSection.isVisible = false

        val userInfo = CurrentUserHolder.getUserInfo()
        val userProvince = userInfo?.province?.trim().orEmpty()
        val userCity = userInfo?.city?.trim().orEmpty()
        // The city mark also requires the province name to match, so a city with the same name
        // under another province is not marked.
        val inUserProvince = province.displayName() == userProvince
        val items =
            citiesOrDistricts.mapIndexed { index, city ->
                RegionItem(
                    name = city.displayName(),
                    status = if (inUserProvince && userCity.isNotEmpty() && city.displayName() == userCity) {
                        getString(R.string.region_status_selected)
                    } else {
                        null
                    },
                    hasNext = index < citiesOrDistricts.lastIndex,
                )
            }
        regionAdapter.items = items
        regionAdapter.notifyDataSetChanged()
    }

    /**
     * Like showCityList, an empty child list leaves the level unchanged. The district mark
     * requires both the selected province and the selected city to match the user's values.
     */
    fun showDistrictList() {
        val city = selectedCityNode ?: return
        val districts = city.children
        if (districts.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.region_list_empty))
            return
        }
        currentLevel = RegionLevel.DISTRICT
        binding.etSearch.isVisible = false
        binding.tvAllSection.isVisible = false

        val userInfo = CurrentUserHolder.getUserInfo()
        val userProvince = userInfo?.province?.trim().orEmpty()
        val userCity = userInfo?.city?.trim().orEmpty()
        val userDistrict = userInfo?.district?.trim().orEmpty()
        val inUserCity =
            selectedProvinceNode?.displayName() == userProvince &&
                selectedCityNode?.displayName() == userCity
        val items =
            districts.mapIndexed { index, district ->
                RegionItem(
                    name = district.displayName(),
                    status = if (inUserCity && userDistrict.isNotEmpty() && district.displayName() == userDistrict) {
                        getString(R.string.region_status_selected)
                    } else {
                        null
                    },
                    hasNext = index < districts.lastIndex,
                )
            }
        regionAdapter.items = items
        regionAdapter.notifyDataSetChanged()
    }

    /**
     * Takes the same branch as a PROVINCE click, but for the province already selected. With no
     * province selected, direct is null and showCityList returns without doing anything.
     */
    fun openCityOrDistrict() {
        val province = selectedProvinceNode
        val direct = province?.let { directDistrictCity(it) }
        if (direct != null) {
            selectedCityNode = direct
            showDistrictList()
        } else {
            showCityList()
        }
    }

}
