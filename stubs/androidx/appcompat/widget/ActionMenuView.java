/*
 * Stand-in for AppCompat's action menu view (androidx.appcompat.widget.ActionMenuView): the platform's
 * android.widget.ActionMenuView.
 */
package androidx.appcompat.widget;

import android.content.Context;

public class ActionMenuView extends android.widget.ActionMenuView {
    public ActionMenuView(Context context) {
        super(context);
    }

}
