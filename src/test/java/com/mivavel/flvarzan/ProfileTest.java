/*
 * Checks navigation between the profile and the follower menu without any network. Each card click
 * must start its own screen, the home and back buttons must leave the menu, and two back presses
 * close enough together must kill the process. Started intents are read through Robolectric's
 * activity shadow. Time is stepped with idleFor on the paused main looper.
 */
package com.mivavel.flvarzan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void eachCardOpensItsMenu() {
        Profile_activity profile = Ui.open(Profile_activity.class);
        // assertOpens consumes each started intent, so every check sees only the start caused by
        // its own click.
        assertOpens(profile, profile.followercard, FollowerActivity.class);
        assertOpens(profile, profile.likecard, LikeActivity.class);
        assertOpens(profile, profile.viewcard, ViewActivity.class);
        assertOpens(profile, profile.igtvcard, IgtvActivity.class);
        assertOpens(profile, profile.storycard, StoryActivity.class);
        assertOpens(profile, profile.commentcard, CommentActivity.class);
        assertOpens(profile, profile.reelscard, ReelsActivity.class);
        assertOpens(profile, profile.autocard, AutoActivity.class);

        FollowerActivity follower = Ui.open(FollowerActivity.class);
        assertOpens(follower, follower.followerIrani1Card, FollowerActivity_irani1.class);
        assertOpens(follower, follower.followerIrani2Card, FollowerActivity_irani2.class);
    }

    @Test
    public void homeAndBackButtonsLeaveTheMenu() {
        FollowerActivity home = Ui.open(FollowerActivity.class);
        // Home must both start Profile_activity and finish the menu.
        assertOpens(home, home.helperHomeButton, Profile_activity.class);
        assertTrue(home.isFinishing());
        FollowerActivity back = Ui.open(FollowerActivity.class);
        // For back, only finishing is checked. Whether it starts anything is not asserted.
        back.helperBackButton.performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Profile_activity profile = Ui.open(Profile_activity.class);
        profile.onBackPressed();
        assertEquals("برای خروج دوباره دکمه back را بزنید", ShadowToast.getTextOfLatestToast());
        // This advances the looper clock by exactly 2000 ms, so the press at 2000 ms does not exit
        // and starts a new window. The press at 3900 ms, 1900 ms after it, then exits.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        profile.onBackPressed();
        // ShadowProcess records a kill instead of ending the test JVM.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        profile.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Fails with a NullPointerException if the click started no activity.
     */
    private static void assertOpens(Activity from, View control, Class<?> screen) {
        control.performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
