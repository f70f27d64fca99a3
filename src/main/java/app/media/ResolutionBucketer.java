/*
 * Its constructor works in four passes. It creates empty lists, adds each tier's supported
 * resolution to that tier's any-ratio list, files each candidate size by height tier and ratio
 * key, and then sorts every list whose tier has a supported resolution. Lists of other tiers keep
 * the order in which candidates arrived.
 */
package app.media;

import android.util.Range;
import android.util.Rational;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import camera.AspectRatioMatcher;
import app.sizing.SizeConstants;

/**
 * Groups sizes into buckets keyed by resolution tier and aspect ratio.
 */
public final class ResolutionBucketer {
    /**
     * The ranges are inclusive and do not overlap. Heights of 240 or less, 1440 to 2159, and 4320
     * or more fall in no tier.
     */
    public static final HashMap heightRanges;
    /**
     * Ratio keys are 0 and 1, and -1 is kept for the any-ratio list of each tier.
     */
    public static final HashMap aspectRatios;
    public final HashMap buckets;

    static {
        heightRanges = new HashMap();
        ResolutionBucketer.heightRanges.put(ResolutionTier.UHD, Range.create(2160, 4319));
        ResolutionBucketer.heightRanges.put(ResolutionTier.FHD, Range.create(1080, 1439));
        ResolutionBucketer.heightRanges.put(ResolutionTier.HD, Range.create(720, 1079));
        ResolutionBucketer.heightRanges.put(ResolutionTier.SD, Range.create(241, 719));
        aspectRatios = new HashMap();
        ResolutionBucketer.aspectRatios.put(0, AspectRatioMatcher.RATIO_4_3);
        ResolutionBucketer.aspectRatios.put(1, AspectRatioMatcher.RATIO_16_9);
    }

    public ResolutionBucketer(final List sizeList, final HashMap supportedResolutions) {
        this.buckets = new HashMap();
        // One bucket per tier with any ratio (-1), plus one per tier and ratio key
        for (final Object next : ResolutionBucketer.heightRanges.keySet()) {
            // Every tier gets three lists: any-ratio, key 0 and key 1.
            this.buckets.put(new ResolutionKey(((ResolutionTier) next), -1), new ArrayList());
            final Iterator ratioKeys = ResolutionBucketer.aspectRatios.keySet().iterator();
            while (ratioKeys.hasNext()) {
                this.buckets.put(new ResolutionKey((ResolutionTier) next, (int) ratioKeys.next()), new ArrayList());
            }
        }
        for (final Map.Entry entry : (Set<Map.Entry>) supportedResolutions.entrySet()) {
            ((List) Objects.requireNonNull(this.buckets.get(new ResolutionKey((ResolutionTier) entry.getKey(), -1)))).add((Size) entry.getValue());
        }
        for (final Object candidate : sizeList) {
            ResolutionTier key = null;
            final Iterator tierEntries = ResolutionBucketer.heightRanges.entrySet().iterator();
            while (tierEntries.hasNext()) {
                final Map.Entry tierEntry = (Map.Entry) tierEntries.next();
                // Because the ranges are disjoint, the first match is the only one, e.g. height
                // 1080 always lands in FHD.
                if (((Range) tierEntry.getValue()).contains(((Size) candidate).getHeight())) {
                    key = (ResolutionTier) tierEntry.getKey();
                    break;
                }
            }
            if (key == null) {
                continue;
            }
            int i = 0;
            Integer value = null;
            final Iterator ratioEntries = ResolutionBucketer.aspectRatios.entrySet().iterator();
            while (ratioEntries.hasNext()) {
                final Map.Entry ratioEntry = (Map.Entry) ratioEntries.next();
                // The first ratio that matchesAspectRatio accepts decides the key, and that order
                // comes from HashMap iteration.
                if (AspectRatioMatcher.matchesAspectRatio(((Size) candidate), (Rational) ratioEntry.getValue(), SizeConstants.SECOND)) {
                    i = 1;
                    value = (Integer) ratioEntry.getKey();
                    break;
                }
            }
            // Sizes outside every height tier, or matching neither ratio, are dropped. Candidates
            // never reach the -1 lists.
            if (i == 0) {
                continue;
            }
            ((List) Objects.requireNonNull(this.buckets.get(new ResolutionKey(key, value)))).add(candidate);
        }
        // Sort each bucket relative to the area of the tier's supported resolution
        final Iterator bucketEntries = this.buckets.entrySet().iterator();
        while (bucketEntries.hasNext()) {
            final Map.Entry bucket = (Map.Entry) bucketEntries.next();
            final Size size = (Size) supportedResolutions.get(((ResolutionKey) bucket.getKey()).tier);
            if (size == null) {
                continue;
            }
            final Size reference = SizeConstants.FIRST;
            // The comparator is given the area of the supported size, e.g. 3840x2160 gives
            // 8294400.
            Collections.sort((List) bucket.getValue(), new AreaComparator(size.getWidth() * size.getHeight(), 0));
        }
    }
}
