package com.nordaro.stp.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.user.passByFace.SelectUnitOrHouseActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signs the seeded resident in with the user info and roles that the Mine tab loads. */
public abstract class MineTestCase extends PlatformTestCase {
    @Before
    public void residentSignedIn() throws Exception {
        signInResident();
    }

    /** Opens the picker that the entry starts, taps the tag and hands the pick back to the caller. */
    protected static void choose(Activity caller, int entry, final String tag) throws Exception {
        click(caller, entry);
        Intent pick = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity picker = start(SelectUnitOrHouseActivity.class, pick);
        final ViewGroup tags = picker.findViewById(R.id.tag_cloud_view);
        idleUntil(() -> tags.getChildCount() > 0);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text(tags.getChildAt(i)).equals(tag)) {
                click(tags.getChildAt(i));
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the screen that the Mine tab's entry starts. */
    protected static <T extends Activity> T fromMineTab(int entry, Class<T> screen) throws Exception {
        MainActivity main = MineTabTest.mineTab();
        click(main, entry);
        return start(screen, next(main, screen));
    }

    /** Clicks the right button ("是"/"确定") of the latest two-button dialog. */
    static void confirm() {
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_btn_right);
        assertTrue(yes.isShown());
        click(yes);
    }
}
