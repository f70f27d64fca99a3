package d;

import androidx.activity.result.ActivityResultCallback;

/** R8-renamed ActivityResultCallback: receives the result of an activity launched for one. */
public interface b_2<O> extends ActivityResultCallback<O> {
}
