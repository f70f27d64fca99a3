/*
 * Searches for a user by keyword. Typing only copies the text into SearchPageState and starts
 * nothing. The search starts when the keyboard's search action fires: the keyword is trimmed, a
 * blank keyword resets the state, and any other keyword is stored and userInfoLoader runs through
 * the view model. Rendering of the state is handed to lifecycleCollectorWork, launched in
 * initObserver.
 */
package com.ixrivel.feature.im.publicspace.contact

import addfriend.ui.lifecycleCollectorWork
import addfriend.ui.AddFriendSearchActivityBase
import addfriend.ui.FriendSearchViewModel
import addfriend.ui.SearchPageState
import addfriend.ui.userInfoLoader
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.im.R
import app.ui.binding2.EditInputBinding as ActivityAddFriendSearchBinding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/im/add_friend_search_activity")
class AddFriendSearchActivity : AddFriendSearchActivityBase(ActivityAddFriendSearchBinding::inflate) {
    val viewModel: FriendSearchViewModel by viewModels()

    override fun initData() {}

    override fun initView() {
        z6_2.c(binding.layoutEmpty, ThemeMode.LIGHT, EmptyStateType.SEARCH, R.string.contacts_search_no_results_title, R.string.contacts_search_no_results_subtitle)

        // Tapping the hint text closes the screen.
        binding.hintText.setOnClickListener {
            finish()
        }

        // Stores the raw, untrimmed text on every edit and carries showNoResult and navigateUserId
        // over unchanged.
        binding.etSearch.doAfterTextChanged {
            viewModel.mutableState.update { state ->
                SearchPageState(it?.toString().orEmpty(), state.showNoResult, state.navigateUserId)
            }
        }

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }

        // Posted so focus is requested after the current setup work, not while initView is still
        // running.
        binding.etSearch.post {
            requestSearchFocus()
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { lifecycleCollectorWork(this@AddFriendSearchActivity) }
    }

    private fun requestSearchFocus() {
        binding.etSearch.requestFocus()
    }

    private fun onSearchEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Consumes only the search action. Other actions return false and keep their default
        // handling.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            val keyword = binding.etSearch.text
                ?.toString()
                .orEmpty()
                .trim()
            // A whitespace-only entry such as "  " trims to empty. It resets the whole state to
            // defaults, navigateUserId included, and sends no request.
            if (keyword.isEmpty()) {
                viewModel.mutableState.value = SearchPageState()
            }else{
                // Clears showNoResult before the load so an earlier no-result state is not shown
                // during the new search. navigateUserId is kept.
                viewModel.mutableState.update {
                    SearchPageState(keyword, false, it.navigateUserId)
                }
                viewModel.launch(true, false) {
                    userInfoLoader(viewModel, keyword)
                }
            }
            true
        } else {
            false
        }
    }

    private fun hideKeyboard() {
        // The as? cast yields null when the service is not an InputMethodManager, and the keyboard
        // is then left as it is.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }
}
