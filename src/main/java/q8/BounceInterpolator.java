/*
 * Eases an animation as 1 − e^(−t/amplitude)·cos(frequency·t), a cosine wobble whose swing shrinks
 * over time and settles at 1.
 */
package q8;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

        public double mAmplitude = 1;
        public double mFrequency = 10;

        public BounceInterpolator(double amplitude, double frequency) {
                mAmplitude = amplitude;
                mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
                // At t = 0 the decay is −1 and cos is 1, so the result is 0; at t = 1 with
                // amplitude 0.1 and frequency 10 it is about 1.00004.
                double exponent = -time / mAmplitude;
                double decay = Math.pow(Math.E, exponent) * -1;
                double cos = Math.cos(mFrequency * time);
                return (float) (cos * decay + 1);
        }
}
