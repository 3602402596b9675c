/*
 * Splash screen that starts three things in parallel: it sets up remote configuration from local
 * XML defaults plus a remote fetch and activation, loads an interstitial ad, and fetches an
 * encrypted token on a background thread. The token is decrypted with an AES key and IV read from
 * the remote configuration and stored in preferences. Five seconds later it is read back, and a
 * non-empty value opens StartActivity, shows the ad if it is ready, and finishes this screen.
 * decryptToken therefore relies on the configuration holding the key and IV by the time the token
 * arrives. Without a network, only a toast is shown.
 */
package com.garneria.videodekhepaisekamaye.Splash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.garneria.videodekhepaisekamaye.R;

import g8.a_2;
import g8.e_2;
import g8.f_2;
import g8.g_2;
import g8.l_2;

import h8.j_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import listeners.SplashAdListener;

import network.TokenCallback;
import network.TokenFetcher;

import ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import p6.d0_2;
import p6.zs1;

import app.util.PrefsManager;

import y6.c_2;
import y6.h_2;

public class SplashActivity1 extends Activity {
	public g_2 remoteConfig;
	TextView splashText;
	/**
	 * Configuration entry names from which decryptToken reads the key and IV.
	 */
	String secretKeyName = "secret_key";
	String ivKeyName = "server_iv";

	String token;
	String secretKey;
	String iv;
	InterstitialAd interstitialAd;
	PrefsManager prefs;

