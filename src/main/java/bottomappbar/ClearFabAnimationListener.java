package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class ClearFabAnimationListener extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;

  public ClearFabAnimationListener(BottomAppBar bar) {
    this.bottomAppBar = bar;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // onAnimationEnd also runs after a cancel, so modeAnimator is cleared either way.
    bottomAppBar.modeAnimator = null;
  }
}
