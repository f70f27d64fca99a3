/*
 * Returns 2, 1 or 0 for video/avc codecs. It builds a Z0.u_2 from the "video/avc" string, passes
 * it with isDecoder to m1.y_2.g, and checks each result item's video capabilities. The first item
 * with a non-empty list of supported performance points decides: 2 if any point covers the target
 * from j1.v_2.f(), else 1.
 */
package app.util3;

import android.media.MediaCodecInfo;

import java.util.List;

public abstract class AvcCapabilityProbe {
    public static int getAvcPerformanceLevel(boolean isDecoder) {
        try {
            Z0.t_2 formatBuilder = new Z0.t_2();
            formatBuilder.n = Z0.T_2.m("video/avc");
            Z0.u_2 videoFormat = new Z0.u_2(formatBuilder);
            // The result is 0 when o is null, when m1.v_2 is thrown, or when no item reports
            // performance points.
            if (videoFormat.o != null) {
                B5.y0_2 decoderInfos = m1.y_2.g(m1.t_2.B0, videoFormat, isDecoder, false);
                for (int i = 0; i < decoderInfos.d; i++) {
                    if (((m1.p_2) decoderInfos.get(i)).d != null && ((m1.p_2) decoderInfos.get(i)).d.getVideoCapabilities() != null) {
                        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> points = ((m1.p_2) decoderInfos.get(i)).d.getVideoCapabilities().getSupportedPerformancePoints();
                        if (points != null && !points.isEmpty()) {
                            j1.v_2.k();
                            MediaCodecInfo.VideoCapabilities.PerformancePoint target = j1.v_2.f();
                            for (int j = 0; j < points.size(); j++) {
                                if (points.get(j).covers(target)) {
                                    return 2;
                                }
                            }
                            return 1;
                        }
                    }
                }
            }
        } catch (m1.v_2 ignored) {
        }
        return 0;
    }
}
