/*
 * Checks how BarrierHelper maps the barrier type it is given onto its barrierWidget. The helper
 * starts hidden and uses one widget as both barrierWidget and helperWidget. Types 5 and 6 are
 * translated by the context's layout direction, while getType keeps the requested value. init
 * reads barrierDirection and barrierAllowsGoneWidgets from an attribute set.
 */
package constraint.helper;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.view.View;

import com.garneria.videodekhepaisekamaye.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarrierHelperTest {
    @Test
    public void goneWithItsWidgetAndStartEndFollowLayoutDirection() {
        BarrierHelper helper = new BarrierHelper(RuntimeEnvironment.getApplication());
        assertEquals(View.GONE, helper.getVisibility());
        assertSame(helper.barrierWidget, helper.helperWidget);
        // In left-to-right, 5 becomes 0 and 6 becomes 1, while 2 passes through unchanged.
        int[] asked = {5, 6, 2};
        int[] ltr = {0, 1, 2};
        for (int i = 0; i < 3; i++) {
            helper.setType(asked[i]);
            assertEquals(asked[i], helper.getType());
            assertEquals(ltr[i], helper.barrierWidget.barrierType);
        }
        Configuration rtl = new Configuration();
        // An Arabic locale gives a right-to-left layout direction, and a context made with it is
        // passed to the new helper.
        rtl.setLayoutDirection(new Locale("ar"));
        helper = new BarrierHelper(RuntimeEnvironment.getApplication().createConfigurationContext(rtl));
        // Right-to-left swaps the mapping, so 5 becomes 1 and 6 becomes 0.
        helper.setType(5);
        assertEquals(1, helper.barrierWidget.barrierType);
        helper.setType(6);
        assertEquals(0, helper.barrierWidget.barrierType);
    }

    @Test
    public void initReadsTheBarrierAttributes() {
        BarrierHelper helper = new BarrierHelper(RuntimeEnvironment.getApplication());
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.barrierDirection, "bottom")
                .addAttribute(R.attr.barrierAllowsGoneWidgets, "false").build());
        // "bottom" is stored as type 3, both as requested and on the widget, and init keeps the
        // same shared widget.
        assertEquals(3, helper.getType());
        assertEquals(3, helper.barrierWidget.barrierType);
        assertFalse(helper.barrierWidget.allowsGoneWidget);
        assertSame(helper.barrierWidget, helper.helperWidget);
    }
}