	// Requests a new interstitial ad for the given activity
	public static void loadInterstitialAd(SplashActivity1 activity) {
		ads.AdRequest adRequest = new ads.AdRequest.Builder().build();
		activity.interstitialAd.core.loadAd(adRequest.data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		d0_2.a().a(this, null);
		prefs = PrefsManager.getInstance(this);
		remoteConfig = g_2.a();
		l_2.b_2 settingsBuilder = new l_2.b_2();
		settingsBuilder.a = true;
		settingsBuilder.c = 3600L;
		l_2 fetchConfig = new l_2(settingsBuilder, null);
		zs1.a(remoteConfig.c, new f_2(remoteConfig, fetchConfig));

		// Read the default values from res/xml/remote_config
		Context context = remoteConfig.a;
		// Collects key/value defaults before they are converted to JSON.
		Map<String, String> defaultsMap = new HashMap<>();
		try {
			Resources resources = context.getResources();
			if (resources == null) {
				Log.e("FirebaseRemoteConfig",
						"Could not find the resources of the current context while trying to set defaults from an XML.");
			} else {
				XmlResourceParser xml = resources.getXml(R.xml.remote_config);
				int eventType = xml.getEventType();
				String currentTag = null;
				String key = null;
				String value = null;
				// Walks the parser events. For example,
				// <entry><key>k</key><value>v</value></entry> yields {k=v}. An entry missing
				// either part is logged and skipped.
				for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
					if (eventType == XmlPullParser.START_TAG) {
						currentTag = xml.getName();
					} else if (eventType == XmlPullParser.END_TAG) {
						if (xml.getName().equals("entry")) {
							if (key != null && value != null) {
								// A later entry with the same key overwrites the earlier one.
								defaultsMap.put(key, value);
							} else {
								Log.w("FirebaseRemoteConfig",
										"An entry in the defaults XML has an invalid key and/or value tag.");
							}
							key = null;
							value = null;
						}
						// Cleared on every end tag, so whitespace text between elements is not
						// taken as a key or value.
						currentTag = null;
					} else if (eventType == XmlPullParser.TEXT && currentTag != null) {
						if (currentTag.equals("key")) {
							key = xml.getText();
						} else if (currentTag.equals("value")) {
							value = xml.getText();
						} else {
							Log.w("FirebaseRemoteConfig",
									"Encountered an unexpected tag while parsing the defaults XML.");
						}
					}
				}
				xml.close();
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
		}
		try {
			h8.f_2.b_2 defaultsBuilder = h8.f_2.a();
			// The map is turned into a JSONObject to build the defaults.
			defaultsBuilder.a = new JSONObject(defaultsMap);
			h8.f_2 defaultConfigs = defaultsBuilder.a();
			remoteConfig.f.a(defaultConfigs).a(a_2.a);
		} catch (JSONException e) {
			Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
		}

		// Fetch the remote values and activate them
		j_2 fetchHandler = remoteConfig.g;
		long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", j_2.j);
		// When the stored developer-mode flag is true, the interval is 0 instead of the stored
		// minimum.
		long fetchInterval = fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? 0L : minimumFetchInterval;
		h_2 fetchTask = fetchHandler.f.b().b(fetchHandler.c, task -> j_2.a(fetchHandler, fetchInterval, task));
		fetchTask.a(y6.j_2.a, e_2.a)
				.a(remoteConfig.c, new g8.c_2(remoteConfig))
				.a(this, new c_2<Boolean>() {
					@Override
					public void a(h_2<Boolean> result) {
						result.d();
					}
				});

		// The token request starts before interstitialAd is created; the delayed callback
		// null-checks it.
		fetchToken();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		interstitialAd.setAdListener(new SplashAdListener(this));
		ads.AdRequest adRequest = new ads.AdRequest.Builder().build();
		interstitialAd.core.loadAd(adRequest.data);
		splashText = (TextView) findViewById(R.id.text);

		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.blink);
		splashText.startAnimation(animation1);

		final Typeface tc3 = Typeface.createFromAsset(getAssets(), "font5.ttf");
		splashText.setTypeface(tc3);


	}


	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	private void fetchToken() {
		if (isNetworkAvailable()){
			// The token request runs on a separate thread, not on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					TokenFetcher.fetch(new TokenCallback() {
						@Override
						public void onFailure(String message) {
							Log.e("fail","fail" + message);
							// Retries at once, with no delay or attempt limit.
							fetchToken();
						}

						@SuppressLint("WrongConstant")
						@Override
						public void onSuccess(String result) {
							if (!TextUtils.isEmpty(result)) {

								try {
									// Expects a JSON object with a "token" string. A JSONException
									// is only logged, and the flow stops there.
									String encryptedToken = new JSONObject(result).getString("token");
									String decryptedToken =decryptToken(encryptedToken);
									prefs.putPreference("token_str",decryptedToken);
									final Handler handler = new Handler();
									// After 5000 ms, the value is read back from preferences
									// instead of using the local variable.
									handler.postDelayed(new Runnable() {
										@SuppressLint("WrongConstant")
										@Override
										public void run() {
											token = prefs.getPreference("token_str");
											if (!token.isEmpty()) {
												Intent intent = new Intent(SplashActivity1.this, StartActivity.class);
												startActivity(intent);
												// The ad is shown only if it has finished loading;
												// otherwise navigation happens without it.
												if (interstitialAd != null) {
													if (interstitialAd.isLoaded()){
														interstitialAd.core.show();
													}
												}
												finish();
											}
											else {
												fetchToken();
											}
										}
									}, 5000);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(SplashActivity1.this, R.string.data_fetch, Toast.LENGTH_SHORT).show();
							}
						}
					}, getApplicationContext());
				}
			}).start();
		} else {
			Toast.makeText(this, R.string.check_internet, Toast.LENGTH_SHORT).show();
		}


	}

	/**
	 * Returns the decoded plaintext, or null if reading the config or decryption throws anything.
	 */
	public String decryptToken (String token){
		try{
		     iv =remoteConfig.a(ivKeyName);
		     secretKey =remoteConfig.a(secretKeyName);
			// AES needs a 16-byte IV and a 16-, 24- or 32-byte key, so the UTF-8 bytes of the
			// config values must have those lengths.
			IvParameterSpec iv1 = new IvParameterSpec(iv.getBytes("UTF-8"));
			SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getBytes("UTF-8"), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv1);
			// The token is Base64-decoded before decryption; wrong key, IV or padding throws, and
			// the method returns null.
			byte[] decoded = cipher.doFinal(Base64.decode(token, Base64.DEFAULT));
			return new String(decoded);
		}catch (Exception ex){
			ex.printStackTrace();
		}

		return null;
	}


}
