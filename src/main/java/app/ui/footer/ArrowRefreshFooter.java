/*
 * A load-more footer for SmartRefreshLayout, built from three inflated views stored in the
 * inherited fields a, b and c. The constructor reads the theme's styled attributes for sizes,
 * margins, drawables, colors, the value j that onFinish returns, the spinner style and seven
 * status texts. onStateChanged switches the text in a and rotates or hides b, and onFinish shows a
 * result text. setNoMoreData pins the nothing text and hides b; while that flag is set,
 * onStateChanged changes nothing and onFinish returns 0.
 */
package app.ui.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class ArrowRefreshFooter extends I6.b_2 implements RefreshFooter {

  public final String mTextPulling;
  public final String mTextRelease;
  public final String mTextLoading;
  public final String mTextRefreshing;
  public final String mTextFinish;
  public final String mTextFailed;
  public final String mTextNothing;

  public boolean noMoreData = false;

  public ArrowRefreshFooter(Context context) {
    super(context);

    View.inflate(context, 2131559248, this);
    b = findViewById(2131364152);
    c = findViewById(2131364154);
    a = findViewById(2131364155);

    // No AttributeSet is passed, so the attributes resolve only from the context's theme.
    TypedArray ta = context.obtainStyledAttributes(null, K6.a_2.a);
    RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) b.getLayoutParams();
    RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) c.getLayoutParams();
    lpArrow.rightMargin = ta.getDimensionPixelSize(4, SmartUtil.dp2px(20));
    lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
    lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
    lpProgress.rightMargin = ta.getDimensionPixelSize(4, SmartUtil.dp2px(20));
    lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
    lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
    // Index 7 is read after indexes 3 and 6 and writes the same layout params, so its values win
    // when both are present.
    lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
    lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
    lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
    lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

    j = ta.getInt(8, j);
    // The stored ordinal indexes SpinnerStyle.values, with the current style's ordinal as the
    // default.
    mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

    // An attribute drawable wins; the built-in drawable is created only when neither the attribute
    // nor the inflated layout provides one.
    if (ta.hasValue(2)) {
      b.setImageDrawable(ta.getDrawable(2));
    } else if (b.getDrawable() == null) {
      e = new I6.a_2();
      e.a(0xff666666);
      b.setImageDrawable(e);
    }

    if (ta.hasValue(5)) {
      c.setImageDrawable(ta.getDrawable(5));
    } else if (c.getDrawable() == null) {
      f = new H6.b_2();
      f.a(0xff666666);
      c.setImageDrawable(f);
    }

    if (ta.hasValue(17)) {
      a.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, SmartUtil.dp2px(16)));
    }

    if (ta.hasValue(9)) {
      int color = ta.getColor(9, 0);
      h = true;
      i = color;
      // The background request is sent only when the inherited d is non-null; h and i keep the
      // color either way.
      RefreshKernel kernel = d;
      if (kernel != null) {
        kernel.requestDrawBackgroundFor(this, color);
      }
    }

    if (ta.hasValue(0)) {
      a(ta.getColor(0, 0));
    }

    if (ta.hasValue(14)) {
      // Each status text comes from its attribute when present and from a string resource
      // otherwise.
      mTextPulling = ta.getString(14);
    } else {
      mTextPulling = context.getString(2131955156);
    }

    if (ta.hasValue(16)) {
      mTextRelease = ta.getString(16);
    } else {
      mTextRelease = context.getString(2131955158);
    }

    if (ta.hasValue(12)) {
      mTextLoading = ta.getString(12);
    } else {
      mTextLoading = context.getString(2131955154);
    }

    if (ta.hasValue(15)) {
      mTextRefreshing = ta.getString(15);
    } else {
      mTextRefreshing = context.getString(2131955157);
    }

    if (ta.hasValue(11)) {
      mTextFinish = ta.getString(11);
    } else {
      mTextFinish = context.getString(2131955153);
    }

    if (ta.hasValue(10)) {
      mTextFailed = ta.getString(10);
    } else {
      mTextFailed = context.getString(2131955152);
    }

    if (ta.hasValue(13)) {
      mTextNothing = ta.getString(13);
    } else {
      mTextNothing = context.getString(2131955155);
    }

    // Recycled only after the last read, since a TypedArray must not be used once recycled.
    ta.recycle();

    c.animate().setInterpolator(null);
    // In edit mode the loading text shows with b hidden; at run time the pulling text shows with c
    // hidden.
    a.setText(isInEditMode() ? mTextLoading : mTextPulling);
    if (isInEditMode()) {
      b.setVisibility(GONE);
    } else {
      c.setVisibility(GONE);
    }
  }

  @Override
  public final int onFinish(RefreshLayout refreshLayout, boolean success) {
    super.onFinish(refreshLayout, success);
    // With noMoreData set, the nothing text stays and 0 is returned; otherwise the finish or
    // failure text shows and j, read from attribute 8, is returned.
    if (!this.noMoreData) {
      a.setText(success ? mTextFinish : mTextFailed);
      return j;
    }
    return 0;
  }

  @Override
  public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    if (this.noMoreData) {
      return;
    }

    // States without a case leave the views unchanged.
    switch (newState) {
      // None has no break and falls through to PullUpToLoad, so b is made visible, the pulling
      // text is set and b is rotated to 180.
      case None:
        b.setVisibility(VISIBLE);

      case PullUpToLoad:
        a.setText(mTextPulling);
        b.animate().rotation(180);
        break;
      case Loading:
      case LoadReleased:
        b.setVisibility(GONE);

        a.setText(mTextLoading);
        break;
      case ReleaseToLoad:
        a.setText(mTextRelease);
        b.animate().rotation(0);
        break;
      case Refreshing:
        a.setText(mTextRefreshing);
        b.setVisibility(GONE);
        break;
    }
  }

  @Override
  public final boolean setNoMoreData(boolean noMoreData) {
    // Acts only when the flag actually changes, and returns true in every case.
    if (this.noMoreData != noMoreData) {
      this.noMoreData = noMoreData;
      View arrowView = b;
      if (noMoreData) {
        a.setText(mTextNothing);
        arrowView.setVisibility(GONE);
      } else {
        a.setText(mTextPulling);
        arrowView.setVisibility(VISIBLE);
      }
    }
    return true;
  }

  @Override
  @Deprecated
  public void setPrimaryColors(int... colors) {
    // Colors are passed on only for the FixedBehind style and ignored otherwise.
    if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
      super.setPrimaryColors(colors);
    }
  }
}
