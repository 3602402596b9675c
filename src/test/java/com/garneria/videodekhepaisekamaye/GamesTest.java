/*
 * Robolectric tests of the spin, scratch card and slot machine screens. Each test plays a turn and
 * checks the points and counters kept in PrefsHelper, the text of the result dialog, the 30-second
 * wait, and the once-per-date refill through a rewarded video when no turns are left. Time is
 * driven by the main looper: idleFor advances it, and afterTurn moves the system clock past a slot
 * turn before idling. refillOncePerDate runs the out-of-turns dialog that spin and slot share.
 * Each screen's sound resources are registered with ShadowMediaPlayer before every test.
 */
package com.garneria.videodekhepaisekamaye;

import static com.garneria.videodekhepaisekamaye.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_MainActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_ScratchCardActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_SlotActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_SpinActivity;
import com.garneria.videodekhepaisekamaye.Last_widget.Last_ScratchCardView;
import com.garneria.videodekhepaisekamaye.Last_widget.Last_WheelView;

import java.time.Duration;

import adsinternal.RewardData;
import app.util.AppUtils;
import q8.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Spin, scratch card and slot machine: turns, points, counts, waits and the once-a-day refill. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Before
    public void sounds() {
        // Each sound gets media info with a 100 ms duration and no preparation delay, so the
        // screens' media players can be created from these resource URIs.
        for (int raw : new int[] {R.raw.dialog, R.raw.error, R.raw.spin_wheel}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    /** Taps the hub's tile and opens the screen it started. */
    private static <T extends Activity> T fromHub(int tile, Class<T> screen) {
        // The hub's tile must start exactly the expected screen; that same intent is then used to
        // open it.
        Last_MainActivity hub = open(Last_MainActivity.class, null);
        hub.findViewById(tile).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static void idleFor(int seconds) {
        // Runs every main-looper task due within the given time while advancing the clock;
        // idleFor(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets a slot wheel's 7 s turn run out: its messages re-post without delay, so the clock moves first. */
    private static void afterTurn() {
        // 7100 ms is 100 ms past the wheels' 7000 ms turn, so the idle that follows sees the turn
        // as over.
        SystemClock.sleep(7100);
        idleFor(0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** The first tick of a 30 s wait: 30, or 29 once a few ms have passed before it. */
    private static void counting(TextView label) {
        assertTrue(text(label), text(label).matches("Time Left : (30|29)"));
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static String pref(String key) {
        // A missing key reads as "0", which is what an unset check-in date is compared with.
        return PrefsHelper.getPrefs().getString(key, "0");
    }

    /** The out-of-turns dialog: later closes it, watch shows the video until a reward refills, once a date. */
    private static void refillOncePerDate(View spinButton, String dateKey, Runnable reward) {
        spinButton.performClick();
        Dialog dialog = latest();
        // btnLetter closes the dialog without any refill.
        dialog.findViewById(R.id.btnLetter).performClick();
        assertFalse(dialog.isShowing());
        // Clicking again brings the dialog back, so choosing later does not use up the offer.
        spinButton.performClick();
        dialog = latest();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnWatch).performClick();
        dialog.findViewById(R.id.btnWatch).performClick(); // closed before the reward: shown again
        // No date is stored before the reward arrives.
        assertEquals("0", pref(dateKey));
        assertNull(ShadowToast.getLatestToast());
        // The reward both closes the dialog and stores today's date, which blocks a second refill
        // on that date.
        reward.run();
        assertFalse(dialog.isShowing());
        assertEquals(AppUtils.getCurrentDate(), pref(dateKey));
        dialog.findViewById(R.id.btnWatch).performClick();
        assertEquals("Come Back tomorrow", ShadowToast.getTextOfLatestToast());
    }

    // ---- spin ----

    @Test
    public void spinAddsTheSectorPointsCountsTheSpinAndWaits() {
        // Ten points to start, so a win of 4 shows as 14.
        PrefsHelper.putString("point", "10");
        Last_SpinActivity spin = fromHub(R.id.lst_Spinner, Last_SpinActivity.class);
        // The screen's Random is static, so seeding it before the click fixes where the wheel
        // stops.
        Last_SpinActivity.random.setSeed(1); // stops on sector "04"
        spin.spinButton.performClick();
        // The button is disabled as soon as the spin is requested.
        assertFalse(spin.spinButton.isEnabled());
        long clicked = SystemClock.uptimeMillis();
        // Steps one message at a time until spinning is true, so the back press below lands during
        // the turn.
        do { // runs the frames until the turn has started
            shadowOf(Looper.getMainLooper()).runOneTask();
        } while (!spin.spinning);
        spin.onBackPressed(); // ignored while the wheel turns
        idleFor(0); // Robolectric moves the clock frame by frame to the turn's end
        assertFalse(spin.isFinishing());
        // The turn took at least 7 s of simulated time.
        assertTrue(SystemClock.uptimeMillis() - clicked >= 7000);
        assertEquals("14", PrefsHelper.getPointsText());
        assertEquals("14", text(spin.findViewById(R.id.lst_PointToolbar)));
        assertEquals("You Win 4 points!", text(latest(), R.id.lst_tvwinpoint));
        // One spin is used, leaving 4.
        assertEquals("Spin Left : 4", text(spin.spinLeftText));
        assertEquals("1", PrefsHelper.getSpinCount());
        assertTrue(spin.spinButton.isEnabled());
        counting(Last_SpinActivity.timeLeftText);
        // A click during the wait shows the timer dialog and spends no spin; the count below stays
        // at 4.
        spin.spinButton.performClick();
        assertSame(spin.timerDialog, latest());
        assertEquals("4", PrefsHelper.getSpin());
        idleFor(30);
        // Once the 30 s have passed, the countdown ends at two-digit zero.
        assertEquals("Time Left : 00", text(Last_SpinActivity.timeLeftText));
    }

    @Test
    public void sector02TakesAllPointsAndTheWrappedSectorGivesOne() {
        PrefsHelper.putString("point", "25");
        Last_SpinActivity spin = open(Last_SpinActivity.class, null);
        Last_SpinActivity.random.setSeed(34); // sector "02"
        spin.spinButton.performClick();
        idleFor(0);
        // All 25 points are lost; the points text is padded to two digits, as "00" here and "01"
        // below show.
        assertEquals("00", PrefsHelper.getPointsText());
        assertEquals("Sorry You Have Lost Your All Point", text(latest(), R.id.tvDescription));
        // The wait must be over before the next spin is accepted.
        idleFor(30);
        Last_SpinActivity.random.setSeed(7); // 4 degrees: the "01" sector past 360
        spin.spinButton.performClick();
        idleFor(0);
        // The wrapped sector adds one point to zero.
        assertEquals("01", PrefsHelper.getPointsText());
        // A second spin is used, leaving 3, and the spin count rises to 2.
        assertEquals("Spin Left : 3", text(spin.spinLeftText));
        assertEquals("2", PrefsHelper.getSpinCount());
    }

    @Test
    public void noSpinsLeftOffersTheVideoOncePerDate() {
        PrefsHelper.putString("spin", "0");
        Last_SpinActivity spin = open(Last_SpinActivity.class, null);
        refillOncePerDate(spin.spinButton, "checkInDateSpin", () -> spin.rewardedAd.getListener().onRewarded(new RewardData()));
        // The reward restores five spins.
        assertEquals("5", PrefsHelper.getSpin());
        assertEquals("Spin Left : 5", text(spin.spinLeftText));
    }

    // ---- scratch ----

    /** One finger stroke across the card along row band k (two rows of the card's grid). */
    private static void stroke(Last_ScratchCardView card, int k) {
        // Aims at the middle of band k, taking strokeWidth as the band height; each stroke goes
        // across the full width in three touch events.
        float y = card.strokeWidth * (k + 0.5f);
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, card.getWidth() / 2f, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
    }

    @Test
    public void scratchingPastThirtyPercentAddsTheShownPointsAndWaits() {
        Last_ScratchCardActivity screen = fromHub(R.id.lst_Scratchcard, Last_ScratchCardActivity.class);
        Last_ScratchCardView card = Last_ScratchCardActivity.scratchCard;
        int won = screen.pointsWon;
        // The shown prize is between 1 and 20 points.
        assertTrue(won >= 1 && won <= 20);
        assertEquals(won + " Pt", text(screen.pointsText));
        // Each band clears 12.5 % of the card, so the third stroke is the first to pass 30 %.
        stroke(card, 0);
        stroke(card, 1); // 25 %: nothing yet
        assertEquals("00", PrefsHelper.getPointsText());
        // The scratch count does not change before the threshold is crossed.
        assertEquals("5", PrefsHelper.getScratch());
        stroke(card, 2); // 37.5 %
        assertEquals(won, Integer.parseInt(PrefsHelper.getPointsText()));
        assertEquals("Scratch Left : 4", text(screen.scratchLeftText));
        assertEquals("1", pref("scratchCount"));
        assertEquals("You Win " + won + " points!", text(latest(), R.id.lst_tvwinpoint));
        // Lets the posted work run, after which the card is hidden for the wait.
        idleFor(0);
        assertEquals(View.GONE, card.getVisibility());
        counting(Last_ScratchCardActivity.timeLeftText);
        assertTrue(text(Last_ScratchCardActivity.messageText).matches("Please wait until (30|29) seconds to finish."));
        // After the wait the card is shown again fully covered, with the current prize in the
        // label.
        idleFor(30);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, Last_ScratchCardActivity.messageLayout.getVisibility());
        assertEquals("Time Left : 00", text(Last_ScratchCardActivity.timeLeftText));
        assertEquals(0f, card.getClearedFraction(), 0f);
        assertEquals(screen.pointsWon + " Pt", text(screen.pointsText));
    }

    @Test
    public void lastScratchLeadsToTheWatchPromptAndTheRefillOncePerDate() {
        // One scratch left, so crossing the threshold uses the last one.
        PrefsHelper.putString("scratch", "1");
        Last_ScratchCardActivity screen = open(Last_ScratchCardActivity.class, null);
        stroke(Last_ScratchCardActivity.scratchCard, 0);
        stroke(Last_ScratchCardActivity.scratchCard, 1);
        stroke(Last_ScratchCardActivity.scratchCard, 2);
        assertEquals("Scratch Left : 0", text(screen.scratchLeftText));
        // At the end of the wait, with no scratches left, the watch button takes the card's place.
        idleFor(30);
        assertEquals(View.VISIBLE, Last_ScratchCardActivity.watchButton.getVisibility());
        assertEquals(View.GONE, Last_ScratchCardActivity.scratchCard.getVisibility());
        assertEquals("Please watch video ad to get more scratch.", text(Last_ScratchCardActivity.messageText));
        // opened again with none left: the prompt at once
        Last_ScratchCardActivity again = open(Last_ScratchCardActivity.class, null);
        assertEquals(View.VISIBLE, Last_ScratchCardActivity.watchButton.getVisibility());
        Last_ScratchCardActivity.watchButton.performClick();
        Last_ScratchCardActivity.watchButton.performClick(); // closed before the reward: shown again
        assertEquals("0", pref("checkInDateScratch"));
        assertNull(ShadowToast.getLatestToast());
        // The reward comes through the second screen's rewarded-ad listener.
        again.rewardedAd.getListener().onRewarded(new RewardData());
        assertEquals("Scratch Left : 5", text(again.scratchLeftText));
        assertEquals(View.VISIBLE, Last_ScratchCardActivity.scratchCard.getVisibility());
        assertEquals(View.GONE, Last_ScratchCardActivity.watchButton.getVisibility());
        assertEquals(AppUtils.getCurrentDate(), pref("checkInDateScratch"));
        // After a refill on the same date, the button only shows the come-back toast.
        Last_ScratchCardActivity.watchButton.performClick();
        assertEquals("Come Back tomorrow", ShadowToast.getTextOfLatestToast());
    }

    // ---- slot ----

    private static final int[] WHEELS = {R.id.lst_wheelview_one, R.id.lst_wheelview_two, R.id.lst_wheelview_three};

    @Test
    public void slotSpinEndsWithAResultCountsAndWaits() {
        Last_SlotActivity slot = fromHub(R.id.lst_Slotmachin, Last_SlotActivity.class);
        slot.spinButton.performClick();
        for (int id : WHEELS) {
            // Each wheel's scroller is set to the full 7000 ms turn.
            assertEquals(7000, slot.findWheel(id).scroller.scroller.getDuration());
        }
        assertFalse(slot.spinButton.isEnabled());
        // Back is ignored while the wheels turn; isFinishing stays false below.
        slot.onBackPressed();
        afterTurn();
        assertFalse(slot.isFinishing());
        int item = slot.findWheel(R.id.lst_wheelview_one).getCurrentItem();
        boolean alike = slot.findWheel(R.id.lst_wheelview_two).getCurrentItem() == item
                && slot.findWheel(R.id.lst_wheelview_three).getCurrentItem() == item;
        // The outcome is random, so the expected points follow from the final items: 10 when all
        // three match, none otherwise.
        assertEquals(alike ? "10" : "00", PrefsHelper.getPointsText());
        assertSame(slot.resultDialog, latest());
        assertTrue(slot.resultDialog.isShowing());
        assertEquals("Slot Left : 4", text(slot.slotLeftText));
        assertEquals("1", PrefsHelper.getSlotCount());
        assertTrue(slot.spinButton.isEnabled());
        assertFalse(slot.spinning);
        counting(Last_SlotActivity.timeLeftText);
        // A click during the wait shows the timer dialog.
        slot.spinButton.performClick();
        assertSame(slot.timerDialog, latest());
        idleFor(30);
        assertEquals("Time Left : 00", text(Last_SlotActivity.timeLeftText));
        // After the wait, a click starts a new turn.
        slot.spinButton.performClick();
        assertFalse(slot.spinButton.isEnabled());
    }

    @Test
    public void threeAlikeWinTenAnythingElseBetterLuck() {
        Last_SlotActivity slot = open(Last_SlotActivity.class, null);
        Last_WheelView third = slot.findWheel(R.id.lst_wheelview_three);
        for (int id : WHEELS) {
            // All wheels are on item 2, so only the third wheel's scroll decides the result.
            slot.findWheel(id).setCurrentItem(2);
        }
        third.scroll(-6, 7000); // a whole turn of six images: back on item 2
        // Scrolling one wheel directly starts a turn without the button.
        assertTrue(slot.spinning);
        afterTurn();
        assertEquals("10", PrefsHelper.getPointsText());
        assertEquals("You Win 10 points!", text(slot.resultDialog, R.id.lst_tvwinpoint));
        assertEquals("10", text(slot.findViewById(R.id.lst_PointToolbar)));
        third.scroll(-1, 7000); // item 3
        afterTurn();
        // A loss leaves the points unchanged.
        assertEquals("10", PrefsHelper.getPointsText());
        assertEquals("Better Luck Next Time", text(slot.resultDialog, R.id.tvDescription));
        // Both scrolls counted as turns, leaving 3 slots and a slot count of 2.
        assertEquals("Slot Left : 3", text(slot.slotLeftText));
        assertEquals("2", PrefsHelper.getSlotCount());
    }

    @Test
    public void noSlotsLeftOffersTheVideoOncePerDate() {
        PrefsHelper.putString("slot", "0");
        Last_SlotActivity slot = open(Last_SlotActivity.class, null);
        refillOncePerDate(slot.spinButton, "checkInDateSlot", () -> slot.rewardedAd.getListener().onRewarded(new RewardData()));
        // The latest dialog is still the out-of-turns one, and it shows the slot title.
        assertEquals("Out Of Slot", text(latest(), R.id.tvTitle));
        assertEquals("Slot Left : 5", text(slot.slotLeftText));
    }
}
