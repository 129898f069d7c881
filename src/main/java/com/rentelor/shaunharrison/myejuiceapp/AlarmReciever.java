package com.rentelor.shaunharrison.myejuiceapp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Runs on each alarm: marks mixes whose steeping date has passed as Complete, notifies if any
 * changed, then schedules the next run in one hour.
 */
public class AlarmReciever extends BroadcastReceiver {
    Boolean sendNotification = false;
    SQLiteDatabase db;

    @Override
    public void onReceive(Context context, Intent intent) {

        //Check if we need to make the notification or not.
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(MyDBHelper.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        Cursor c = db.rawQuery("SELECT * FROM Steeping", null);

        // An empty table sends no notification, but the next alarm is still scheduled below.
        if (c.getCount() == 0)
            sendNotification = false;
        else
        if (c.moveToFirst()) {
                do {
                    Integer id;
                    // Column 3 holds the steeping date as day/short month/year text and column 4
                    // the status.
                    String steepingDate = c.getString(3);
                    String status = c.getString(4);

                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
                    // A row whose date fails to parse is skipped; the loop goes on to the next
                    // row.
                    try {
                        Date steepingdate = formatter.parse(steepingDate);
                        Calendar calendar = Calendar.getInstance();
                        Date today = calendar.getTime();

                        // The parsed date is midnight at the start of that day, so a mix counts as
                        // finished from then on, including during the date itself.
                        if ( today.compareTo(steepingdate) > 0) {

                            // Only rows still marked Steeping change, so each mix triggers the
                            // notification once.
                            if ("Steeping".equals(status)) {
                                id = Integer.parseInt(c.getString(0));
                                db.execSQL("UPDATE Steeping SET STATUS='Complete' WHERE _id ='" + id + "'");
                                sendNotification = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            while (c.moveToNext());
        }
        c.close();
        db.close();

        if (sendNotification) {
            Intent notificationIntent = new Intent(context, Advertisement.class);//What activity to call when you click on the notification
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(Advertisement.class);
            stackBuilder.addNextIntent(notificationIntent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Notification notification = builder.setContentTitle("My EJuice Lab")
                    .setContentText("A Mix Has Finished Steeping")
                    .setTicker("New Message From My EJuice Lab")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent).build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 0 makes a new notification replace an earlier one instead of stacking.
            notificationManager.notify(0, notification);
        }

        AlarmManager alarmManager =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //This is what calls the method again

        //Creating the broadcast intent that triggers this receiver
        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        //Calling the category of the notification, which in this case is DEFAULT
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);

        //Creating the pending intent which will send the broadcast
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, notificationIntent,   PendingIntent.FLAG_UPDATE_CURRENT);
        // setExact fires only once, so each run must book the next one. Request code 100 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent, so only one alarm stays pending.
        Calendar cal = Calendar.getInstance();
        // Setting the time/frequency of the intent to be called, currently it is set to be called every hour
        cal.add(Calendar.HOUR, 1);
        // This is called every hour
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
    }
}
