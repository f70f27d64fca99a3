package u2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** R8-renamed ViewBinding: the binding classes implement it and hand out their root view. */
public interface a_2 extends ViewBinding {
    View b();

    @Override
    default View getRoot() {
        return b();
    }
}
