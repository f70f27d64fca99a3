package app.groupui;

import com.ixrivel.core.base.BaseActivity;

/** The host screen of the group management rows; type 0 is the private-space screen. */
public final class GroupEventListener {
    public final BaseActivity activity;
    public final int type;

    public GroupEventListener(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
}
