/*
 * Produces edited c2.n_2 values through the builders that its a() methods return. runInBackground
 * calls start() on a c2.y0_2 that holds a new F5.y_2, and returns that F5.y_2 without waiting.
 */
package app.util3;

import android.content.Context;

import java.util.ArrayList;

public abstract class TimelineEditUtils {
    /**
     * For each sequence, only the item at index 0 has its mediaItem.e rebuilt, with d set to
     * c1.E_2.U(0L) plus the existing e.a. Every item gets e() when removeAudio is set and f() when
     * removeVideo is set. Each rebuilt sequence keeps the original sequence.b through p(), and the
     * new list replaces the sequences through builder.b.
     */
    public static c2.n_2 applyPlaybackFlags(c2.n_2 composition, boolean removeAudio, boolean removeVideo) {
        c2.m_2 builder = composition.a();
        ArrayList sequences = new ArrayList();
        for (int i = 0; i < composition.a.size(); i++) {
            c2.y_2 sequence = (c2.y_2) composition.a.get(i);
            B5.y0_2 items = sequence.a;
            ArrayList editedItems = new ArrayList();
            for (int j = 0; j < items.size(); j++) {
                c2.x_2 item = (c2.x_2) items.get(j);
                c2.w_2 itemBuilder = item.a();
                if (j == 0) {
                    Z0.L_2 mediaItem = item.a;
                    Z0.A_2 clippingBuilder = mediaItem.e.a();
                    long startPosition = mediaItem.e.a;
                    clippingBuilder.d(c1.E_2.U(0L) + startPosition);
                    Z0.B_2 clipping = clippingBuilder.a();
                    Z0.z_2 mediaItemBuilder = mediaItem.a();
                    mediaItemBuilder.b(clipping);
                    itemBuilder.d(mediaItemBuilder.a());
                }
                if (removeAudio) {
                    itemBuilder.e();
                }
                if (removeVideo) {
                    itemBuilder.f();
                }
                editedItems.add(itemBuilder.a());
            }
            app.task.V_2 sequenceBuilder = new app.task.V_2(editedItems);
            sequenceBuilder.p(sequence.b);
            sequences.add(sequenceBuilder.i());
        }
        builder.b(sequences);
        return builder.a();
    }

    /**
     * Reads only the first item of the first sequence, so both must exist. The result holds
     * exactly one sequence with one item, with a new mediaItem.e built from startMs, endMs and
     * startsAtKeyFrame. When clearVideoEffects is set, the effects keep effects.a and take
     * B5.T_2.s() as their second part; otherwise the same effects object is reused.
     */
    public static c2.n_2 trimClip(c2.n_2 composition, long startMs, long endMs, long durationUs, boolean startsAtKeyFrame, boolean clearVideoEffects) {
        c2.x_2 item = (c2.x_2) ((c2.y_2) composition.a.get(0)).a.get(0);
        Z0.A_2 clippingBuilder = new Z0.A_2();
        clippingBuilder.e(startMs);
        clippingBuilder.c(endMs);
        clippingBuilder.f(startsAtKeyFrame);
        Z0.B_2 clipping = clippingBuilder.a();
        Z0.z_2 mediaItemBuilder = item.a.a();
        mediaItemBuilder.b(clipping);
        Z0.L_2 mediaItem = mediaItemBuilder.a();
        c2.z_2 effects = item.g;
        c2.z_2 newEffects = clearVideoEffects ? new c2.z_2(effects.a, B5.T_2.s()) : effects;
        c2.w_2 itemBuilder = item.a();
        itemBuilder.d(mediaItem);
        itemBuilder.b(durationUs);
        itemBuilder.c(newEffects);
        c2.x_2 editedItem = itemBuilder.a();
        c2.m_2 builder = composition.a();
        builder.b(B5.T_2.t(new app.task.V_2(new c2.x_2[]{editedItem}).i()));
        return builder.a();
    }

    /**
     * The returned F5.y_2 is the one handed to c2.y0_2, returned right after start(), so the
     * caller must not assume that c2.y0_2 has already touched it.
     */
    public static F5.y_2 runInBackground(Context context, String path, long timeMs) {
        F5.y_2 future = new F5.y_2();
        new c2.y0_2(future, context, path, timeMs).start();
        return future;
    }
}
