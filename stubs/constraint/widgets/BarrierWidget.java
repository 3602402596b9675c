/*
 * Stand-in for ConstraintLayout's barrier widget (constraint.widgets.BarrierWidget): the barrier's side
 * (0 left, 1 right, 2 top, 3 bottom) and whether gone widgets count, as constraint.helper.BarrierHelper
 * sets them.
 */
package constraint.widgets;

public class BarrierWidget {
    public int barrierType;
    public boolean allowsGoneWidget = true;
}
