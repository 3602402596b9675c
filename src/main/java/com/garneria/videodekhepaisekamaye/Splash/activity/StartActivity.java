package com.garneria.videodekhepaisekamaye.Splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_MainActivity;
import com.garneria.videodekhepaisekamaye.R;

/**
 * The start screen after the splash: start opens the hub, back opens the exit screen.
 */
public class StartActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartActivity.this, Last_MainActivity.class));
				// The hub's back opens a new start screen, so this one does not stay beneath it.
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The exit screen's "No" returns here; its "Yes" closes the app.
		startActivity(new Intent(this, BackActivity.class));
	}
}
