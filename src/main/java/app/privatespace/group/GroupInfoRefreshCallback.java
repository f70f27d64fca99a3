/*
 * Implements GroupManagementCallback by storing an action code and a BaseActivity host; it
 * declares no methods of its own.
 */
package app.privatespace.group;

import app.groupmanagement.GroupManagementCallback;
import com.ixrivel.core.base.BaseActivity;

public final class GroupInfoRefreshCallback implements GroupManagementCallback {
    public final int action;
    public final BaseActivity host;

    public GroupInfoRefreshCallback(BaseActivity host, int i) {
        this.action = i;
        this.host = host;
    }
}
