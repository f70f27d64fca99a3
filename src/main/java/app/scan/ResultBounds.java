/*
 * Converts one scan result into an axis-aligned box and, if given a Matrix, moves both the box and
 * the result's own corner points into the matrix's space. Kind 0 reads a ParcelableRecord and
 * every other kind a BarcodeParcel. The box is built from the points before they are mapped.
 */
package app.scan;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.scan.api.ScanResultBase;
import app.scan.impl.ScanResult;
import app.util3.BarcodeParcel;
import app.util3.ParcelableRecord;
import app.util3.Router;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

// A single scan result together with its bounding box.
// bounds: Rect around the corner points, mapped through the transform matrix if one is supplied.
// The corner points themselves are mapped through the transform matrix in place.
// getSize / getText: accessors that unwrap the inner result kind.
public final class ResultBounds {

    /**
     * Typed as the base class, but the constructor only accepts ScanResult, so the casts in
     * getSize and getText succeed.
     */
    public final ScanResultBase source;
    public final Rect bounds;

    /**
     * A null transform leaves both box and points in source coordinates.
     */
    public ResultBounds(ScanResult source, Matrix transform) {
        this.source = source;

        AbstractParcelable inner = source.parcel;
        Rect rect = null;
        Point[] corners;
        switch (source.kind) {
            case 0: {
                ParcelableRecord record = (ParcelableRecord) inner;
                corners = record.points;
                // Null points leave rect null, so bounds is null and no mapping happens.
                if (corners != null) {
                    // Example: points (10,5), (30,5), (30,25), (10,25) give Rect(10, 5, 30, 25);
                    // an empty array leaves left and top at Integer.MAX_VALUE and right and bottom
                    // at Integer.MIN_VALUE.
                    int left = Integer.MAX_VALUE;
                    int right = Integer.MIN_VALUE;
                    int top = Integer.MAX_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    for (Point p : corners) {
                        left = Math.min(left, p.x);
                        right = Math.max(right, p.x);
                        top = Math.min(top, p.y);
                        bottom = Math.max(bottom, p.y);
                    }
                    rect = new Rect(left, top, right, bottom);
                }
                break;
            }
            default: {
                BarcodeParcel barcode = (BarcodeParcel) inner;
                corners = barcode.cornerPoints;
                if (corners != null) {
                    int left = Integer.MAX_VALUE;
                    int right = Integer.MIN_VALUE;
                    int top = Integer.MAX_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    for (Point p : corners) {
                        left = Math.min(left, p.x);
                        right = Math.max(right, p.x);
                        top = Math.min(top, p.y);
                        bottom = Math.max(bottom, p.y);
                    }
                    rect = new Rect(left, top, right, bottom);
                }
                break;
            }
        }

        if (rect != null && transform != null) {
            RectF rectF = new RectF(rect);
            // mapRect replaces the rect with the bounding box of its transformed corners; the int
            // casts then truncate toward zero.
            transform.mapRect(rectF);
            rect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        }
        bounds = rect;

        // Points are mapped only after the box was built from their original values; with the
        // order swapped the box would be transformed twice.
        Point[] cornerSrc;
        switch (source.kind) {
            case 0:
                cornerSrc = ((ParcelableRecord) inner).points;
                break;
            default:
                cornerSrc = ((BarcodeParcel) inner).cornerPoints;
                break;
        }
        if (cornerSrc != null && transform != null) {
            // Since the points change inside the source parcel, building a second ResultBounds
            // with a transform from the same ScanResult maps them again.
            Router.mapPoints(cornerSrc, transform);
        }
    }

    public final int getSize() {
        ScanResult result = (ScanResult) source;
        int fmt = (result.kind == 0)
            ? ((ParcelableRecord) result.parcel).code
            : ((BarcodeParcel) result.parcel).format;
        // Example: 256 is returned as is, while 0 and 8192 give -1; negative codes pass through.
        return fmt > 4096 || fmt == 0 ? -1 : fmt;
    }

    public final String getText() {
        ScanResult result = (ScanResult) source;
        return (result.kind == 0)
            ? ((ParcelableRecord) result.parcel).label
            : ((BarcodeParcel) result.parcel).rawValue;
    }
}
