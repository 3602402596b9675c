/*
 * Stand-in for Material's bottom app bar (com.google.android.material.bottomappbar.BottomAppBar) with the
 * members that the bottomappbar listeners call: the running FAB animator modeAnimator, the running menu
 * animator menuAnimator, and translateActionMenuView(bar, menuView, offset, animate), which moves the
 * action menu view by the offset.
 */
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.widget.ActionMenuView;
import android.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    public Animator modeAnimator;
    public Animator menuAnimator;

    public BottomAppBar(Context context) {
        super(context);
    }

    public static void translateActionMenuView(BottomAppBar bar, ActionMenuView menuView, int offset, boolean animate) {
        menuView.setTranslationX(offset);
    }
}
