/*
 * Checks RadiusMath.adjustForCorner: with the flag off, a radius of 10 with a size of 20 comes
 * back as 10; with the flag on, it becomes about 15.858.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RadiusMathTest {
    @Test
    public void addsTheCornerShareOfTheSize() {
        assertEquals(10f, RadiusMath.adjustForCorner(10f, 20f, false), 0f);
        assertEquals(15.858f, RadiusMath.adjustForCorner(10f, 20f, true), 0.001f);
    }
}
