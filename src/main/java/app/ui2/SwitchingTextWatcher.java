/*
 * Routes text edits from many screens to their state holders, with the type code chosen at
 * construction deciding the target cast and the reaction. Most cases read the edited text, turning
 * a null Editable into an empty string, then push it to a query holder through l, call a refresh
 * method on the screen, or rewrite a MutableStateFlow in a compareAndSet retry loop that rebuilds
 * the state from its current value. Only types 0, 1 and 22 do work in onTextChanged, and
 * beforeTextChanged does nothing. Type 22 acts in both callbacks, so one edit updates the mention
 * query and can also clear the focused chip.
 */
package app.ui2;

import addfriend.ui.ContactsDiscoverViewModel;
import addfriend.ui.FriendSearchViewModel;
import addfriend.ui.SearchPageState;
import app.chat.ChatForwardPickUiState;
import app.chat.ChatForwardPickViewModel;
import app.chat.mention.MentionPickerDialog;
import app.chat.ui.ChatSearchRepository;
import app.feed.city.CityPickerViewModel;
import app.feed.city.FeedCitySwitchUiState;
import app.base.FriendApplyAddSheet;
import com.ixrivel.core.databinding.DialogFriendApplyAddSheetBinding;
import app.im.conversationgroup.CreateGroupSheet;
import app.im.conversationgroup.ImHomeSearchUiState;
import app.im.conversationgroup.ImHomeSearchViewModel;
import app.im.group.ConversationMuteUseCase;
import app.im.group.CreateGroupChatUiState;
import app.im.group.GroupMemberListUiState;
import app.im.group.GroupMemberSelectViewModel;
import app.mall.invite.InviteCodeEditDialog;
import app.mall.order.ApplyRemarkSheet;
import app.mall.order.ConfirmOrderNoteSheet;
import app.mall.productui.SpecSelectSheet;
import app.privatespace.contact.PrivateSpaceAddFriendViewModel;
import app.privatespace.group.GroupMembersUiState;
import app.privatespace.group.PrivateSpaceGroupMembersViewModel;
import app.privatespace.group.PrivateSpaceGroupViewModel;
import app.textinput.TextInputSheet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.ixrivel.core.widget.SearchEditText;
import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceForgotPasswordActivity;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity;
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMembersActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity;
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity;
import com.ixrivel.feature.im.publicspace.contact.AddFriendSearchActivity;
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity;
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMembersActivity;
import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity;
import com.ixrivel.feature.mall.model.MallInviteUserViewModel;
import com.ixrivel.feature.mall.model.MallOrderAfterSaleApplyViewModel;
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;
import kotlin.text.StringsKt;

/**
 * Text watcher shared by several screens; {@code type} selects the behaviour and
 * {@code target} is the screen or view it acts on.
 */
