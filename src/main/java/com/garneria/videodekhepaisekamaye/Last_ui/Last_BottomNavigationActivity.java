/*
 * Hosts a bottom navigation bar that swaps fragments in one container. onCreate styles the window,
 * wires navigationListener to the bar and shows a HomeFragment. Each later tap on a known item
 * builds a fresh fragment and passes it to showFragment, which replaces the container's content
 * and pushes the swap onto the back stack. Back finishes the activity and brings Last_MainActivity
 * forward with a slide transition.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garneria.videodekhepaisekamaye.R;

import androidx.appcompat.app.AppCompatActivity;

import fragment.HomeFragment;
import fragment.NotificationsFragment;

public class Last_BottomNavigationActivity extends AppCompatActivity {


    /**
     * Returning true marks the tapped item as selected. An unknown item id returns false, so the
     * bar keeps its current selection and no fragment is created.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.navigation_home :

                    Last_BottomNavigationActivity.this.showFragment(new HomeFragment());
                    return true;
                case R.id.navigation_notifications :

                    Last_BottomNavigationActivity.this.showFragment(new NotificationsFragment());
                    return true;
                default:
                    return false;
            }
        }
    };


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // After super handles the press, this activity finishes and Last_MainActivity is started
        // with CLEAR_TOP and SINGLE_TOP. An existing instance is therefore brought forward, with
        // anything above it cleared, rather than a new copy being stacked.
        finish();
        startActivity(new Intent(this, Last_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lastactivity_bottom_navigation);

        // Status and navigation bar colours need API 21. Older devices skip this block and keep
        // the default window look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable drawable = getResources().getDrawable(R.drawable.app_bg1);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(drawable);
        }
        ((BottomNavigationView) findViewById(R.id.lst_nav_view)).setOnNavigationItemSelectedListener(this.navigationListener);
        showFragment(new HomeFragment());
    }

    public void showFragment(Fragment fragment) {
        // Adds the transaction to the back stack without a name.
        getSupportFragmentManager().beginTransaction().replace(R.id.lst_frame_container, fragment).addToBackStack(null).commit();
    }
}
