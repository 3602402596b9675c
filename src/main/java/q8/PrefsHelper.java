/*
 * Static helpers around one private SharedPreferences file that stores the point, spin, scratch
 * and slot counters as decimal strings, plus helpers for a click sound, a bounce animation and
 * toolbar setup. getPrefs fetches the file on each call and caches it in the static prefs field,
 * which putString then writes through. addPoints and subtractPoints move "point" and "tempPoint"
 * by the same amount, in two separate commits.
 */
package q8;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garneria.videodekhepaisekamaye.Last_widget.Last_AppController;
import com.garneria.videodekhepaisekamaye.R;

import androidx.appcompat.app.AppCompatActivity;

public class PrefsHelper {
    public static SharedPreferences prefs;

    /**
     * Commits synchronously and returns an editor that has already been committed. It writes
     * through the cached prefs, so getPrefs must have run at least once before this is called.
     */
    public static SharedPreferences.Editor putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
        return editor;
    }

    public static String getPointsText() {
        // Parses the stored value and pads it to at least two digits, so "7" becomes "07" and
        // "123" stays "123". A missing key gives "00", and a non-numeric value throws
        // NumberFormatException.
        return String.format("%02d", Integer.parseInt(getPrefs().getString("point","0")));
    }

    public static void playSound(int sound) {
        try {
            // Each call creates its own player on the application context, and the completion
            // listener stops and releases it. Only IllegalStateException is caught here.
            final MediaPlayer mediaPlayer = MediaPlayer.create(Last_AppController.appContext, sound);
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(100, 100);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            });
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }
    public static String getSlot() {
        return getPrefs().getString("slot","0");
    }
    public static String getSlotCount() {
        return getPrefs().getString("slotCount","0");
    }
    public static String getSpin() {
        return getPrefs().getString("spin","0");
    }
    public static String getSpinCount() {
        return getPrefs().getString("spinCount","0");
    }

    public static SharedPreferences getPrefs() {
        // Refreshes the static field on every call, so putString and initDefaults see the same
        // file that readers get.
        prefs = Last_AppController.appContext.getSharedPreferences("Funny4Earn", Context.MODE_PRIVATE);
        return prefs;
    }

    public static void subtractPoints(int point) {
        // The padded text is parsed back to an int, so "07" minus 10 stores "-3". Nothing keeps
        // the result at or above zero.
        String s = String.valueOf(Integer.parseInt(getPointsText()) - point);
        PrefsHelper.putString("point", s);
        String s2 = String.valueOf(Integer.parseInt(PrefsHelper.getPrefs().getString("tempPoint","0")) - point);
        PrefsHelper.putString("tempPoint", s2);
    }
    public static void playBounceAnimation(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(Last_AppController.appContext, R.anim.bounce_click);
        // An amplitude of 0.1 makes the wobble die out quickly, so bounce_click overshoots briefly
        // and then settles at its end state.
        BounceInterpolator interpolator = new BounceInterpolator(0.1, 10);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    public static void initDefaults() {
        // Each key is seeded only when it is absent, so calling this on every start never
        // overwrites saved counts. The edit on the next line relies on prefs that the getPrefs
        // call in this condition has just set.
        if(!PrefsHelper.getPrefs().contains("isAppOpenFirstTime")) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("isAppOpenFirstTime", true);
            edit.commit();
        }
        // Spin, scratch, scratchBySpin and slot each start at "5", and tempPoint starts at "0".
        if(!getPrefs().contains("spin")) {
            PrefsHelper.putString("spin","5");
        }
        if(!PrefsHelper.getPrefs().contains("scratch")) {
            PrefsHelper.putString("scratch","5");
        }
        if(!PrefsHelper.getPrefs().contains("scratchBySpin")) {
            PrefsHelper.putString("scratchBySpin","5");
        }
        if(!PrefsHelper.getPrefs().contains("slot")) {
            PrefsHelper.putString("slot","5");
        }
        if(!PrefsHelper.getPrefs().contains("tempPoint")) {
            PrefsHelper.putString("tempPoint","0");
        }

    }
    public static String getScratch() {
        return getPrefs().getString("scratch","0");
    }

    public static void setupBackToolbar(final Activity act, String str) {
        // act must extend AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity toolbarActivity = (AppCompatActivity)act;
        // Uses the lst_toolbar id; the point and title views are looked up inside that toolbar
        // rather than across the whole activity.
        Toolbar toolbar = (Toolbar)act.findViewById(R.id.lst_toolbar);
        TextView textView2 = (TextView) toolbar.findViewById(R.id.lst_PointToolbar);
        TextView textView3 = (TextView) toolbar.findViewById(R.id.lst_TitleToolbar);
        textView3.setText(str);
        textView2.setText(PrefsHelper.getPointsText());
        // getSupportActionBar on the next lines returns the toolbar only because it is made the
        // action bar here first.
        toolbarActivity.setSupportActionBar(toolbar);
        toolbarActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tapping the navigation icon goes back and plays the slide-right exit transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                act.onBackPressed();
                act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }
    public static Toolbar setupToolbar(final Activity act, String str, boolean showPoints) {
        // Looks up the toolbar id, not lst_toolbar, and wires a custom imgBack view instead of
        // making the toolbar an action bar.
        Toolbar toolbar = (Toolbar) act.findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.lst_TitleToolbar);
        LinearLayout p = toolbar.findViewById(R.id.llPoint);
        TextView textView2 = toolbar.findViewById(R.id.lst_PointToolbar);
        ImageView back = toolbar.findViewById(R.id.imgBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.onBackPressed();
                act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        textView.setText(str);
        // The point block is only ever made visible, so when showPoints is false it keeps whatever
        // visibility the layout gives it.
        if(showPoints) {
            p.setVisibility(View.VISIBLE);
            textView2.setText(PrefsHelper.getPointsText());
        }

        return toolbar;
    }



    public static void addPoints(int point) {
        // Same path as subtractPoints but adding, so "05" plus 10 stores "15" in "point" and
        // tempPoint also rises by 10.
        String s = String.valueOf(Integer.parseInt(getPointsText()) + point);
        PrefsHelper.putString("point", s);
        String s2 = String.valueOf(Integer.parseInt(PrefsHelper.getPrefs().getString("tempPoint", "0")) + point);
        PrefsHelper.putString("tempPoint", s2);
    }

}
