/*
 * Keeps one compression result listener in a final field and adds no behavior of its own.
 */
package photo.crop;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

/**
 * 压缩结果回调适配持有者
 **/
public final class CompressCallbackHolder {

    public final OnKeyValueResultCallbackListener listener;

    public CompressCallbackHolder(OnKeyValueResultCallbackListener listener) {
        this.listener = listener;
    }
}
