package com.pelbelia;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in server on the app's server setting, and waits on the paused main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startServer() {
        // The port comes from the app's own server URL, so the app's requests reach this server
        // unchanged.
        StubServer.start(Uri.parse(CommonAppConfig.getInstance().getServerUrl()).getPort());
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is real time, 10 s in nanoseconds. The condition is checked before the limit,
        // so a success on the last pass still counts.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Each pass advances the paused looper 20 ms, then sleeps 20 ms so network threads can
            // deliver their callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for what should not happen. */
    public static void settle() throws Exception {
        // 15 passes of 20 ms give about 300 ms of looper time and as much real time. Callers then
        // assert that nothing more happened.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Calls the server directly as the signed-in user, as another device of the user would. */
    public static void callServer(String name, String params) throws IOException {
        CommonAppConfig config = CommonAppConfig.getInstance();
        // The uid is added first. params are appended as given and must already be URL-encoded.
        // Opening the stream sends the request.
        new URL(config.getServerUrl() + name + "?uid=" + config.getUid() + "&" + params).openStream().close();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows count rows. */
    public static RecyclerView rows(View root, final int count) throws Exception {
        final RecyclerView list = findList(root);
        // Both counts must match, because the adapter can hold count items before layout adds the
        // child views that getChildAt reads.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /**
     * Searches depth-first and returns the first RecyclerView found, or null if there is none.
     */
    public static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root view of a shown dialog fragment. */
    public static View dialog(FragmentActivity activity, String tag) {
        // Fails with a NullPointerException if no fragment has the tag or its dialog is not
        // showing.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }
}