public final class SwitchingTextWatcher implements TextWatcher {
    /**
     * Values 0 to 28 have their own afterTextChanged case; any other value falls to the
     * SpecSelectSheet quantity case.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen case casts to, or the first edit throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchingTextWatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Shared by the cases that read the edited text; each assigns it before use.
        String text;
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
            // Types 0 and 1 react only in onTextChanged.
            case 1:
                return;
            case 2:
                // Blank text, including whitespace only or a null Editable, hides the target view;
                // any other text shows it.
                boolean hasText = editable != null && !StringsKt.isBlank(editable);
                ((View) target).setVisibility(hasText ? View.VISIBLE : View.GONE);
                return;
            // The field recomputes its compound drawables after each edit.
            case 3:
                ((SearchEditText) target).updateCompoundDrawables();
                return;
            case 4: {
                FeedDiscoverCitySwitchActivity feedDiscoverCitySwitchActivity = (FeedDiscoverCitySwitchActivity) target;
                // A null Editable, or a null toString result, falls back to an empty string; most
                // later cases repeat this guard.
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                View ivClearSearch = FeedDiscoverCitySwitchActivity.access$getBinding(feedDiscoverCitySwitchActivity).ivClearSearch;
                // Both buttons follow the raw text length. The searching flag and the filter use
                // the StringsKt.trim result instead, so the two can disagree when U leaves nothing of
                // the input.
                ivClearSearch.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                View tvCancelSearch = FeedDiscoverCitySwitchActivity.access$getBinding(feedDiscoverCitySwitchActivity).tvCancelSearch;
                tvCancelSearch.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                // The state keeps the untrimmed text while filterCities and the searching flag get
                // the trimmed copy: for input "  ab " the stored text is "  ab " and the filter
                // query is "ab".
                CityPickerViewModel cityPickerViewModel = feedDiscoverCitySwitchActivity.getViewModel();
                String trimmed = StringsKt.trim(text).toString();
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                FeedCitySwitchUiState feedCitySwitchUiState;
                boolean searching;
                // Retry until the new state is stored over the one it was built from.
                do {
                    // Each retry rereads the state, so the filtered list is built from the cities
                    // held at the moment compareAndSet succeeds.
                    stateFlow = cityPickerViewModel.uiState;
                    current = stateFlow.getValue();
                    feedCitySwitchUiState = (FeedCitySwitchUiState) current;
                    searching = trimmed.length() > 0;
                } while (!stateFlow.compareAndSet(current, FeedCitySwitchUiState.copy$default(feedCitySwitchUiState, null, null, text,
                        CityPickerViewModel.filterCities(trimmed, feedCitySwitchUiState.cities), searching, false, false, 199)));
                return;
            }
            // Any edit re-evaluates whether the submit action is enabled.
            case 5:
                ((PrivateSpaceForgotPasswordActivity) target).refreshSubmitEnabled();
                return;
            case 6: {
                // Hands the raw, untrimmed text to query.l; types 11 and 17 follow the same
                // pattern.
                ChatSearchRepository viewModel = ((PrivateSpaceChatHistorySearchActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                viewModel.query.l(text);
                return;
            }
            case 7:
                // A null Editable leaves the counter unchanged.
                if (editable != null) {
                    TextInputSheet textInputSheet = (TextInputSheet) target;
                    // Deletes anything past maxLength: with maxLength 10 and 13 characters,
                    // characters 10 to 12 are removed. Editing the Editable here fires this
                    // watcher again, and that pass finds the text within the limit and only
                    // updates the counter.
                    if (editable.length() > textInputSheet.getArgs().maxLength) {
                        editable.delete(textInputSheet.getArgs().maxLength, editable.length());
                    }
                    textInputSheet.updateCounter();
                    return;
                }
                return;
            case 8: {
                PrivateSpaceAddFriendActivity privateSpaceAddFriendActivity = (PrivateSpaceAddFriendActivity) target;
                PrivateSpaceAddFriendViewModel viewModel = privateSpaceAddFriendActivity.getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                viewModel.query.l(text);
                // The hint is refreshed after the new query has been stored.
                PrivateSpaceAddFriendActivity.setupSearchBar$refreshHint(privateSpaceAddFriendActivity);
                return;
            }
            case 9: {
                PrivateSpaceGroupMembersViewModel viewModel = ((PrivateSpaceGroupMembersActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                // The state stores the untrimmed text; filtering runs only after the loop, once
                // the query is in the state.
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, GroupMembersUiState.copy$default((GroupMembersUiState) current, 0L, 0L, 0, text,
                        null, null, false, false, false, false, false, 2039)));
                viewModel.filterMembers(text);
                return;
            }
            case 10: {
                // Unlike type 9, the filtered list is computed inside the loop from the members of
                // the state being replaced, so a retry refilters the latest member list.
                PrivateSpaceGroupViewModel viewModel = ((PrivateSpaceSelectMuteMembersActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                CreateGroupChatUiState state;
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                    state = (CreateGroupChatUiState) current;
                } while (!stateFlow.compareAndSet(current, CreateGroupChatUiState.copy$default(state, null, 0L, 0L, null, null,
                        PrivateSpaceGroupViewModel.filterMembers(state.members, text), text, null, 0, false, false, 1951)));
                return;
            }
            case 11: {
                ChatSearchRepository viewModel = ((ChatHistorySearchActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                viewModel.query.l(text);
                return;
            }
            // Debounces the location search: each edit cancels the pending runnable and
            // reschedules it 300 ms later, so it runs only once typing pauses that long.
            case 12: {
                PickLocationActivity pickLocationActivity = (PickLocationActivity) target;
                pickLocationActivity.mainHandler.removeCallbacks(pickLocationActivity.searchDebounceRunnable);
                pickLocationActivity.mainHandler.postDelayed(pickLocationActivity.searchDebounceRunnable, 300L);
                return;
            }
            // Reapplies the activity's text colour to its text input on each edit; type 14 does
            // the same for the video screen.
            case 13: {
                ChatImageEditActivity chatImageEditActivity = (ChatImageEditActivity) target;
                ChatImageEditActivity.access$getBinding(chatImageEditActivity).textInput.setTextColor(chatImageEditActivity.textColor);
                return;
            }
            case 14: {
                ChatVideoEditActivity chatVideoEditActivity = (ChatVideoEditActivity) target;
                ChatVideoEditActivity.access$getBinding(chatVideoEditActivity).textInput.setTextColor(chatVideoEditActivity.textColor);
                return;
            }
            // refreshCandidates is called only after the query has been stored.
            case 15: {
                ChatForwardPickViewModel viewModel = ((ChatForwardPickActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, ChatForwardPickUiState.copy$default((ChatForwardPickUiState) current, false, null,
                        null, null, text, false, false, 111)));
                viewModel.refreshCandidates();
                return;
            }
            case 16: {
                FriendSearchViewModel friendSearchViewModel = ((AddFriendSearchActivity) target).getViewModel();
                // When StringsKt.trim leaves nothing, the whole page state is reset to a new
                // SearchPageState and earlier results are dropped. Otherwise the query is stored
                // as typed.
                String query = editable != null ? editable.toString() : null;
                if (query == null) {
                    query = "";
                }
                int trimmedLength = StringsKt.trim(query).toString().length();
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = friendSearchViewModel.uiState;
                if (trimmedLength == 0) {
                    // setValue replaces the state outright, so this path needs no retry loop.
                    stateFlow.setValue(new SearchPageState());
                } else {
                    Object current;
                    // The empty-bodied loop repeats the read and compareAndSet until it succeeds,
                    // storing the query as typed rather than trimmed.
                    while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                            SearchPageState.copy$default((SearchPageState) current, query, false, null, 4))) {
                    }
                }
                return;
            }
            case 17: {
                ContactsDiscoverViewModel contactsDiscoverViewModel = ((ContactsActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                contactsDiscoverViewModel.query.l(text);
                return;
            }
            // Same shape as type 10, but GroupMemberSelectViewModel.filterMembers takes the text
            // first and the member list second.
            case 18: {
                GroupMemberSelectViewModel viewModel = ((CreateGroupChatActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                CreateGroupChatUiState state;
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                    state = (CreateGroupChatUiState) current;
                } while (!stateFlow.compareAndSet(current, CreateGroupChatUiState.copy$default(state, null, 0L, 0L, null, null,
                        GroupMemberSelectViewModel.filterMembers(text, state.members), text, null, 0, false, false, 1951)));
                return;
            }
            case 19: {
                // Like type 9: the query goes into the state, then filterMembers runs on the text.
                ConversationMuteUseCase viewModel = ((GroupMembersActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, GroupMemberListUiState.copy$default((GroupMemberListUiState) current, 0L, 0, text,
                        null, null, false, false, false, false, false, 1019)));
                viewModel.filterMembers(text);
                return;
            }
            case 20:
                ((CreateGroupSheet) target).refreshSubmitState();
                return;
            case 21: {
                ImHomeSearchViewModel viewModel = ((ImHomeSearchActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                ImHomeSearchUiState state;
                // Two copies per attempt: the first sets the query, and buildResults derives
                // results from that intermediate state, so the stored results match the stored
                // query; the combined state is written only if the flow still holds current.
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                    state = ImHomeSearchUiState.copy$default((ImHomeSearchUiState) current, null, text, false, false, false, null,
                            null, null, 253);
                } while (!stateFlow.compareAndSet(current, ImHomeSearchUiState.copy$default(state, null, null, false, false, false, null, null,
                        viewModel.buildResults(state), 127)));
                return;
            }
            case 22: {
                MentionPickerDialog mentionPickerDialog = (MentionPickerDialog) target;
                // The query is stored on the dialog first, then the list and search views refresh
                // from it; null text becomes an empty query.
                mentionPickerDialog.searchQuery = editable != null ? editable.toString() : null;
                if (mentionPickerDialog.searchQuery == null) {
                    mentionPickerDialog.searchQuery = "";
                }
                mentionPickerDialog.refreshList(false);
                mentionPickerDialog.updateSearchViews();
                return;
            }
            case 23: {
                MallInviteUserViewModel viewModel = ((MallInviteUserActivity) target).getViewModel();
                String input = editable != null ? editable.toString() : null;
                if (input == null) {
                    input = "";
                }
                // The raw input, whitespace included, is passed to updateBindInput.
                viewModel.updateBindInput(input);
                return;
            }
            // Types 24 to 27 only ask their screen to recompute a button or counter; the text
            // itself is not read here.
            case 24:
                ((InviteCodeEditDialog) target).updateSubmitState();
                return;
            case 25:
                ((MallMerchantSoleOnboardActivity) target).updateNextButtonState();
                return;
            case 26:
                ((ApplyRemarkSheet) target).updateSubmitEnabled();
                return;
            case 27:
                ((ConfirmOrderNoteSheet) target).updateCounter();
                return;
            case 28: {
                MallOrderAfterSaleApplyViewModel viewModel = ((MallOrderAfterSaleApplyActivity) target).getViewModel();
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                viewModel.updateDesc(text);
                return;
            }
            default: {
                String input = editable != null ? editable.toString() : null;
                // Trims and parses the text: "12" updates the buttons for 12, while empty text,
                // "1a" or a number beyond int range gives null and keeps the sheet's current
                // quantity.
                Integer parsed = StringsKt.toIntOrNull(StringsKt.trim(input != null ? input : "").toString());
                int quantity = parsed != null ? parsed.intValue() : ((SpecSelectSheet) target).quantity;
                ((SpecSelectSheet) target).updateQuantityButtons(quantity);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Starts as 0, View.VISIBLE; the type 0 branch may change it to 8, View.GONE.
        int visibility = 0;
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                SearchView searchView = (SearchView) target;
                // Reads the SearchView's own field text rather than charSequence and stores it in
                // V before the updates below.
                Editable text = searchView.p.getText();
                searchView.V = text;
                boolean isEmpty = TextUtils.isEmpty(text);
                // x receives true when the field has text.
                searchView.x(!isEmpty);
                // When U is set, N is clear and the field is empty, u is hidden and w keeps
                // visibility 0; otherwise w gets 8.
                if (searchView.U && !searchView.N && isEmpty) {
                    searchView.u.setVisibility(View.GONE);
                } else {
                    visibility = 8;
                }
                searchView.w.setVisibility(visibility);
                searchView.t();
                searchView.w();
                charSequence.toString();
                return;
            case 1:
                FriendApplyAddSheet friendApplyAddSheet = (FriendApplyAddSheet) target;
                // A null sequence counts as length 0; the counter is a string resource formatted
                // with the current length.
                int length = charSequence != null ? charSequence.length() : 0;
                ((DialogFriendApplyAddSheetBinding) friendApplyAddSheet.getBinding()).tvCount.setText(friendApplyAddSheet.getString(2131951862, Integer.valueOf(length)));
                return;
            case 22:
                // Only edits that insert characters clear the focused mention; deletions keep it.
                if (count > 0) {
                    MentionPickerDialog mentionPickerDialog = (MentionPickerDialog) target;
                    // updateSelectedChips runs only when a focus was actually cleared.
                    if (mentionPickerDialog.focusedUid != null) {
                        mentionPickerDialog.focusedUid = null;
                        mentionPickerDialog.updateSelectedChips();
                        return;
                    }
                    return;
                }
                return;
            // Every other type does nothing while the text changes.
            default:
                return;
        }
    }
}
