/*
 * Waits for a MallFlowLayout's pre-draw pass, when its width is known, and then hands the items,
 * the label callback and that width to TagFlowBinder.layoutTags.
 */
package app.media.preview;

import app.mall.widget.FlowLabelFactory;
import app.util3.TagFlowBinder;

import android.view.ViewTreeObserver;

import com.ixrivel.feature.mall.widget.MallFlowLayout;

import java.util.List;

public final class FlowLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final kotlin.jvm.functions.Function3 callback;
   public final MallFlowLayout flowLayout;
   public final List items;

   public FlowLayoutPreDrawListener(MallFlowLayout flowLayout, List items, FlowLabelFactory callback) {
      this.flowLayout = flowLayout;
      this.items = items;
      this.callback = callback;
   }

   public boolean onPreDraw() {
      MallFlowLayout layout = this.flowLayout;
      ViewTreeObserver observer = layout.getViewTreeObserver();
      // The listener removes itself before checking the width, so it runs at most once. The
      // isAlive check avoids the exception a dead observer throws on removal.
      if (observer.isAlive()) {
         observer.removeOnPreDrawListener(this);
      }

      int width = layout.getWidth();
      if (width <= 0) {
         return true;
      } else {
         // Returning false cancels this frame's draw, so the next frame shows the laid-out tags. A
         // width of 0 or less returns true and lays out nothing.
         TagFlowBinder.layoutTags(layout, this.items, this.callback, width);
         return false;
      }
   }
}
