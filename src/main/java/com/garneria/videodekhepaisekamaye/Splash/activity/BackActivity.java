/*
 * Shows an exit screen that asks the user to confirm leaving, loads an interstitial ad, and fills
 * a grid with promoted apps parsed from a JSON list. checkExitInterval decides whether to reuse
 * the list cached in preferences or request a fresh copy. loadExitApps stores the response and its
 * timestamp, then calls checkExitInterval again so showExitApps renders the new data. The list is
 * kept in the static apps field, which both the grid adapter and the item click handler read.
 * Tapping an app opens its link with ACTION_VIEW, and confirming exit shows a thank-you dialog
 * whose OK button closes every activity in the task.
 */
package com.garneria.videodekhepaisekamaye.Splash.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garneria.videodekhepaisekamaye.R;

import androidx.appcompat.app.AppCompatActivity;

import adapters.AppGridAdapter;

import app.util.ContentItem;
import app.util.PrefsManager;

import listeners.BackAdListener;
import listeners.ExitDialogListener;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends AppCompatActivity {
	ads.InterstitialAd interstitialAd;

	StringRequest request;
	RequestQueue requestQueue;
	String tag;
	/**
	 * The request path is appended to this prefix in loadExitApps.
	 */
	public static String baseUrl = "http://appserver.example/webix/service/";
	/**
	 * Each entry's icon value is joined to this prefix to form the icon URL.
	 */
	public static String iconBaseUrl = "http://appserver.example/webix/images/";
	/**
	 * Whole hours since the last saved fetch time; set to 0 when either timestamp fails to parse.
	 */
	int hoursSinceExit;
	Uri selectedUri;
	/**
	 * Set by a successful response, so an empty "data" array does not start another request from
	 * this activity.
	 */
	boolean exitFetched = false;

	PrefsManager prefs;
	GridView gridView;
	/**
	 * Static, so the list is shared by every instance and outlives a single activity; showExitApps
	 * clears and refills it.
	 */
	public static ArrayList<ContentItem> apps = new ArrayList<>();


	/**
	 * True for 2000 ms after the first back press; a second press in that window exits.
	 */
	boolean backPressedOnce = false;

	public TextView yesButton, noButton;		
	public TextView thankYouText;
	public Typeface typeface;

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back);

		prefs = PrefsManager.getInstance(this);

		interstitialAd = new ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		interstitialAd.setAdListener(new BackAdListener(this));
		u2.i_2.a_2 builder = new u2.i_2.a_2(this);
		builder.a(3.0f);
		builder.a(R.color.colorPrimary);
		builder.a(new ExitDialogListener(this));
		builder.a().show();

		ads.AdRequest adRequest = new ads.AdRequest.Builder().build();
		interstitialAd.core.loadAd(adRequest.data);

		// When opened from a notification, the confirm row is hidden and back acts normally (see
		// onBackPressed).
		if (getIntent().hasExtra("fromNotification")) {
			findViewById(R.id.llConfirmExit).setVisibility(View.GONE);
		}

		yesButton = (TextView) findViewById(R.id.btnYes);
		noButton = (TextView) findViewById(R.id.btnNo);

		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onYesClicked();
			}
		});

		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNoClicked();
			}
		});

		gridView = (GridView) findViewById(R.id.gvAppList);

		// Called after gridView is assigned, because showExitApps sets its adapter and click
		// listener.
		checkExitInterval();

	}

	private void onYesClicked() {
		showThankYouDialog();}

	private void onNoClicked() {
		// Calls the superclass directly, so the "No" button skips the double-press check in
		// onBackPressed.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (!getIntent().hasExtra("fromNotification")) {
			// Example: press at 0 ms sets the flag, press at 1500 ms finishes the task; a press at
			// 2500 ms only shows the toast again, since the flag was reset at 2000 ms.
			if (backPressedOnce) {
				finishAffinity();
				return;
			}

			backPressedOnce = true;
			Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					backPressedOnce = false;
				}
			}, 2000);
		} else {
			super.onBackPressed();
		}
	}

	private void loadExitApps() {
		requestQueue = Volley.newRequestQueue(this);
		// Method 0 is a GET in Volley.
		request = new StringRequest(0, baseUrl + "app_link/exit_7/869", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				System.out.println("Response-" + response);
				prefs.putPreference("exit_json", response);
				exitFetched = true;
				// The time is saved before re-checking, so the new check computes 0 hours and
				// takes the showExitApps path.
				saveExitTime();
				checkExitInterval();

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged; the grid keeps whatever it already shows.
				Log.i(tag, new StringBuilder("Error :").append(error.toString()).toString());
			}
		});
		requestQueue.add(request);
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	private void checkExitInterval() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String currentTime = df.format(c.getTime());
		String fetchTime = prefs.getPreference("time_of_get_app_EXIT");
		try {
			Date now = df.parse(currentTime);
			Date fetchedAt = df.parse(fetchTime);
			long diff = now.getTime() - fetchedAt.getTime();
			// Example: a fetch 7 hours ago gives 25,200,000 ms / 3,600,000 = 7, so a new request
			// is made; 5 h 59 min gives 5 and the cache is reused.
			hoursSinceExit = (int) (diff / DateUtils.HOUR_IN_MILLIS);
		} catch (Exception e) {
			e.printStackTrace();
			hoursSinceExit = 0;
		}
		// The stored list is reused for six hours before it is fetched again
		if (hoursSinceExit >= 0 && hoursSinceExit < 6) {
			showExitApps();

		} else {
			if (isNetworkAvailable()) {
				loadExitApps();
			} else {
				// Offline, the possibly stale cached list is shown instead.
				showExitApps();
			}
		}


	}

	/**
	 * Must use the same pattern that checkExitInterval parses; the saved value has one-second
	 * precision.
	 */
	public void saveExitTime() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String currentTime = df.format(c.getTime());
		prefs.putPreference("time_of_get_app_EXIT", currentTime);
	}

	private void showExitApps() {
		String exitstore_json = prefs.getPreference("exit_json");
		if (!TextUtils.isEmpty(exitstore_json)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(exitstore_json);
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// An empty array leaves the previous apps contents in place.
				if (jsonArray.length() > 0) {
					apps.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						String photo_name = object.getString("application_name");
						String photo_link = object.getString("application_link");
						String photo_icon = iconBaseUrl + object.getString("icon");
						System.out.println("photo_name -" + photo_name);
						System.out.println("photo_link -" + photo_link);
						System.out.println("photo_icon -" + photo_icon);
						apps.add(new ContentItem(photo_name, photo_link, photo_icon));
					}
					final AppGridAdapter adapter = new AppGridAdapter(BackActivity.this, apps);
					// The adapter is set on the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							gridView.setAdapter(adapter);
						}
					});
				} else {
					if (!exitFetched) {
						loadExitApps();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			loadExitApps();

		}
		// Attached on every call, whether or not a list was parsed.
		gridView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Maps a position past the end back into range, as position modulo size.
						// Example: 4 apps and position 9 give 9 / 4 = 2, so position becomes 9 - 8
						// = 1.
						if ((position / apps.size()) >= 1) {
							position = position - apps.size() * (position / apps.size());
						}
						selectedUri = Uri.parse(apps.get(position).url);
						Intent intent = new Intent(Intent.ACTION_VIEW, selectedUri);

						try {
							startActivity(intent);
						} catch (ActivityNotFoundException exception) {
							// Shown whenever no activity can handle the link.
							Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
						}
					}
				}
		);
	}


	private void showThankYouDialog() {

		final Dialog dialog = new Dialog(BackActivity.this, R.style.MyDialog);
		// Touching outside closes the dialog without finishing the activity.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.thankudialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		thankYouText=(TextView)dialog.findViewById(R.id.textty);
		typeface = Typeface.createFromAsset(getAssets(), "zeronero.ttf");
		thankYouText.setTypeface(typeface);
		LinearLayout ok = (LinearLayout) dialog.findViewById(R.id.ok);

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				// Finishes this activity and every activity below it in the task.
				finishAffinity();
			}
		});
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
								 KeyEvent event) {
				// Back is consumed, so only the OK button closes the dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});

		dialog.show();
	}



}
