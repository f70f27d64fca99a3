/*
 * Reads samples into one reused input buffer, decodes them with a decoder from the default factory
 * and flattens nested entries into one pending result. When the playback position reaches that
 * result's time, it hands the result to the player, either through a Handler on the output looper
 * or directly. z must run before B, because it sets outputStreamOffsetUs, which toLocalTimeUs
 * asserts on. At most one result is pending at a time, and no new sample is read while one waits.
 * s and u clear that pending state.
 */
package app.media.metadata;


import Q4.l0_2;

import Z0.N_2;
import Z0.O_2;
import Z0.P_2;
import Z0.Q_2;
import Z0.u_2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import c1.E_2;

import app.common.error.A_2;
import app.common.error.f_2;

import java.util.ArrayList;

import o1.D_2;

import t5.e_2;
import androidx.media3.common.util.Assertions;

public final class MetadataRenderer extends f_2 implements Handler.Callback {
    public final A_2 player;
    public final MetadataDecoderDefaults decoderFactory;
    public final D1.a_2 inputBuffer;
    public l0_2 decoder;
    public boolean inputStreamEnded;
    public boolean outputStreamEnded;
    public long subsampleOffsetUs;
    public Q_2 pendingMetadata;
    public long outputStreamOffsetUs;
    public final Handler outputHandler;
    /**
     * Sentinel for an offset not yet set, equal to Long.MIN_VALUE + 1; s restores it and
     * toLocalTimeUs refuses to use it.
     */
    private static final long OUTPUT_OFFSET_UNSET = -9223372036854775807L;

    public MetadataRenderer(A_2 player, Looper outputLooper) {
        super(5);
        this.player = player;
        // With no output looper the handler is null and results are delivered on the calling
        // thread inside B.
        this.outputHandler = outputLooper == null ? null : new Handler(outputLooper, this);
        this.decoderFactory = MetadataDecoderDefaults.DEFAULT_DECODER_FACTORY;
        this.inputBuffer = new D1.a_2(1);
        this.outputStreamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final int F(u_2 format) {
        // Supported formats report 4 when format.M is 0 and 2 otherwise; unsupported formats
        // report 0.
        if (((e_2) decoderFactory).S(format)) {
            return f_2.f(format.M == 0 ? 4 : 2, 0, 0, 0);
        }
        return f_2.f(0, 0, 0, 0);
    }

    @Override
    public final String n() {
        return "MetadataRenderer";
    }

    @Override
    public final void B(long positionUs, long elapsedRealtimeUs) {
        boolean dispatched;
        // Keeps going as long as metadata was handed on in the previous pass
        do {
            // Skips reading while a result is still waiting, which keeps the pending slot to a
            // single result.
            if (!inputStreamEnded && pendingMetadata == null) {
                inputBuffer.h();
                Q5.a_2 formatHolder = this.c;
                formatHolder.h();
                int result = A(formatHolder, inputBuffer, 0);
                if (result == -4) {
                    // A read result of -4 with flag 4 set ends the input; no more samples are read
                    // afterwards.
                    if (inputBuffer.g(4)) {
                        inputStreamEnded = true;
                    } else if (inputBuffer.g >= this.l) {
                        // Stamps the offset taken from the latest read format onto the buffer
                        // before decoding.
                        inputBuffer.k = subsampleOffsetUs;
                        inputBuffer.k();
                        l0_2 decoder = this.decoder;
                        int ignored = E_2.a;
                        Q_2 metadata = decoder.a(inputBuffer);
                        if (metadata != null) {
                            ArrayList<P_2> entries = new ArrayList<>(metadata.a.length);
                            decodeMetadata(metadata, entries);
                            // A result that flattens to no entries is dropped and nothing becomes
                            // pending.
                            if (!entries.isEmpty()) {
                                pendingMetadata = new Q_2(
                                        toLocalTimeUs(inputBuffer.g),
                                        entries.toArray(new P_2[0]));
                            }
                        }
                    }
                } else if (result == -5) {
                    u_2 format = (u_2) formatHolder.c;
                    format.getClass();
                    subsampleOffsetUs = format.t;
                }
            }
            // Compares in local time. Example: offset 1,000,000 and position 1,500,000 give local
            // 500,000, so a result at 400,000 is due and one at 600,000 waits.
            if (pendingMetadata != null && pendingMetadata.b <= toLocalTimeUs(positionUs)) {
                Q_2 metadata = pendingMetadata;
                if (outputHandler != null) {
                    outputHandler.obtainMessage(1, metadata).sendToTarget();
                } else {
                    dispatchMetadata(metadata);
                }
                pendingMetadata = null;
                dispatched = true;
            } else {
                dispatched = false;
            }
            // The output ends only once the input has ended and the last pending result has been
            // delivered.
            if (inputStreamEnded && pendingMetadata == null) {
                outputStreamEnded = true;
            }
        } while (dispatched);
    }

    @Override
    public final boolean p() {
        return outputStreamEnded;
    }

    @Override
    public final boolean r() {
        return true;
    }

    @Override
    public final void s() {
        // Also forgets the decoder and the offset, so z must run again before B can convert times.
        pendingMetadata = null;
        decoder = null;
        outputStreamOffsetUs = OUTPUT_OFFSET_UNSET;
    }

    @Override
    public final void u(long positionUs, boolean joining) {
        // Drops any waiting result and restarts reading; the decoder and offset are kept.
        pendingMetadata = null;
        inputStreamEnded = false;
        outputStreamEnded = false;
    }

    @Override
    public final void z(
            u_2[] formats, long startPositionUs, long offsetUs, D_2 mediaPeriodId) {
        // The decoder is built from the first format only.
        decoder = ((e_2) decoderFactory).z(formats[0]);
        if (pendingMetadata != null) {
            long presentationTimeUs = pendingMetadata.b;
            // Rebases a waiting result from the old offset to the new one. Example: old offset
            // 5,000, pending time 2,000, new offset 1,000 gives 6,000.
            long shiftedTimeUs = (outputStreamOffsetUs + presentationTimeUs) - offsetUs;
            pendingMetadata = presentationTimeUs != shiftedTimeUs
                    ? new Q_2(shiftedTimeUs, pendingMetadata.a)
                    : pendingMetadata;
        }
        outputStreamOffsetUs = offsetUs;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dispatchMetadata((Q_2) msg.obj);
                return true;
            default:
                // Only message 1 is ever posted, by B, so any other code means a wrong sender.
                throw new IllegalStateException();
        }
    }

