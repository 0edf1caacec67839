/*
 * Starts one background thread that loops until it is interrupted. Outside the quiet hours, each
 * pass calls the server's CheckNew page with the last seen id. When the reply succeeds with a
 * positive count, the pass posts a notification and stores the reply's lastId, and the thread then
 * sleeps for the interval. Every setting is read from the app's shared preferences afresh on each
 * pass, so a change takes effect at the next wake-up. onDestroy interrupts the thread, which ends
 * it during its sleep.
 */
package cn.zhui.client3769971;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.json.JSONObject;

import java.util.Calendar;

import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.PageResult;
import unnamed.UrlConfig;

/**
 * The background notifications when they come over http: asks the server for news every
 * "interval" minutes, outside the quiet hours "starttime" to "endtime", and shows the newest as a
 * notification, vibrating when "vibrate" is on.
 */
public class CheckNewService extends Service {
    private Thread thread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands reuse the running thread, so only one loop runs per service
        // instance; START_STICKY asks the system to recreate the service after it is killed.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                public void run() {
                    poll();
                }
            });
            thread.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("cn.zhui.client3769971_preferences", MODE_PRIVATE);
    }

    private void poll() {
        // An exception from one check is logged, and the loop goes on to the next sleep.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                if (!isQuietHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))) {
                    check();
                }
            } catch (Exception e) {
                ApiClient.logDebug("CheckNewService", String.valueOf(e));
            }
            try {
                // The interval is stored in minutes, as a string; the default of 15 gives a sleep
                // of 900000 ms.
                Thread.sleep(Long.parseLong(prefs().getString("interval", "15")) * 60000L);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the loop; this is how onDestroy stops it.
                return;
            }
        }
    }

    /** Whether the hour lies in the quiet hours; a span may run over midnight. */
    boolean isQuietHour(int hour) {
        String start = prefs().getString("starttime", "");
        String end = prefs().getString("endtime", "");
        // Without both bounds, or with equal ones, no hour is quiet.
        if (start.equals("") || end.equals("") || start.equals(end)) {
            return false;
        }
        int from = Integer.parseInt(start), to = Integer.parseInt(end);
        // From 9 to 17, the quiet hours are 9 through 16. From 22 to 7 the span wraps past
        // midnight, so 23 and 3 are quiet while 7 and 12 are not.
        return from < to ? hour >= from && hour < to : hour >= from || hour < to;
    }

    private void check() throws Exception {
        // The first check sends 0; later checks send the last id the server returned.
        String lastId = prefs().getString("CheckNewLastID", "0");
        JSONObject reply = HttpClient.request(this, UrlConfig.getBaseUrl(this, "") + "/utility/CheckNew." + UrlConfig.extension
                + "?LastID=" + lastId + UrlConfig.getCommonParams(this), 0, false, true);
        if (new PageResult(reply.optJSONObject("StatusInfo")).success && reply.optInt("count") > 0) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel is created before every notification, because posting on a channel
            // requires that it exist.
            manager.createNotificationChannel(new NotificationChannel("checknew", getString(R.string.appname), NotificationManager.IMPORTANCE_DEFAULT));
            Notification.Builder builder = new Notification.Builder(this, "checknew").setSmallIcon(R.drawable.icon)
                    .setContentTitle(getString(R.string.appname)).setContentText(reply.optString("message")).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, main.class), PendingIntent.FLAG_IMMUTABLE));
            if (prefs().getBoolean("vibrate", false)) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
            // The fixed id of 1 means each new notification replaces the previous one.
            manager.notify(1, builder.build());
            // The id is saved only after a successful notice, so a failed check asks again from
            // the same id.
            prefs().edit().putString("CheckNewLastID", reply.optString("lastId")).commit();
        }
    }
}
