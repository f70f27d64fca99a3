/*
 * Click listener for the IM home search screen: one class serves two buttons, and the stored index
 * picks which static ImHomeSearchActivity handler receives the activity and the clicked view.
 */
package app.im.conversationgroup;

import android.view.View;

import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity;

public final class ImHomeSearchClickListener implements View.OnClickListener {
    /**
     * 0 selects the back handler; any other value, such as 1 or 5, selects the close handler.
     */
    public final int index;
    public final ImHomeSearchActivity imHomeSearchActivity;

    public ImHomeSearchClickListener(ImHomeSearchActivity imHomeSearchActivity, int i) {
        this.index = i;
        this.imHomeSearchActivity = imHomeSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ImHomeSearchActivity.onBackClick(imHomeSearchActivity, view);
                break;
            // Every index other than 0 lands here, not only 1.
            default:
                ImHomeSearchActivity.onCloseClick(imHomeSearchActivity, view);
                break;
        }
    }
}