    // Unwraps entries that carry nested metadata the decoder factory can decode
    public final void decodeMetadata(Q_2 metadata, ArrayList<P_2> decodedEntries) {
        // Entries with a null or unsupported format are kept as they are. Supported ones are
        // decoded again and their contents flattened recursively. Each nested decode clears and
        // refills the shared inputBuffer.
        for (int i = 0; i < metadata.a.length; i++) {
            P_2 entry = metadata.a[i];
            u_2 entryFormat = entry.u();
            if (entryFormat != null && ((e_2) decoderFactory).S(entryFormat)) {
                l0_2 decoder = ((e_2) decoderFactory).z(entryFormat);
                byte[] entryData = metadata.a[i].C();
                entryData.getClass();
                inputBuffer.h();
                inputBuffer.j(entryData.length);
                inputBuffer.e.put(entryData);
                inputBuffer.k();
                Q_2 metadataInEntry = decoder.a(inputBuffer);
                if (metadataInEntry != null) {
                    decodeMetadata(metadataInEntry, decodedEntries);
                }
            } else {
                decodedEntries.add(metadata.a[i]);
            }
        }
    }

    public final long toLocalTimeUs(long rendererTimeUs) {
        // Both asserts throw IllegalStateException; the second fails if B runs before z or after
        // s.
        Assertions.checkState(rendererTimeUs != -9223372036854775807L);
        Assertions.checkState(outputStreamOffsetUs != OUTPUT_OFFSET_UNSET);
        return rendererTimeUs - outputStreamOffsetUs;
    }

    /**
     * Each entry writes itself into a builder taken from the player's current value, and the built
     * result replaces it. Event 14 is queued only when the recomputed value differs from the
     * stored one. Event 28 is always queued with the raw result, and g() is then called on the
     * same object.
     */
    public final void dispatchMetadata(Q_2 metadata) {
        A_2 output = this.player;
        N_2 mediaMetadata =
                output.a.f0.a();
        for (int i = 0; i < metadata.a.length; i++) {
            metadata.a[i].c(mediaMetadata);
        }
        output.a.f0 = new O_2(mediaMetadata);
        O_2 newMediaMetadata = output.a.s();
        if (!newMediaMetadata.equals(output.a.O)) {
            output.a.O = newMediaMetadata;
            output.a.l.j(
                    14,
                    new W9.b_2(22, output));
        }
        output.a.l.j(
                28,
                new W9.b_2(23, metadata));
        output.a.l.g();
    }
}
