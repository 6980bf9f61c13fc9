/*
 * Runs the app's start under Robolectric by building WelcomeActivity and advancing the main looper
 * by hand, so the posted launch of MainActivity fires. MainActivity is then built from the
 * captured intent and its bottom tabs are clicked. Two cases run with the zh-rCN qualifier, where
 * the welcome screen first shows a privacy consent dialog. Accepting it leaves the user to tap the
 * page to go on, and declining finishes the activity. Asserts hold only after the idle calls,
 * because every step here is work posted to the looper.
 */
package com.rd.choin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rd.choin.fragment.HomeFragment;
import com.rd.choin.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, through the launcher, into MainActivity's Home and Me tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads whichever fragment sits in main_container right now, so a tab switch is checked by the
     * fragment's type rather than by any view.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void startReachesHomeTabThenMe() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing has started at setup time: the launch is posted, so it only shows once the
        // looper clock moves.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Two seconds of looper time run the delayed task that starts MainActivity and finishes
        // the welcome screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Building MainActivity from the captured intent passes on any extras the welcome screen
        // set, as a real launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the initial fragment transaction commit before the container is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.main_tab_me_p).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof MeFragment);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseFirstRunAsksPrivacyConsent() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Even after the same two seconds, nothing has started while the consent dialog is still
        // open.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        dialog.findViewById(R.id.private_sure).performClick();
        // welcome flag still set on first run: the user taps the page to go on
        welcome.findViewById(R.id.welcome_p).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // A second WelcomeActivity must not add a dialog, so the accepted consent outlives the
        // first activity.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals("asked once only", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void decliningPrivacyClosesTheApp() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Pressing cancel on the consent dialog is expected to finish the welcome screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.private_cancel).performClick();
        assertTrue(welcome.isFinishing());
    }
}
