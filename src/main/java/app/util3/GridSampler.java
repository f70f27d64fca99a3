/*
 * Samples a dimensionX by dimensionY grid of bits from a larger BitGrid through a projective
 * transform. For each grid row it lays out the cell centers as interleaved x,y pairs and maps them
 * into image coordinates. It then moves points that fall one pixel outside the image back onto its
 * edge and copies the image bit at each mapped point into the result. A point further out, or an
 * out-of-bounds read, ends the call with SamplingException.
 */
package app.util3;

import app.scan.common.BitGrid;
import app.scan.errors.SamplingException;
import app.scan.geometry.ProjectiveTransform;

public abstract class GridSampler {

  public static BitGrid sampleGrid(BitGrid image, int dimensionX, int dimensionY, ProjectiveTransform transform) throws SamplingException {
      // Zero or negative dimensions are rejected before any array is allocated.
      if (dimensionX <= 0 || dimensionY <= 0) {
         throw SamplingException.create();
      }

      BitGrid bits = new BitGrid(dimensionX, dimensionY);
      // Each cell needs two floats, x then y, so a 3-wide grid uses 6 floats, with x at even
      // indexes and y just after it.
      int pointsLength = dimensionX * 2;
      float[] points = new float[pointsLength];

      for (int y = 0; y < dimensionY; ++y) {
         float yValue = (float) y + 0.5F;

         for (int x = 0; x < pointsLength; x += 2) {
            // Points sit at the cell center; cell 2 of row 1 is the point (2.5, 1.5), so sampling
            // hits the middle of each cell rather than its corner.
            points[x] = (float) (x / 2) + 0.5F;
            points[x + 1] = yValue;
         }

         // Map every sample point through the transform.
         int max = pointsLength - 1;
         // With max = pointsLength - 1 the loop still visits every pair; for 6 floats x takes 0, 2
         // and 4.
         for (int x = 0; x < max; x += 2) {
            float sourceX = points[x];
            int yIndex = x + 1;
            float sourceY = points[yIndex];
            float scaledX = transform.a13 * sourceX;
            // Both outputs share the denominator a13*x + a23*y + a33, which is the perspective
            // divide of a homogeneous 3x3 transform.
            float denominator = transform.a23 * sourceY + scaledX + transform.a33;
            float termX = transform.a11 * sourceX;
            // New x is (a11*x + a21*y + a31) / denominator and new y is (a12*x + a22*y + a32) /
            // denominator, both written back in place.
            points[x] = (transform.a21 * sourceY + termX + transform.a31) / denominator;
            float termY = transform.a12 * sourceX;
            points[yIndex] = (transform.a22 * sourceY + termY + transform.a32) / denominator;
         }

         int width = image.width;
         int height = image.height;

         // Pull points lying just outside the image back onto its border, from the start.
         boolean nudged = true;
         // The scan stops at the first point that needed no change in either x or y. A value equal
         // to -1 or to width/height, after truncation, is moved to 0 or to the last pixel.
         for (int offset = 0; offset < max && nudged; offset += 2) {
            int pointX = (int) points[offset];
            int yIndex = offset + 1;
            int pointY = (int) points[yIndex];
            // Truncation toward zero decides the range. With width 100, -1.5 becomes -1 and is
            // moved to 0, and 100.7 becomes 100 and is moved to 99. -2.0 becomes -2 and throws,
            // while -0.5 becomes 0 and is left alone.
            if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
               throw SamplingException.create();
            }

            // nudged ends true if either x or y was moved; the continue below keeps the value the
            // x test set.
            if (pointX == -1) {
               points[offset] = 0.0F;
               nudged = true;
            } else if (pointX != width) {
               nudged = false;
            } else {
               points[offset] = (float) (width - 1);
               nudged = true;
            }

            if (pointY == -1) {
               points[yIndex] = 0.0F;
            } else {
               if (pointY != height) {
                  continue;
               }
               points[yIndex] = (float) (height - 1);
            }

            nudged = true;
         }

         // The same from the end.
         nudged = true;
         // The same scan runs backward from the last pair, so edge points at either end are
         // handled; points in the middle, past where both scans stopped, get no range check here.
         for (int offset = pointsLength - 2; offset >= 0 && nudged; offset -= 2) {
            int pointX = (int) points[offset];
            int yIndex = offset + 1;
            int pointY = (int) points[yIndex];
            if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
               throw SamplingException.create();
            }

            if (pointX == -1) {
               points[offset] = 0.0F;
               nudged = true;
            } else if (pointX != width) {
               nudged = false;
            } else {
               points[offset] = (float) (width - 1);
               nudged = true;
            }

            if (pointY == -1) {
               points[yIndex] = 0.0F;
            } else {
               if (pointY != height) {
                  continue;
               }
               points[yIndex] = (float) (height - 1);
            }

            nudged = true;
         }

         // x / 2 turns the float index back into the grid column, and a result bit is set only
         // where the image bit at the mapped point is set.
         for (int x = 0; x < pointsLength; x += 2) {
            try {
               if (image.get((int) points[x], (int) points[x + 1])) {
                  bits.set(x / 2, y);
               }
            } catch (ArrayIndexOutOfBoundsException e) {
               throw SamplingException.create();
            }
         }
      }

      return bits;
   }
}
