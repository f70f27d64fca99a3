/*
 * Reacts to values emitted by a coroutine Flow on the group admin list screen, with the branch
 * picked by the type field. Type 0 takes a FriendListState: it pushes the items and the checkbox
 * flag into the activity's adapter, shows or hides a delete icon, switches between the empty
 * layout and the content view, and shows a toast on error. Any other type takes a Boolean and
 * shows one of two string resources as a toast. emit never suspends; it returns Unit once the UI
 * is updated.
 */
package app.im.group;

import android.view.View;
import android.widget.ImageView;

import collections.CollectionUtils2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivel.feature.im.adapter.group.GroupAdminListAdapter;
import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public final class GroupAdminListObserver implements FlowCollector {
    @Override
    public Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;

        // Type 0 handles a list state; any other type value treats the emitted value as a Boolean
        // result.
        switch (type) {
            case 0:
                FriendListState s = (FriendListState) value;

                GroupAdminListAdapter adapter = activity.adapter;

                // The activity assigns its adapter later; if a value arrives before that, this
                // call throws, and the throw null after it never runs.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                adapter.showCheckbox = s.checkboxVisible;

                BaseQuickAdapter _adapter = activity.adapter;

                if (_adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                List items = s.items;
                _adapter.setNewData(CollectionUtils2.toList((Collection) items));

                // findViewById can return null, hence the check; the icon is visible exactly when
                // checkboxes are.
                final ImageView ivDelete = (ImageView) GroupAdminListActivity.access$getBinding(activity).root.findViewById(2131363036);

                if (ivDelete != null) {
                    ivDelete.setVisibility(s.checkboxVisible ? View.VISIBLE : View.GONE);
                }

                final boolean isLoading = s.loading;
                final boolean hasError = s.hasError;

                // The empty view shows only when nothing is loading, the list is empty and there
                // is no error: loading=false, items=[], hasError=false gives true. An error with
                // an empty list keeps the content view and shows a toast instead.
                final boolean showEmpty = (isLoading || !items.isEmpty() || hasError) ? false : true;

                GroupAdminListActivity.access$getBinding(activity).emptyLayout.root.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                GroupAdminListActivity.access$getBinding(activity).contentView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);

                if (hasError) {
                    WeakReference wr = ToastHelper.currentToast;
                    String toastMsg = activity.getString(2131952704);
                    Intrinsics.checkNotNullExpressionValue(toastMsg, "getString(...)");
                    ToastHelper.showMessage(activity, toastMsg);
                }

                return unit;
            default:
                int resId;

                // value must be a non-null Boolean; anything else fails the cast or the unboxing.
                if ((Boolean) value) {
                    WeakReference wr = ToastHelper.currentToast;
                    resId = 2131952708;
                } else {
                    WeakReference wr = ToastHelper.currentToast;
                    resId = 2131952707;
                }

                String toastMsg = activity.getString(resId);
                Intrinsics.checkNotNullExpressionValue(toastMsg, "getString(...)");
                ToastHelper.showMessage(activity, toastMsg);

                return unit;
        }
    }

    public final int type;
    public final GroupAdminListActivity activity;

    public GroupAdminListObserver(GroupAdminListActivity dialog, int type) {
        this.type = type;
        this.activity = dialog;
    }
}
