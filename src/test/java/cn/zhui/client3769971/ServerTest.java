/*
 * Base for the Robolectric tests. Each test gets a new StubServer whose URL is written into the
 * app's settings before any activity starts, and the server is stopped afterwards. The static
 * helpers let tests wait on work that only finishes after a server round trip. waitFor polls a
 * condition while draining the main looper, and start, opened and row build on it to reach the
 * loaded home screen, the next started activity and a home row's title.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Runs each test against a fresh server stand-in that the app is pointed at. */
abstract class ServerTest {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void pointAt(StubServer server) {
        // commit writes synchronously, so the URL is stored before the app reads the server
        // setting.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server", server.url()).commit();
    }

    /**
     * Each pass runs pending main-looper tasks, checks the condition, then sleeps 20 ms so that
     * background server replies can arrive. After 10 seconds the assertion fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static main start() throws InterruptedException {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.getData(activity) != null);
        return activity;
    }

    static String row(main activity, int position) {
        ListView list = activity.findViewById(R.id.main_list);
        // Builds a fresh row view from the adapter, so the title can be read whether or not the
        // list has laid that row out.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.action_title)).getText().toString();
    }

    /** The first view of this type in the tree, the root included. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Intent opened(Activity activity) throws InterruptedException {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so successive calls yield
        // successive started activities. The one-slot array carries the intent out of the lambda.
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }
}
