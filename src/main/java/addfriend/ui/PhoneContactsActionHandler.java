/*
 * One object serving four callbacks for PhoneContactsFriendsActivity: activity result, item child
 * click, child scroll-up check and refresh. Each method forwards its arguments to a static method
 * on the activity, with the held activity first, so all behavior lives in the activity.
 */
package addfriend.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity;

import androidx.activity.result.ActivityResultCallback;
import refresh.ChildScrollUpCallback;
import refresh.RefreshListener;

public final class PhoneContactsActionHandler implements ActivityResultCallback, OnItemChildClickListener, ChildScrollUpCallback, RefreshListener {
    public final PhoneContactsFriendsActivity activity;

    public PhoneContactsActionHandler(PhoneContactsFriendsActivity phoneContactsFriendsActivity) {
        this.activity = phoneContactsFriendsActivity;
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        return PhoneContactsFriendsActivity.canChildScrollUp(this.activity, swipeRefreshLayout, view);
    }

    @Override
    public final void onRefresh() {
        PhoneContactsFriendsActivity.onRefresh(this.activity);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result is cast to Boolean, so this handler only fits a result launcher whose
        // contract yields a Boolean.
        PhoneContactsFriendsActivity.onContactsPermissionResult(this.activity, (Boolean) obj);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter, clicked child view and position are passed through untouched.
        PhoneContactsFriendsActivity.onItemChildClick(this.activity, baseQuickAdapter, view, i);
    }
}
