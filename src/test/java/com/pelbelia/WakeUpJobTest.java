package com.pelbelia;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.WakeUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WakeUpJobTest {

    @Before
    public void appNotLaunched() {
        CommonAppConfig.getInstance().setLaunched(false);
    }

    private WakeUpActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks that the manifest resolves a browsable VIEW intent for this link to
        // WakeUpActivity, so the tests also break if the intent filter stops matching.
        assertEquals(WakeUpActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        WakeUpActivity activity = Robolectric.buildActivity(WakeUpActivity.class, intent).setup().get();
        // Advances the main looper clock by one second so work the activity posted with a delay
        // runs before the finishing check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static String stored() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("weakUpLiveUid", null);
    }

    @Test
    public void linkWithLiveUidStoresItAndStartsApp() {
        WakeUpActivity activity = open("pelbelia://live?liveuid=5");
        assertEquals("5", stored());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void linkWithoutLiveUidStoresAndStartsNothing() {
        // A link that carries only room and no liveuid must store nothing and start nothing.
        WakeUpActivity activity = open("pelbelia://live?room=3");
        assertNull(stored());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
