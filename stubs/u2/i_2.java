/*
 * Stand-in for the rating-dialog library's dialog (named u2.i_2 here, built by u2.i_2.a_2): an
 * android.app.Dialog holding a five-star RatingBar in the given colour; a rating closes the dialog
 * and hands the rating to the listener, with whether it reaches the threshold.
 */
package u2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class i_2 extends Dialog {

    /** What the dialog tells when the user rates. */
    public interface OnRatingListener {
        void onRating(float rating, boolean thresholdReached);
    }

    i_2(Context context, final float threshold, int colorRes, final OnRatingListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (colorRes != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(context.getColor(colorRes)));
        }
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            dismiss();
            if (listener != null) {
                listener.onRating(rating, rating >= threshold);
            }
        });
        layout.addView(ratingBar);
        setContentView(layout);
    }

    /** The builder: a(float) threshold, a(int) colour resource, a(listener), a() builds. */
    public static class a_2 {
        private final Context context;
        private float threshold;
        private int colorRes;
        private OnRatingListener listener;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public a_2 a(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public a_2 a(OnRatingListener listener) {
            this.listener = listener;
            return this;
        }

        public i_2 a() {
            return new i_2(context, threshold, colorRes, listener);
        }
    }
}
