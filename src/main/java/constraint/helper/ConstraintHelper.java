package constraint.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A view that stands for a layout helper; its constructor calls {@link #init}. */
public class ConstraintHelper extends View {
    /** The layout widget that this helper drives, set by the subclass's init. */
    public Object helperWidget;

    public ConstraintHelper(Context context) {
        super(context);
        init(null);
    }

    /** Reads the helper's attributes; subclasses read their own and then set {@link #helperWidget}. */
    public void init(AttributeSet attrs) {
    }

    /** Called once the widget is set; this helper has no layout parameters of its own to check. */
    public void validateParams() {
    }
}
