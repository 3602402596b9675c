/*
 * Drives real ValueAnimators to check three BottomAppBar listeners. The fab and menu listeners
 * each clear only their own animator field when that animator stops. The menu listener that moves
 * the menu applies the translation of 40 only when its animator ends without being cancelled.
 */
package bottomappbar;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.app.Application;
import android.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomAppBarListenersTest {
    @Test
    public void listenersClearAnimatorsAndMoveTheMenuUnlessCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        BottomAppBar bar = new BottomAppBar(app);
        ActionMenuView menu = new ActionMenuView(app);
        ValueAnimator fab = ValueAnimator.ofFloat(0f, 1f);
        ValueAnimator menuAnim = ValueAnimator.ofFloat(0f, 1f);
        bar.modeAnimator = fab;
        bar.menuAnimator = menuAnim;
        fab.addListener(new ClearFabAnimationListener(bar));
        menuAnim.addListener(new ClearMenuAnimationListener(bar));
        menuAnim.addListener(new ActionMenuAnimatorListener(bar, menu, 40, true));
        fab.start();
        fab.end();
        assertNull(bar.modeAnimator);
        // Ending the fab animator leaves the menu animator field untouched.
        assertSame(menuAnim, bar.menuAnimator);
        menuAnim.start();
        menuAnim.cancel();
        assertNull(bar.menuAnimator);
        // After a cancel, the menu keeps its translation of 0.
        assertEquals(0f, menu.getTranslationX(), 0f);
        ValueAnimator again = ValueAnimator.ofFloat(0f, 1f);
        again.addListener(new ActionMenuAnimatorListener(bar, menu, 40, true));
        again.start();
        again.end();
        // A normal end moves the menu to the translation of 40.
        assertEquals(40f, menu.getTranslationX(), 0f);
    }
}
