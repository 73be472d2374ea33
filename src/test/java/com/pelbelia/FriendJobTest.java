/*
 * End-to-end Robolectric tests of the friend screens against the local server from AppTestCase.
 * The first test follows one path: friend list rows, a double-tapped delete, a friend's
 * UserHomeActivity grid, and a dynamic's details with its picture. The other two change the
 * server's friends directly with callServer before or during the screen's life, so the app's next
 * delete or load sees the changed state.
 */
package com.pelbelia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelbelia.dynamic.activity.DynamicDetailsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.FriendActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.UserHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendJobTest extends AppTestCase {

    @Test
    public void friendListDeleteUserHomeAndDynamic() throws Exception {
        // FriendActivity is reached through btn_friend and built from the intent MainActivity
        // started, as the app would open it.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_friend).performClick();
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = rows(activity.getWindow().getDecorView(), 3);
        View row = list.getChildAt(1);
        assertEquals("Chris", text(row, R.id.name));
        assertEquals("28", text(row, R.id.age));
        assertEquals("Berlin", text(row, R.id.city));
        assertEquals("Coffee first.", text(row, R.id.signature));
        // Chris's sex icon is expected to be the icon_main_sex_1 resource.
        assertEquals(R.mipmap.icon_main_sex_1, shadowOf(((ImageView) row.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId());

        // Two clicks on the same delete button are expected to remove one row and show one toast.
        row.findViewById(R.id.btn_delete).performClick();
        row.findViewById(R.id.btn_delete).performClick();
        list = rows(activity.getWindow().getDecorView(), 2);
        // settle lets a late second reply surface before the toast count is checked.
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Friend removed", ShadowToast.getTextOfLatestToast());
        // With Chris gone from index 1, Diana moves up into that slot.
        assertEquals("Diana", text(list.getChildAt(1), R.id.name));

        // The intent is checked by class name before the home screen is built from it, so its
        // extras reach UserHomeActivity.
        list.getChildAt(0).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        UserHomeActivity userHome = Robolectric.buildActivity(UserHomeActivity.class, home).setup().get();
        // Two dynamics load; the first shows icon_video and the second keeps it INVISIBLE.
        RecyclerView dynamics = rows(userHome.getWindow().getDecorView(), 2);
        assertEquals(View.VISIBLE, dynamics.getChildAt(0).findViewById(R.id.icon_video).getVisibility());
        assertEquals(View.INVISIBLE, dynamics.getChildAt(1).findViewById(R.id.icon_video).getVisibility());
        for (int i = 0; i < 2; i++) {
            ImageView thumb = dynamics.getChildAt(i).findViewById(R.id.thumb);
            // Thumbnails load asynchronously, so the test waits for each row's image; thumb is a
            // new final local on each pass, which the lambda needs.
            waitFor(() -> thumb.getDrawable() != null);
        }

        dynamics.getChildAt(1).performClick();
        // The details screen is built from the intent that the click on the second dynamic
        // started.
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, shadowOf(userHome).getNextStartedActivity()).setup().get();
        assertEquals("Two photos from the weekend.", text(details.getWindow().getDecorView(), R.id.content));
        ImageView picture = details.findViewById(R.id.img);
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void refusedDeleteToastsAndKeepsList() throws Exception {
        FriendActivity activity = Robolectric.setupActivity(FriendActivity.class);
        RecyclerView list = rows(activity.getWindow().getDecorView(), 3);
        // Friend 1 is removed on the server while the activity runs, so the app's delete of the
        // first row, which the expected toast shows is that friend, is refused.
        callServer("deleteFriend", "friendid=1");
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("This user is not your friend", ShadowToast.getTextOfLatestToast());
        settle();
        // After the refusal, the list keeps all three rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void noFriendsShowsEmptyView() throws Exception {
        // All three friends are deleted before the activity starts, so its first load comes back
        // empty.
        for (int id = 1; id <= 3; id++) {
            callServer("deleteFriend", "friendid=" + id);
        }
        FriendActivity activity = Robolectric.setupActivity(FriendActivity.class);
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends to found on every poll, so duplicates can pile up; only
            // non-emptiness is checked.
            activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.no_friend), View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // isShown holds only when the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(found.get(0).isShown());
    }
}
