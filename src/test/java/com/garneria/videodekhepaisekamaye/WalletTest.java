/*
 * Exercises the wallet and withdraw screens by clicking through from the hub. The balance and
 * counters are seeded as strings in PrefsHelper preferences before each screen opens.
 * withdrawScreen seeds the points and reaches the withdraw screen. pay then selects an amount
 * tile, opens the payment dialog and submits a number. The tests check the dialog, the toast, the
 * remaining points and whether the screen finishes, with each tile's minimum tried one point short
 * and exactly at the limit.
 */
package com.garneria.videodekhepaisekamaye;

import static com.garneria.videodekhepaisekamaye.ScreensTest.next;
import static com.garneria.videodekhepaisekamaye.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_MainActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_WalletActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import q8.PrefsHelper;

/** Wallet and withdraw, reached as the user does: hub tile -> wallet -> withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    static String text(Activity screen, int id) {
        // The id must name a TextView or a subclass, otherwise the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static WalletActivity wallet() {
        Last_MainActivity hub = open(Last_MainActivity.class, null);
        hub.findViewById(R.id.lst_Wallet).performClick();
        // The wallet is opened from the intent the hub's tile started, the way a user reaches it.
        return open(WalletActivity.class, next(hub, WalletActivity.class));
    }

    static Last_WalletActivity withdrawScreen(int points) {
        // commit writes synchronously, so the balance is in place before the hub and wallet read
        // it.
        PrefsHelper.getPrefs().edit().putString("point", "" + points).commit();
        WalletActivity wallet = wallet();
        wallet.findViewById(R.id.btnWithdraw).performClick();
        return open(Last_WalletActivity.class, next(wallet, Last_WalletActivity.class));
    }

    static Dialog pay(Last_WalletActivity screen, int tile, String number) {
        screen.findViewById(tile).performClick();
        // Taking the latest dialog assumes this click showed one; without an accepted tile the
        // screen toasts instead, as eachTileNeedsItsPoints checks.
        screen.findViewById(R.id.rl_withdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lst_edtnumber)).setText(number);
        // The dialog is returned unclosed so callers can check whether it is still showing.
        dialog.findViewById(R.id.lst_tvpayment).performClick();
        return dialog;
    }

    @Test
    public void walletShowsPointsAndCounts() {
        String[] keys = {"point", "videoCount", "spinCount", "scratchCount", "slotCount"};
        for (int i = 0; i < keys.length; i++) {
            // Each key gets its own value, 1234 to 1238, so a label wired to the wrong key fails;
            // the key name serves as the assertion message.
            PrefsHelper.getPrefs().edit().putString(keys[i], "" + (1234 + i)).commit();
        }
        WalletActivity wallet = wallet();
        int[] views = {R.id.tv_Point, R.id.tv_VideoCount, R.id.tv_SpinCount, R.id.tv_ScratchCount, R.id.tv_slotcount};
        for (int i = 0; i < views.length; i++) {
            assertEquals(keys[i], "" + (1234 + i), text(wallet, views[i]));
        }
        wallet.findViewById(R.id.btnWithdraw).performClick();
        // Only checks that the withdraw button starts the withdraw screen.
        next(wallet, Last_WalletActivity.class);
    }

    @Test
    public void withdrawTakesTheAmountOffAndReopens() {
        // The 500 tile needs 8000 points, so submitting from 8500 leaves 8500 - 8000 = 500.
        Last_WalletActivity screen = withdrawScreen(8500);
        Dialog dialog = pay(screen, R.id.tv_500, "9876543210");
        assertFalse(dialog.isShowing());
        assertEquals("500", PrefsHelper.getPrefs().getString("point", ""));
        assertEquals("Your Request is sucessfully submitted. you got payment in 24 hours.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The screen finishes and starts itself again, and the new instance shows the reduced
        // balance.
        assertEquals("500", text(open(Last_WalletActivity.class, next(screen, Last_WalletActivity.class)), R.id.lst_tvPoint));
    }

    @Test
    public void eachTileNeedsItsPoints() {
        int[] tiles = {R.id.tv_300, R.id.tv_500, R.id.tv_800, R.id.tv_1000, R.id.tv_1500};
        // needed[i] is the minimum for tiles[i]; each round first tries one point short, then
        // exactly the minimum.
        int[] needed = {5000, 8000, 10000, 12000, 15000};
        for (int i = 0; i < tiles.length; i++) {
            Last_WalletActivity screen = withdrawScreen(needed[i] - 1);
            screen.findViewById(tiles[i]).performClick();
            Dialog error = ShadowDialog.getLatestDialog();
            // The message text, spelling included, must match what the screen builds.
            assertEquals("Complate " + needed[i] + " Points To Withdraw", ((TextView) error.findViewById(R.id.tv_downloading)).getText().toString());
            error.findViewById(R.id.ok1).performClick();
            assertFalse(error.isShowing());
            // A refused tile stays unselected, so withdraw asks for an amount instead.
            screen.findViewById(R.id.rl_withdraw).performClick();
            assertEquals("Please Select Amount", ShadowToast.getTextOfLatestToast());
            screen = withdrawScreen(needed[i]);
            pay(screen, tiles[i], "9876543210");
            // Paying at exactly the minimum takes the whole balance and leaves 0.
            assertEquals("0", PrefsHelper.getPrefs().getString("point", ""));
        }
    }

    @Test
    public void paymentNeedsExactlyTenDigits() {
        Last_WalletActivity screen = withdrawScreen(6000);
        // An empty number and a nine-digit number are both tried on the same screen.
        for (String number : new String[] {"", "987654321"}) {
            Dialog dialog = pay(screen, R.id.tv_300, number);
            // A rejected number keeps the dialog open and marks the field with an error; the 6000
            // points and the screen stay as they were.
            assertTrue(dialog.isShowing());
            assertEquals("Enter Valid Number", ((EditText) dialog.findViewById(R.id.lst_edtnumber)).getError().toString());
            assertEquals("6000", PrefsHelper.getPrefs().getString("point", ""));
            assertFalse(screen.isFinishing());
        }
    }
}
