/*
 * Starts a UCrop session for the media item being edited. It turns the item's path into an input
 * URI and picks a timestamped JPEG destination in the app's pictures directory. It locks the crop
 * to the aspect ratio given at construction and launches from the fragment, so the result returns
 * to it under requestCode.
 */
package photo.crop;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 裁剪引擎，创造 UCrop 裁剪器 的实现
 **/
public final class UCropEngine implements CropEngine {

    public final float cropAspectX;
    public final float cropAspectY;

    public UCropEngine(float cropAspectX, float cropAspectY) {
        this.cropAspectX = cropAspectX;
        this.cropAspectY = cropAspectY;
    }

    @Override
    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        String currentCropPath = currentLocalMedia.getAvailablePath();
        Uri inputUri;
        // Content and http paths are already URIs; anything else is treated as a local file path.
        if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
            inputUri = Uri.parse(currentCropPath);
        } else {
            inputUri = Uri.fromFile(new File(currentCropPath));
        }

        File cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the crop falls
        // back to a Pictures folder in internal storage.
        if (cacheDir == null) {
            cacheDir = new File(context.getFilesDir(), "Pictures");
        }
        if (!cacheDir.exists()) {
            // noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        String outputCropDirPath = cacheDir.getAbsolutePath();
        String outputCropFileName = DaoUtils.concat(DateUtils.getCreateFileName("CROP_"), ".jpg");
        Uri destinationUri = Uri.fromFile(new File(outputCropDirPath, outputCropFileName));

        ArrayList<String> dataCropSource = new ArrayList<>(dataSource.size());
        for (LocalMedia media : dataSource) {
            dataCropSource.add(media.getAvailablePath());
        }
        UCrop uCrop = UCrop.of(inputUri, destinationUri)
                .withAspectRatio(this.cropAspectX, this.cropAspectY);
        UCrop.Options options = new UCrop.Options();
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        // Turning free-style off keeps the box at the fixed ratio; the colors give opaque white
        // bars with black icons and text.
        options.setFreeStyleCropEnabled(false);
        options.setToolbarColor(0xFFFFFFFF);
        options.setStatusBarColor(0xFFFFFFFF);
        options.setToolbarWidgetColor(0xFF000000);
        UCrop optionsCrop = uCrop.withOptions(options);
        optionsCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
