/*
 * Widens a radius for corners by a share of size.
 */
package app.geometry;

import android.graphics.drawable.DrawableWrapper;

public class RadiusMath extends DrawableWrapper {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    protected RadiusMath() {
        super(null);
    }

    public static float adjustForCorner(final float radius, final float size, final boolean isCorner) {
        // Example: radius 4, size 10, corner gives 4 + 10 × 0.293 ≈ 6.93.
        return !isCorner ? radius : (float) (radius + (size * (1.0 - COS_45)));
    }
}
