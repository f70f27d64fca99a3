/*
 * Lets the user pick one career tag from a catalog that the view model loads, then returns the
 * pick to the calling screen. initView reads the incoming value from the intent and sets up the
 * two buttons. initData requests the catalog, and initObserver collects it, rebuilding the chips
 * and the save button state on each emission. Saving sends the selection as "occupation" to the
 * view model and records it in pendingFinishValue.
 */
package com.ixrivel.feature.user.ui.editprofile

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.model.UserEditProfileViewModel
import app.showcase.CareerBinding
import app.user.editprofile.EditProfileEntryBaseActivity
import app.user.editprofile.CareerBindingInflater
import app.user.editprofile.collectCareerEvents
import kotlinx.coroutines.launch
import app.util3.InterestTagBinder
import android.view.View
import app.user.editprofile.CareerClickListener

@Route(path = "/user/edit_profile_career")
class UserEditProfileCareerActivity : EditProfileEntryBaseActivity<CareerBinding>(::CareerBindingInflater) {

    val viewModel: UserEditProfileViewModel by viewModels()

    var careerOptions: List<String> = emptyList()
    var initialSelection: String = ""
    var currentSelection: String = ""
    /**
     * Holds the value sent by saveAndFinish and stays null until a save is requested.
     */
    @JvmField var pendingFinishValue: String? = null

    override fun initData() {
        viewModel.loadTagCatalog()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.tagCatalog.collect { catalog ->
                careerOptions = catalog?.careerTags?.map { it.tagName }.orEmpty()
                // The user's pick is kept if the new catalog still contains it. An empty or
                // missing pick falls back to the first tag, and an empty catalog gives "".
                currentSelection = resolveDefaultSelection(careerOptions, currentSelection)
                bindCareerChips()
                // When the incoming value is not a catalog tag, the fallback differs from
                // initialSelection, so save becomes enabled without any tap.
                refreshSaveState()
            }
        }
        lifecycleScope.launch {
            collectCareerEvents()
        }
    }

    override fun initView() {
        binding.backButton.setOnClickListener(CareerClickListener(this, 0))
        // Trimmed so surrounding whitespace in the passed value is not counted as a change.
        initialSelection = intent.getStringExtra("edit_value").orEmpty().trim()
        currentSelection = initialSelection
        binding.saveButton.setOnClickListener(CareerClickListener(this, 1))
        refreshSaveState()
    }

    fun bindCareerChips() {
        InterestTagBinder.bindTags(
            this,
            binding.flowCareerTags,
            careerOptions,
            currentSelection,
            { onCareerSelected(it) },
            false,
        )
    }

    fun finishWithValue(value: String) {
        // Uses the same "edit_value" key that initView reads, so the caller gets the value back
        // under the key it sent.
        setResult(RESULT_OK, Intent().putExtra("edit_field_type", "career").putExtra("edit_value", value))
        finish()
    }

    fun onCareerSelected(option: String) {
        // Tapping the already selected chip skips the rebind and the state refresh.
        if (option == currentSelection) {
            return
        }
        currentSelection = option
        bindCareerChips()
        refreshSaveState()
    }

    // Save is only enabled once the selection differs from the value passed in.
    fun refreshSaveState() {
        val changed = currentSelection != initialSelection
        binding.saveButton.isEnabled = changed
        binding.saveButton.alpha = if (changed) 1.0f else 0.45f
    }

    // Keeps the preferred value if it is one of the options, otherwise falls back to the first option.
    fun resolveDefaultSelection(options: List<String>, preferred: String): String {
        if (preferred.isNotEmpty() && options.contains(preferred)) {
            return preferred
        }
        return options.firstOrNull() ?: ""
    }

    private fun saveAndFinish() {
        val value = currentSelection
        pendingFinishValue = value
        viewModel.updateProfileField("occupation", value)
    }

    companion object {
        @JvmStatic fun onBackClick(a: UserEditProfileCareerActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()
        @JvmStatic fun onSaveClick(a: UserEditProfileCareerActivity, v: View) = a.saveAndFinish()
    }
}
