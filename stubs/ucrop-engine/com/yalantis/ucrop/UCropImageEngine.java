// Stand-in for the image-loading hook of PictureSelector's uCrop fork (io.github.lucksiege:ucrop, not served here):
// the served com.yalantis:ucrop has no UCropImageEngine. Only the members the app implements and calls.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
