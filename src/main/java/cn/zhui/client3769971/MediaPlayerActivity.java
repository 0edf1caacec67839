/*
 * Plays the media at the "url" extra. The MediaPlayer prepares asynchronously, and
 * MediaPreparedListener takes over once it is ready. The surface callbacks attach the player to
 * the SurfaceView while that surface exists. Listener classes reach the player, the scheduler, the
 * handler and the views through static getters, and onDestroy shuts down the scheduler and
 * releases the player.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaCloseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

/** Plays the video or sound at "url": play and pause, a seek bar, and the time played of the whole. */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * One player per activity; it is released in onDestroy and must not be used after that.
     */
    private final MediaPlayer player = new MediaPlayer();
    /**
     * A single thread, so scheduled tasks run one at a time; getScheduler hands it to other
     * classes.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Bound to the main looper, so work posted from the scheduler thread can update the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View loadingView;
    private TextView timeText;
    private TextView titleText;
    private ImageView playButton;
    private SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        loadingView = findViewById(R.id.media_loading);
        timeText = findViewById(R.id.media_time);
        titleText = findViewById(R.id.media_title);
        playButton = findViewById(R.id.media_play);
        seekBar = findViewById(R.id.media_seek);
        ((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        player.setOnPreparedListener(new MediaPreparedListener(this));
        // setDataSource throws on a bad or missing url. prepareAsync is then skipped, so the
        // prepared listener never runs and only the toast reports the error.
        try {
            player.setDataSource(getIntent().getStringExtra("url"));
            // Returns at once; playback is set up in the prepared listener.
            player.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.web_error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The scheduled work is stopped before the player is released, so no later run reaches a
        // released player.
        scheduler.shutdownNow();
        player.release();
        super.onDestroy();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Video is drawn only while a surface exists; surfaceDestroyed detaches it again.
        player.setDisplay(holder);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    /** Milliseconds as minutes and seconds, "01:05". */
    public static String formatTime(int millis) {
        // Integer division drops the milliseconds: 65432 becomes 65 s, shown as "01:05". Minutes
        // do not wrap at 60, so 3725000 shows as "62:05".
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static TextView getTimeText(MediaPlayerActivity activity) {
        return activity.timeText;
    }

    public static TextView getTitleText(MediaPlayerActivity activity) {
        return activity.titleText;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
        return activity.player;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    public static ProgressBar getProgressBar(MediaPlayerActivity activity) {
        // SeekBar extends ProgressBar, so the seek bar is returned under its parent type.
        return activity.seekBar;
    }
}
