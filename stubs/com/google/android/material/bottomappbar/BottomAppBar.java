/*
 * Stand-in for Material's bottom app bar (com.google.android.material.bottomappbar.BottomAppBar) with the
 * members that the bottomappbar listeners call: the running FAB animator S, the running menu animator T,
 * and a(bar, menuView, offset, animate), which moves the action menu view by the offset.
 */
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.widget.Toolbar;

import androidx.appcompat.widget.ActionMenuView;

public class BottomAppBar extends Toolbar {
    public Animator S;
    public Animator T;

    public BottomAppBar(Context context) {
        super(context);
    }

    public static void a(BottomAppBar bar, ActionMenuView menuView, int offset, boolean animate) {
        menuView.setTranslationX(offset);
    }
}
