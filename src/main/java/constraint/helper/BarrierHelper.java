package constraint.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import constraint.widgets.BarrierWidget;

public class BarrierHelper extends ConstraintHelper {

    public BarrierWidget barrierWidget;

    public int type;
    public int resolvedType; // This is a type that takes into account left/start/right/end


    public BarrierHelper(Context context) {
        super(context);
        // The helper itself is GONE, so it takes no layout space.
        super.setVisibility(View.GONE);

    }

    /**
     * Pass the custom attribute values from the XML to the BarrierWidget
     */
    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        // The widget must exist before the attributes are read, because setType and the
        // gone-widget flag write into it.
        barrierWidget = new BarrierWidget();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_barrierDirection) {
                    // An unset direction value reads as 0.
                    setType(a.getInt(attr, 0));
                } else if (attr == androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_barrierAllowsGoneWidgets) {
                    // Gone widgets are allowed unless the attribute says otherwise.
                    barrierWidget.allowsGoneWidget = a.getBoolean(attr, true);
                }
            }
        }
        // Assigned after the attributes are applied, so the widget already carries the configured
        // type.
        helperWidget = barrierWidget;
        validateParams();
    }

    public int getType() {
        return type;
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        barrierWidget.allowsGoneWidget = allowsGoneWidget;
    }

    /**
     * Barrier type may support RTL environments if Android API >= 17 or has direction (left/right/top/bottom), or has strict direction (end/start)
     * If the latter, decide the direction according to RTL
     */
    public void setType(int type) {
        // type keeps the requested value. resolvedType is what reaches the widget.
        this.type = type;
        resolvedType = type;
        /*
          Resolve the start (5) and end (6) values to left (0) or right (1)
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 there is no layout direction, so start and end map as in left-to-right.
            if (this.type == 5) {
                resolvedType = 0;
            } else if (this.type == 6) {
                resolvedType = 1;
            }
        } else {
            boolean isRtl = false;
            if (View.LAYOUT_DIRECTION_RTL == getResources().getConfiguration().getLayoutDirection()) {
                isRtl = true;
            }
            // In right-to-left, start (5) becomes right (1) and end (6) becomes left (0). Other
            // values pass through unchanged.
            if (isRtl) {
                if (this.type == 5) {
                    resolvedType = 1;
                } else if (this.type == 6) {
                    resolvedType = 0;
                }
            } else {
                if (this.type == 5) {
                    resolvedType = 0;
                } else if (this.type == 6) {
                    resolvedType = 1;
                }
            }
        }
        // Requires barrierWidget, which init creates, so calling this before init fails.
        barrierWidget.barrierType = resolvedType;
    }


}
