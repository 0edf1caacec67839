// Stand-in for the push client's socket service, which no registry serves: a plain Service that
// starts and stops and receives nothing. The local settings start it when the push channel is
// "socket"; the app's own CheckNewService does the polling over http.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
