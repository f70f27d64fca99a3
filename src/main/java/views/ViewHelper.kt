package views

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MediaBinding
import app.util3.LazyDelegates
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/** Small view helpers the observer cases call. */
object ViewHelper {
    fun setToolbarTitle(toolbar: MediaBinding, title: String) {
        toolbar.titleView.text = title
    }

    fun finishLoadMore(list: RecyclerView, module: BaseLoadMoreModule) = LazyDelegates.finishLoadMore(list, module)
}
