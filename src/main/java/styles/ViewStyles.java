/*
 * Looks up a colour or drawable resource through the context's resources and sets it on the given
 * view as its text colour or its background.
 */
package styles;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Applies a colour or drawable resource to a view.
 */
public class ViewStyles {

    public static void applyTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void applyBackground(Context context, int drawableRes, View view) {
        view.setBackground(context.getResources().getDrawable(drawableRes));
    }
}
