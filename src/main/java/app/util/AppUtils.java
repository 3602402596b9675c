/*
 * Holds shared static helpers for screens: endpoint and timeout settings, external-storage folder
 * creation, a formatted current date, a connectivity check, and one no-internet dialog kept in a
 * static field. Because that field is static, showNoInternetDialog and dismissNoInternetDialog act
 * on the same instance. A caller checks isNetworkAvailable first, shows the dialog when it returns
 * false, and dismisses it once the network is back.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Window;

import com.garneria.videodekhepaisekamaye.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import util.text.PathJoiner;

public class AppUtils {

    public interface RetryCallback{
        void onRetry();
    }

    public static String apiBaseUrl = "https://backend.example/video_api/apis/public/";
    public static String uploadBaseUrl = "http://backend.example/video_api/adminpanel/uploads/";
    public static String privacyPolicyUrl = "http://policy.example/";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    public static int connectTimeoutSeconds = 15;
    public static int readTimeoutSeconds = 20;


    /**
     * Returns true when the folder already exists or ends up as a directory after mkdir and
     * mkdirs; returns false only when it was absent and neither call produced it.
     */
    public static boolean createFolder(String folderName) {
        File folder = new File(Environment.getExternalStorageDirectory(), PathJoiner.join("/",folderName));

        if (!folder.exists()) {
            folder.mkdir();
            boolean result = folder.mkdirs() || folder.isDirectory();

            if (!result) {
                return false;
            }
        } else {
            System.out.println("Can't create folder");
        }
        return true;
    }


    public static String getCurrentDate(){
        Calendar calendar = Calendar.getInstance();
        Date resultdate = calendar.getTime();
        // The pattern gives a two-digit day, an abbreviated month name and a four-digit year, in
        // the default locale.
        SimpleDateFormat outputSdf = new SimpleDateFormat("dd-MMM-yyyy");
        return outputSdf.format(resultdate);
    }

    /**
     * Static so that at most one dialog exists at a time; null means none is held.
     */
    public static Dialog noInternetDialog;
    public static boolean isNetworkAvailable(Activity activity) {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static void showNoInternetDialog(final Activity activity , final RetryCallback retryCallback){

        // A call while a dialog is already held does nothing, so the first activity and callback
        // stay in effect until dismissNoInternetDialog clears the field.
        if(noInternetDialog==null){
            noInternetDialog = new Dialog(activity);
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            noInternetDialog.setContentView(R.layout.activity_no_internet);

            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            noInternetDialog.setCancelable(true);
            noInternetDialog.setCanceledOnTouchOutside(false);
            noInternetDialog.show();

            // Every key event, down and up alike, runs the retry callback and is consumed. One
            // press can therefore trigger two retries, and the back key does not cancel the
            // dialog.
            noInternetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    retryCallback.onRetry();
                    return true;
                }
            });
        }
    }

    public static void dismissNoInternetDialog(){
        if(noInternetDialog!=null) {
            noInternetDialog.dismiss();
            noInternetDialog = null;
        }
    }
}
