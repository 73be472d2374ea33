package com.pelbelia;

import android.content.Intent;

import com.pelbelia.main.R;
import com.pelbelia.main.activity.FriendActivity;
import com.pelbelia.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    @Test
    public void friendButtonOpensFriendList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_friend).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), next.getComponent().getClassName());
    }
}
