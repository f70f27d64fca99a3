package app.user.editcover

import android.net.Uri
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity

private class CoverListUpdater(private val activity: UserEditCoverActivity, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(itr: Any?) {
       // Mode 0 takes a position to remove; any other mode takes a Uri list to show.
       if(mode==0){
           val position: Int = (itr as Number).toInt()
           activity.removeCoverAt(position)
       }else{
           @Suppress("UNCHECKED_CAST")
           val uris: List<Uri> = itr as List<Uri>
           val snapshot: List<Uri> = activity.adapter.covers.toList()
           // Uris not already shown are added after the shown ones, at most five covers in all
           activity.adapter.setCovers((snapshot + (uris - snapshot)).take(5))
       }
    }
}
