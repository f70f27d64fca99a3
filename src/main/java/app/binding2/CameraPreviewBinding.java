/*
 * Groups a camera screen's views: a FrameLayout root, a PreviewView, an image view and a status
 * text, all set once in the constructor and read through public final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView imageView;

  public final PreviewView previewView;

  public final TextView statusText;

  public CameraPreviewBinding(FrameLayout rootView, ImageView imageView,
      PreviewView previewView, TextView statusText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.previewView = previewView;
    this.statusText = statusText;
  }

  @Override
  public View getRoot() {
    // Hands back the FrameLayout, not the PreviewView, so attaching the binding moves the whole
    // screen.
    return rootView;
  }

}
