/*
 * Robolectric tests of going live from MainActivity, where btn_live opens the
 * OpenLiveDialogFragment and a gift rule and a bought live length are chosen before confirming.
 * openDialog sets up a fresh MainActivity in mMain, and every later lookup and string read uses
 * it, so each test calls openDialog first. One test walks the whole path and checks the extras of
 * the intent that starts XQAnchorActivity. The other checks that confirm only shows a toast: a_071
 * with nothing chosen, and a_072 with a rule but no length.
 */
package com.pelbelia;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelbelia.live.activity.XQAnchorActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenLiveJobTest extends AppTestCase {

    private MainActivity mMain;

    private View openDialog() throws Exception {
        mMain = Robolectric.setupActivity(MainActivity.class);
        mMain.findViewById(R.id.btn_live).performClick();
        // Polls until btn_time is visible, so callers get the dialog only once that button shows;
        // the view is then looked up again rather than kept from the wait.
        waitFor(() -> dialog(mMain, "OpenLiveDialogFragment").findViewById(R.id.btn_time).getVisibility() == View.VISIBLE);
        return dialog(mMain, "OpenLiveDialogFragment");
    }

    private void chooseGiftRule(View dialog, int index) {
        dialog.findViewById(R.id.btn_gift).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goLiveWithRuleAndTime() throws Exception {
        View dialog = openDialog();
        assertEquals(mMain.getString(R.string.a_085), text(dialog, R.id.tip_help));
        dialog.findViewById(R.id.btn_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Before you go live", text(dialog(mMain, "OpenLiveRuleDialogFragment"), R.id.title));

        chooseGiftRule(dialog, 0);
        View picker = dialog(mMain, "SetProfileDialogFragment1");
        NumberPicker numberPicker = picker.findViewById(R.id.picker);
        assertArrayEquals(new String[]{"30%", "50%", "70%"}, numberPicker.getDisplayedValues());
        // Value 1 is 50% of the three shown values; tv_gift must then show it, and it reaches the
        // intent as giftTakeValue 50.
        numberPicker.setValue(1);
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals(mMain.getString(R.string.a_074, "50%"), text(dialog, R.id.tv_gift));

        dialog.findViewById(R.id.btn_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View buy = dialog(mMain, "BuyLiveTimeDialogFragment");
        RecyclerView times = rows(buy, 3);
        // Clicking row 0 and then row 1 checks that the choice moves. The colour change is polled
        // because it may land later, and row 0 must then be back to gray1.
        times.getChildAt(0).performClick();
        times.getChildAt(1).performClick();
        int checked = mMain.getResources().getColor(R.color.global);
        waitFor(() -> ((TextView) times.getChildAt(1)).getCurrentTextColor() == checked);
        assertEquals(mMain.getResources().getColor(R.color.gray1), ((TextView) times.getChildAt(0)).getCurrentTextColor());
        assertEquals(mMain.getString(R.string.a_070, "180"), text(buy, R.id.coin));
        buy.findViewById(R.id.btn_confirm).performClick();
        assertEquals(mMain.getString(R.string.a_073, "2 hours"), text(dialog, R.id.tv_time));

        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent room = shadowOf(mMain).getNextStartedActivity();
        assertEquals(XQAnchorActivity.class.getName(), room.getComponent().getClassName());
        // The second length row chosen above is sent as liveTimeId 2.
        assertEquals("2", room.getStringExtra("liveTimeId"));
        assertEquals(1, room.getIntExtra("giftTakeType", 0));
        assertEquals("50", room.getStringExtra("giftTakeValue"));
        assertTrue(room.getBooleanExtra("hasBuZhu", false));
        // Flushes the main looper so the dialog's dismissal after confirm has happened before its
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(mMain.getSupportFragmentManager().findFragmentByTag("OpenLiveDialogFragment"));
    }

    @Test
    public void confirmNeedsRuleThenTime() throws Exception {
        View dialog = openDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(mMain.getString(R.string.a_071), ShadowToast.getTextOfLatestToast());
        chooseGiftRule(dialog, 1);
        assertEquals(mMain.getString(R.string.a_068), text(dialog, R.id.tv_gift));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(mMain.getString(R.string.a_072), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mMain).getNextStartedActivity());
    }
}
