/*
 * Combines two roles behind one mode, one flag and an untyped target. As a codec adapter factory,
 * g picks between an asynchronous adapter built by S3.s_2 and the X4_2 factory from the API level
 * and mode, handing the flag to the asynchronous one. As callbacks on an ActionBarContextView
 * target, a sets the flag, b notifies the view and clears it, and c does its work only while the
 * flag is clear.
 */
package app.ui2;

import R4.X4_2;

import android.content.Context;

import androidx.appcompat.widget.ActionBarContextView;

import java.io.IOException;

import app.ui2.w_2;

public final class MultiModeCallback implements A0.v0_2, m1.l_2 {
    /**
     * In g, 1 forces the asynchronous adapter and 0 allows it only on newer API levels; in c it is
     * passed to ActionBarContextView.b.
     */
    public int mode;
    public boolean flag;
    /**
     * A Context for g, where null is tolerated by the check below, or an ActionBarContextView for
     * b and c.
     */
    public Object target;

    @Override
    public final m1.m_2 g(w_2 configuration) throws IOException {
        // Below API 23 the mode is ignored and the X4_2 factory is used.
        if (c1.E_2.a >= 23) {
            int mode = this.mode;
            // Mode 0 uses the asynchronous adapter from API 31, or from API 28 on devices with the Amazon TV screen feature.
            if (mode == 1 || (mode == 0 && (c1.E_2.a >= 31 || ((Context) this.target) != null && c1.E_2.a >= 28 && ((Context) this.target).getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")))) {
                // The track type that is logged and handed to the asynchronous factory is derived
                // from configuration.c.
                int trackType = Z0.T_2.h(((Z0.u_2) configuration.c).o);
                c1.s_2.f("Creating an asynchronous MediaCodec adapter for track type " + c1.E_2.y(trackType));
                S3.s_2 factory = new S3.s_2(trackType);
                factory.a = this.flag;
                return factory.g(configuration);
            }
        }
        return new X4_2(13).g(configuration);
    }

    @Override
    public final void a() {
        this.flag = true;
    }

    @Override
    public final void b() {
        ActionBarContextView.a((ActionBarContextView) this.target);
        this.flag = false;
    }

    @Override
    public final void c() {
        // While a has set the flag, c does nothing; b clears it again.
        if (this.flag) {
            return;
        }
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.target;
        actionBarContextView.f_3 = null;
        ActionBarContextView.b(actionBarContextView, this.mode);
    }
}
