/*
 * Shows a teen-mode restriction dialog before a mine action when teen mode is on and a restriction
 * is active; otherwise it does nothing.
 */
package app.util3;

import androidx.fragment.app.FragmentActivity;
import app.format.ReasonSwitchMap;
import app.format.AlipayPayContinuation;
import app.format.TeenModeDialogs;
import app.format.TeenModeUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class MineActionLauncher {
    public static void launchMineAction(FragmentActivity discoverHeaderBinding) {
        String string;
        if (TeenModeUtils.isTeenModeEnabled()) {
            AlipayPayContinuation restrictionType = TeenModeUtils.currentRestriction();
            if (restrictionType != null) {
                // ReasonSwitchMap turns the restriction's ordinal into a case. -1 gives an empty
                // message, 1 a fixed resource string, and 2 or 3 a message built for that
                // restriction; any other value throws NoWhenBranchMatchedException.
                int i = ReasonSwitchMap.INSTANCE[restrictionType.ordinal()];
                if (i == -1) {
                    string = "";
                } else if (i == 1) {
                    String resString = discoverHeaderBinding.getString(2131952001);
                    Intrinsics.checkNotNullExpressionValue(resString, "getString(...)");
                    string = resString;
                } else if (i == 2 || i == 3) {
                    string = TeenModeUtils.restrictionMessage(discoverHeaderBinding, restrictionType);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // The dialog tag joins MINE_ACTION: with the restriction's enum name.
                TeenModeDialogs.showDialog(discoverHeaderBinding, string, DaoUtils.concatStrings("MINE_ACTION:", restrictionType.name()), null, null);
            }
        }
    }
}
