/*
 * A private preferences store links launches, and it is read and updated on every call to
 * app_launched. Only when the stored launch count and the time since the first recorded launch
 * both reach their thresholds does app_launched pass that store to showRate. The dialog's buttons
 * write back into the same store, so the next app_launched call sees the user's answer.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, once it has been launched often enough over enough days, asks
 * the user to rate it. Rate and No Thanks stop the prompt for good; Remind Me Later lets a later
 * launch ask again.
 */
public class AppRater {
    private final static int LAUNCHES_UNTIL_PROMPT = 5;
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static String PREFS = "apprater";

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false))
            return;

        // The count is raised before the check, so the fifth call is the first that can prompt. A
        // missing first-launch time reads as 0; it is replaced by the current time and saved on
        // the first call.
        long launches = prefs.getLong("launch_count", 0) + 1;
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (firstLaunch == 0)
            firstLaunch = System.currentTimeMillis();
        prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstLaunch).apply();

        // Three days in milliseconds is 3 × 24 × 60 × 60 × 1000 = 259,200,000. The 24L keeps the
        // product in long arithmetic.
        long daysMillis = DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000;
        // Both thresholds must hold, so five launches in one day still wait for the three days.
        // The count keeps growing, so every later launch asks again until dontshowagain is set.
        if (launches >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= firstLaunch + daysMillis)
            showRate(context, prefs);
    }

    private static void showRate(final Context context, final SharedPreferences prefs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("Rate My EJuice Lab");
        builder.setMessage("If You Enjoy Using My EJuice Lab, Please Take A Moment To Rate It. Thanks For Your Support!");
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean("dontshowagain", true).apply();
                // The same store page that Inventory.showBuy opens.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=com.rentelor.shaunharrison.myejuiceapp"));
                context.startActivity(i);
            }
        });
        // Remind Me Later writes nothing, so the counters stay past their thresholds and the very
        // next launch prompts again.
        builder.setNeutralButton("Remind Me Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {}
        });
        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean("dontshowagain", true).apply();
            }
        });
        builder.show();
    }
}
