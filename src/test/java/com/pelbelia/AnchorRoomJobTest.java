/*
 * Robolectric tests of the anchor room against the local server that AppTestCase starts. Each test
 * opens the room from MainActivity, opens the gift rank dialog, and then opens a mic invite dialog
 * from the room. They check rows, labels, colours and toasts, and that a double tap on invite
 * leads to only one toast.
 */
package com.pelbelia;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.live.activity.XQAnchorActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.one.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AnchorRoomJobTest extends AppTestCase {

    private XQAnchorActivity mRoom;

    /**
     * Returns the root view of the dialog fragment with the given tag, opened by clicking the
     * given button in a freshly started room.
     */
    private View open(int button, String tag) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        XQAnchorActivity.forward(main, "1", 2, "", true);
        // The room is built from the intent that forward started on MainActivity, so it carries
        // the same extras.
        mRoom = Robolectric.buildActivity(XQAnchorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The button is clicked only after group_btn shows, within waitFor's 10 s limit.
        waitFor(() -> mRoom.findViewById(R.id.group_btn).getVisibility() == View.VISIBLE);
        mRoom.findViewById(button).performClick();
        // Draining the looper runs the posted fragment transaction, so that dialog can find the
        // fragment by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog(mRoom, tag);
    }

    @Test
    public void startLiveThenGiftRankAndInvite() throws Exception {
        View rank = open(R.id.btn_gift_rank, "XqGiftRankDialogFragment");
        RecyclerView list = rows(rank, 4);
        // The total 360 equals 200 + 120 + 30 + 10, the per-row coins that rankOrderAndInviteOnce
        // checks.
        assertEquals(mRoom.getString(R.string.a_090, "Votes", "360"), text(rank, R.id.total_coin));
        assertEquals("Bella", text(list.getChildAt(0), R.id.name));

        // The rank dialog is still open here; the invite button is clicked on the room itself.
        mRoom.findViewById(R.id.btn_invite_male).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View invite = dialog(mRoom, "XqInviteMicUserDialog");
        assertEquals(mRoom.getString(R.string.a_098), text(invite, R.id.title));
        RecyclerView users = rows(invite, 3);
        assertEquals("Chris", text(users.getChildAt(0), R.id.name));
        users.getChildAt(0).findViewById(R.id.btn_invite).performClick();
        // The test waits for the toast, since the invite reply comes back from the server
        // asynchronously.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Invitation sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankOrderAndInviteOnce() throws Exception {
        View rank = open(R.id.btn_gift_rank, "XqGiftRankDialogFragment");
        RecyclerView list = rows(rank, 4);
        String[] names = {"Bella", "Chris", "Diana", "Ethan"};
        String[] coins = {"200Votes", "120Votes", "30Votes", "10Votes"};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            // The num column shows the rank counted from 1.
            assertEquals(String.valueOf(i + 1), text(row, R.id.num));
            assertEquals(names[i], text(row, R.id.name));
            assertEquals(coins[i], text(row, R.id.coin));
        }
        // The first rank number is drawn in 0xFFFF4C4C and the fourth in 0xFFABABAB.
        assertEquals(0xFFFF4C4C, ((TextView) list.getChildAt(0).findViewById(R.id.num)).getCurrentTextColor());
        assertEquals(0xFFABABAB, ((TextView) list.getChildAt(3).findViewById(R.id.num)).getCurrentTextColor());
        // avatar_wrap holds a drawable for rank 3 but none for rank 4.
        assertNotNull(((ImageView) list.getChildAt(2).findViewById(R.id.avatar_wrap)).getDrawable());
        assertNull(((ImageView) list.getChildAt(3).findViewById(R.id.avatar_wrap)).getDrawable());

        mRoom.findViewById(R.id.btn_invite_female).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View invite = dialog(mRoom, "XqInviteMicUserDialog");
        assertEquals(mRoom.getString(R.string.a_099), text(invite, R.id.title));
        // Picks the second of the four candidates the female list shows.
        View button = rows(invite, 4).getChildAt(1).findViewById(R.id.btn_invite);
        button.performClick();
        // The second click on the same button must not cause a second toast.
        button.performClick();
        // After the button text changes to a_101, settle gives any late second reply time to show
        // a toast before the count is checked.
        waitFor(() -> mRoom.getString(R.string.a_101).equals(((TextView) button).getText().toString()));
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
