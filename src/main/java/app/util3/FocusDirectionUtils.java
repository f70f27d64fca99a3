/*
 * Geometry helpers for moving focus between rectangles in one of four directions, using the
 * Android View focus constants 17 (left), 33 (up), 66 (right) and 130 (down). Any other direction
 * throws IllegalArgumentException. isBestCandidate combines the beam test of
 * isCandidateInDirection with the edge gap of distanceInDirection to decide whether a candidate
 * should replace the current best.
 */
package app.util3;

import android.graphics.Rect;

public abstract class FocusDirectionUtils {
    public static boolean isBestCandidate(int direction, Rect sourceRect, Rect candidateRect, Rect bestCandidateRect) {
        boolean candidateInBeam = isCandidateInDirection(direction, sourceRect, candidateRect);
        boolean bestInBeam = isCandidateInDirection(direction, sourceRect, bestCandidateRect);
        // A candidate can only win here when it lies in the source's beam and the current best
        // does not. If both or neither do, the method returns false.
        if (bestInBeam || !candidateInBeam) {
            return false;
        }
        // The candidate in the beam wins when the current best is not fully in the direction
        if (direction == 17) {
            if (sourceRect.left < bestCandidateRect.right) {
                return true;
            }
        } else if (direction == 33) {
            if (sourceRect.top < bestCandidateRect.bottom) {
                return true;
            }
        } else if (direction == 66) {
            if (sourceRect.right > bestCandidateRect.left) {
                return true;
            }
        } else if (direction == 130) {
            if (sourceRect.bottom > bestCandidateRect.top) {
                return true;
            }
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // For left and right, the beam candidate wins even when the best lies fully beyond the
        // source, so no distance comparison is made.
        if (direction == 17 || direction == 66) {
            return true;
        }
        // Up and down compare the candidate's near-edge gap with the best's far-edge distance,
        // using a floor of 1. Example for down: source.bottom 100 and candidate.top 120 give 20,
        // best.bottom 150 gives 50, and 20 < 50, so the candidate wins.
        int distance = distanceInDirection(direction, sourceRect, candidateRect);
        int farEdgeDistance;
        if (direction == 17) {
            farEdgeDistance = sourceRect.left - bestCandidateRect.left;
        } else if (direction == 33) {
            farEdgeDistance = sourceRect.top - bestCandidateRect.top;
        } else if (direction == 66) {
            farEdgeDistance = bestCandidateRect.right - sourceRect.right;
        } else if (direction == 130) {
            farEdgeDistance = bestCandidateRect.bottom - sourceRect.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return distance < Math.max(1, farEdgeDistance);
    }

    /**
     * Checks overlap on the axis across the direction: horizontal spans for up and down, and
     * vertical spans for left and right, which fall through to the shared check below. Touching
     * edges count as overlap because the comparisons use >= and <=.
     */
    public static boolean isCandidateInDirection(int direction, Rect currentViewRect, Rect otherRect) {
        boolean z = false;
        if (direction != 17) {
            if (direction == 33) {
                if (otherRect.right >= currentViewRect.left && otherRect.left <= currentViewRect.right) {
                    z = true;
                }
                return z;
            } else if (direction != 66) {
                if (direction == 130) {
                    if (otherRect.right >= currentViewRect.left && otherRect.left <= currentViewRect.right) {
                        z = true;
                    }
                    return z;
                }
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
        if (otherRect.bottom >= currentViewRect.top && otherRect.top <= currentViewRect.bottom) {
            z = true;
        }
        return z;
    }

    /**
     * For right, this returns true when source.left is before dest.left (or source ends at or
     * before dest.left) and dest reaches past source.right. For example, source 0..100 with dest
     * 50..150 gives true, and dest 50..80 gives false. The other directions mirror this.
     */
    public static boolean isPartlyBeyond(int direction, Rect source, Rect dest) {
        boolean z = false;
        if (direction != 17) {
            if (direction != 33) {
                if (direction == 66) {
                    if ((source.left < dest.left || source.right <= dest.left) && source.right < dest.right) {
                        z = true;
                    }
                    return z;
                } else if (direction != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                } else {
                    if ((source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom) {
                        z = true;
                    }
                    return z;
                }
            } else if ((source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top) {
                z = true;
            }
            return z;
        } else if ((source.right > dest.right || source.left >= dest.right) && source.left > dest.left) {
            z = true;
        }
        return z;
    }

    /**
     * Measures the gap from the source's leading edge to the near edge of dest, clamped at 0 so
     * overlapping rectangles give 0. For example, left with source.left 100 and dest.right 80
     * gives 20.
     */
    public static int distanceInDirection(int direction, Rect sourceRect, Rect destRect) {
        int a;
        int b;
        if (direction == 17) {
            a = sourceRect.left;
            b = destRect.right;
        } else if (direction == 33) {
            a = sourceRect.top;
            b = destRect.bottom;
        } else if (direction == 66) {
            a = destRect.left;
            b = sourceRect.right;
        } else if (direction == 130) {
            a = destRect.top;
            b = sourceRect.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, a - b);
    }

    /**
     * Compares centres across the direction: vertical centres for left and right, horizontal
     * centres for up and down, using integer halves. Example: top 0 with height 50 gives 25, top
     * 40 with height 20 gives 50, so the distance is 25.
     */
    public static int majorAxisDistance(int direction, Rect sourceRect, Rect destRect) {
        int a;
        int b;
        if (direction != 17 && direction != 66) {
            if (direction != 33 && direction != 130) {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            a = sourceRect.left + (sourceRect.width() / 2);
            b = destRect.left + (destRect.width() / 2);
            return Math.abs(a - b);
        }
        a = sourceRect.top + (sourceRect.height() / 2);
        b = destRect.top + (destRect.height() / 2);
        return Math.abs(a - b);
    }
}
