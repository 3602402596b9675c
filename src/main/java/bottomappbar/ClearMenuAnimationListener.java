package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class ClearMenuAnimationListener extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;

  public ClearMenuAnimationListener(BottomAppBar bar) {
    this.bottomAppBar = bar;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // onAnimationEnd also runs after a cancel, so menuAnimator is cleared either way.
    bottomAppBar.menuAnimator = null;
  }
}
