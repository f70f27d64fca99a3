package uibinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.app.R;

/**
 * One page of the mall home menu pager (item_root_mall_menu_page): the page is its grid list.
 */
public final class ItemRootMallMenuPageBinding implements ViewBinding {
    public final RecyclerView rvMallMenuPage;

    public ItemRootMallMenuPageBinding(RecyclerView rvMallMenuPage) {
        this.rvMallMenuPage = rvMallMenuPage;
    }

    @Override
    public final RecyclerView getRoot() {
        return rvMallMenuPage;
    }

    public static ItemRootMallMenuPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static ItemRootMallMenuPageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_root_mall_menu_page, parent, false);
        return new ItemRootMallMenuPageBinding((RecyclerView) root);
    }
}
