package u2;

import androidx.viewbinding.ViewBinding;

/** R8-renamed ViewBinding: the binding classes implement it and hand out their root view. */
public interface a_2 extends ViewBinding {
}
