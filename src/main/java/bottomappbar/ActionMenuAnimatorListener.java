/*
 * Listens to an animator and, when it ends without having been cancelled, moves a bottom app bar's
 * action menu view through BottomAppBar.translateActionMenuView, using the offset and animate flag
 * fixed at construction.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class ActionMenuAnimatorListener extends AnimatorListenerAdapter {
  public final boolean animate;
  /**
   * Set only by onAnimationCancel and never cleared. The animator also fires onAnimationEnd after
   * a cancel, and this flag makes that call skip the translation.
   */
  public boolean cancelled;
  public final int menuLeftOffset;
  public final BottomAppBar bottomAppBar;
  public final ActionMenuView menuView;

  public ActionMenuAnimatorListener(BottomAppBar bottomAppBar, final ActionMenuView menuView, final int menuLeftOffset, final boolean animate) {
    this.bottomAppBar = bottomAppBar;
    this.menuView = menuView;
    this.menuLeftOffset = menuLeftOffset;
    this.animate = animate;
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    this.cancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    if (!this.cancelled) {
      BottomAppBar.translateActionMenuView(this.bottomAppBar, this.menuView, this.menuLeftOffset, this.animate);
    }
  }
}
