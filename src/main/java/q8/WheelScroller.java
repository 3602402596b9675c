/*
 * Turns drags, flings and programmatic scrolls into pixel deltas that it reports to a
 * Last_WheelView through its ScrollingListener. Drags report their deltas straight from
 * onTouchEvent. Flings and startScroll run an android Scroller, stepped by Handler messages that
 * post themselves again until the Scroller finishes. When a message-0 run ends, finishScroll
 * passes any leftover offset to the wheel's scroller and sends message 1, and the end of message 1
 * tells the wheel that scrolling has finished. isScrolling and the wheel's scrollingPerformed flag
 * together make the started and finished notifications fire once per gesture.
 */
package q8;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.garneria.videodekhepaisekamaye.Last_widget.Last_WheelView;

public class WheelScroller {
    public boolean isScrolling = false;
    public Context context;
    public int lastFlingY;
    public float lastTouchY;
    public Last_WheelView.ScrollingListener listener;
    // message 0 keeps scrolling, message 1 ends the justification
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WheelScroller.this.scroller.computeScrollOffset();
            int curr = WheelScroller.this.scroller.getCurrY();
            // The delta is the previous Y minus the current Y, so a step from −100 to −120 reports
            // +20, the opposite sign to the Scroller's own motion.
            int mLast = WheelScroller.this.lastFlingY - curr;
            WheelScroller.this.lastFlingY = curr;
            if (mLast != 0) {
                WheelScroller.this.listener.onScroll(mLast);
            }
            // Reaching the target counts as done.
            if (Math.abs(curr - WheelScroller.this.scroller.getFinalY()) < 1) {
                WheelScroller.this.scroller.forceFinished(true);
            }
            if (!WheelScroller.this.scroller.isFinished()) {
                // Posts the same message kind again with no delay, so a run takes one step per
                // pass of the message loop.
                WheelScroller.this.handler.sendEmptyMessage(msg.what);
            }
            else if (msg.what == 0) {
                WheelScroller.this.finishScroll();
            }
            else if (WheelScroller.this.isScrolling) {
                // The finished notification is sent only if a start was recorded, and the offset
                // is then cleared and redrawn.
                Last_WheelView mWheel = WheelScroller.this.listener.getWheel();
                if (mWheel.scrollingPerformed) {
                    mWheel.notifyScrollingFinished();
                    mWheel.scrollingPerformed = false;
                }
                mWheel.scrollingOffset = 0;
                mWheel.invalidate();
                WheelScroller.this.isScrolling = false;
            }
        }
    };
    public GestureDetector gestureDetector;
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Drag movement is reported from the ACTION_MOVE branch of onTouchEvent instead, so this
        // only claims the gesture.
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            WheelScroller.this.lastFlingY = 0;
            // The fling starts at Y 0 to match the reset lastFlingY, with negated velocity and Y
            // effectively unbounded.
            WheelScroller.this.scroller.fling(0, WheelScroller.this.lastFlingY, 0, (int) (-velocityY), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            WheelScroller.this.sendScrollMessage(0);
            return true;
        }
    };
    public Scroller scroller;

    public WheelScroller(Context context, Last_WheelView.ScrollingListener listener) {
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    public void startScroll(int delta, int duration) {
        this.scroller.forceFinished(true);
        this.lastFlingY = 0;
        if (duration == 0) {
            // A duration of 0 is treated as 400 ms.
            duration = 400;
        }
        // The scroll starts at 0 and runs as a message-0 chain, which leads to finishScroll when it
        // ends.
        this.scroller.startScroll(0, 0, 0, delta, duration);
        sendScrollMessage(0);
        // Started is announced only when no scroll is already under way.
        if (!this.isScrolling) {
            this.isScrolling = true;
            Last_WheelView wheel = this.listener.getWheel();
            wheel.scrollingPerformed = true;
            wheel.notifyScrollingStarted();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // On down, any fling or justification in flight is stopped by dropping both message kinds.
        if (action == MotionEvent.ACTION_DOWN) {
            this.lastTouchY = event.getY();
            this.scroller.forceFinished(true);
            this.handler.removeMessages(0);
            this.handler.removeMessages(1);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The move is truncated to an int, and lastTouchY moves only when the delta is
            // non-zero, so sub-pixel moves add up until they reach a whole pixel.
            int distanceY = (int) (event.getY() - this.lastTouchY);
            if (distanceY != 0) {
                if (!this.isScrolling) {
                    this.isScrolling = true;
                    Last_WheelView wheel = this.listener.getWheel();
                    wheel.scrollingPerformed = true;
                    wheel.notifyScrollingStarted();
                }
                this.listener.onScroll(distanceY);
                this.lastTouchY = event.getY();
            }
        }
        // An ACTION_UP that the detector does not consume as a fling snaps right away, while a
        // fling reaches finishScroll at the end of its message-0 run.
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }
        return true;
    }

    public void sendScrollMessage(int what) {
        // Clearing both message kinds first leaves only one chain of steps running at a time.
        this.handler.removeMessages(0);
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessage(what);
    }

    public void finishScroll() {
        Last_WheelView wheel = this.listener.getWheel();
        // An offset of one pixel or less is not animated; message 1 then resets it to 0 if a
        // scroll is under way.
        if (Math.abs(wheel.scrollingOffset) > 1) {
            wheel.scroller.startScroll(wheel.scrollingOffset, 0);
        }
        sendScrollMessage(1);
    }
}
