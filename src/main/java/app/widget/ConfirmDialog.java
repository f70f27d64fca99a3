/*
 * Full-screen confirm/cancel dialog whose texts come from fields set before it is shown. onCreate
 * inflates the layout and sizes the card to the screen width minus 48 dp on each side. When b_2's
 * config B equals "custom", it applies the custom colors. It shows only the views whose text is
 * non-null. mode decides the button roles: in "1" the sure button confirms and the cancel button
 * cancels, and in "2" both the texts and the listener calls are swapped. Each button click reports
 * to listener and then dismisses the dialog.
 */
package app.widget;

import android.view.ViewGroup;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.facelight.process.b_2;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public String cancelText;
    public String confirmText;
    /**
     * Must be set before a button is tapped in mode "1" or "2", because onClick calls it without a
     * null check.
     */
    public ConfirmListener listener;
    public String message;
    /**
     * Expected to be "1" or "2". onClick calls equals on it, so it must be non-null by the time a
     * button is tapped.
     */
    public String mode;
    public String title;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.tx_risk_demotion);
        // Read once for the card background; the same check is repeated below for the button
        // colors.
        boolean zEquals = b_2.h().l().B.equals("custom");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.tx_ll_guide);
        linearLayout.setLayoutDirection(0);
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setLayoutDirection(0);
            }
        }
        if (zEquals) {
            linearLayout.setBackgroundColor(this.context.getResources().getColor(R.color.tx_uipackage_customer_def_background));
        }
        Window window2 = getWindow();
        WindowManager.LayoutParams attributes = window2.getAttributes();
        // The window fills the screen.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window2.setAttributes(attributes);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        WindowManager windowManager = getWindow().getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // The 48 dp margin is converted to px with rounding. For example, density 3.0 gives 48 * 3
        // + 0.5 = 144 px, so a 1080 px screen leaves 1080 - 288 = 792 px.
        layoutParams.width = defaultDisplay.getWidth() - ((int) ((getContext().getResources().getDisplayMetrics().density * 48.0f) + 0.5f)) * 2;
        linearLayout.setLayoutParams(layoutParams);
        TextView textView = (TextView) findViewById(R.id.tx_tv_title);
        textView.setText(this.title);
        TextView textView2 = (TextView) findViewById(R.id.tx_tv_message);
        textView2.setText(this.message);
        TextView textView3 = (TextView) findViewById(R.id.tx_btn_sure);
        // Default labels come from b_2's string set, and mode may override them below.
        textView3.setText(b_2.h().o().kyc_make_sure);
        TextView textView4 = (TextView) findViewById(R.id.tx_btn_cancel);
        textView4.setText(b_2.h().o().kyc_cancel);
        if (b_2.h().l().B.equals("custom")) {
            textView3.setTextColor(this.context.getResources().getColor(R.color.tx_uipackage_customer_def));
            textView4.setTextColor(this.context.getResources().getColor(R.color.tx_uipackage_customer_def_desc));
        }
        String str = this.mode;
        // Mode "1" puts confirmText on the sure button and "2" swaps the two texts. Any other mode
        // keeps the defaults.
        if ("1".equals(str)) {
            textView3.setText(this.confirmText);
            textView4.setText(this.cancelText);
        } else if ("2".equals(str)) {
            textView3.setText(this.cancelText);
            textView4.setText(this.confirmText);
        }
        textView3.setLayoutParams((LinearLayout.LayoutParams) textView3.getLayoutParams());
        textView4.setLayoutParams((LinearLayout.LayoutParams) textView4.getLayoutParams());
        textView4.setOnClickListener(this);
        textView3.setOnClickListener(this);
        // Each view is shown again only if its text is non-null, so an empty string
        // still shows.
        textView.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
        textView4.setVisibility(View.GONE);
        String str2 = this.title;
        if (str2 != null) {
            textView.setVisibility(View.VISIBLE);
        }
        String str3 = this.message;
        if (str3 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        // Follows the text swap above: under "2" the sure button shows cancelText, so its
        // visibility depends on that field.
        String str4 = "2".equals(this.mode) ? this.cancelText : this.confirmText;
        if (str4 != null) {
            textView3.setVisibility(View.VISIBLE);
        }
        String str5 = "2".equals(this.mode) ? this.confirmText : this.cancelText;
        if (str5 != null) {
            textView4.setVisibility(View.VISIBLE);
        }
        // Outside taps never close the dialog. setCancelable is not called here, so the back key
        // keeps the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onClick(View view) {
        String str = this.mode;
        int id = view.getId();
        // In mode "1" the sure button confirms and in "2" it cancels. Any other mode calls no
        // listener but still dismisses.
        if (id == R.id.tx_btn_sure) {
            if (str.equals("1")) {
                this.listener.onConfirm();
            } else if (str.equals("2")) {
                this.listener.onCancel();
            }
        } else if (id == R.id.tx_btn_cancel) {
            if (str.equals("1")) {
                this.listener.onCancel();
            } else if (str.equals("2")) {
                this.listener.onConfirm();
            }
        }
        // Runs after each click, whichever button was tapped and whatever the mode.
        dismiss();
    }

    @Override
    public final void show() {
        // FLAG_NOT_FOCUSABLE keeps the window unfocusable while it is shown, so applying the immersive flags
        // does not bring the system bars back. It is cleared afterwards so the buttons take input.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        View decorView = getWindow().getDecorView();
        // Below Android 10 only the system UI flags are set. From 10 on, the navigation bar color
        // is first set to 0 and a different flag value is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            decorView.setSystemUiVisibility(5894);
        } else {
            getWindow().setNavigationBarColor(0);
            decorView.setSystemUiVisibility(5892);
        }
        getWindow().clearFlags(8);
    }

    /**
     * Only this constructor sets context and mode. With the Context constructor both stay null.
     */
    public ConfirmDialog(Activity activity) {
        super(activity);
        this.context = activity;
        this.mode = "1";
    }
}
