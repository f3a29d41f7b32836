/*
 * Tests the price screens listed in PRICE_SCREENS against the local Backend. With the Backend
 * running, each screen fills its list with rows fetched from it, and a click on a row starts a
 * view intent for that row's payment link. With the Backend stopped, each screen shows a toast and
 * a retry dialog whose button restarts the same screen and finishes the old one. A fetch that
 * fails after the user has already left must show no dialog. The tests chain Ui.open, clicks,
 * Ui.follow and Ui.waitFor, because the fetch runs off the main thread and only posts its result
 * to the main looper.
 */
package com.mivavel.flvarzan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class PriceScreensTest {
    /**
     * Each class must be an Activity whose layout has a list with id recyclerview. The tests call
     * asSubclass and look the list up by that id, and they expect exactly three rows for every
     * screen.
     */
    private static final Class<?>[] PRICE_SCREENS = {
            FollowerActivity_irani1.class, FollowerActivity_irani2.class, LikeActivity_irani1.class,
            LikeActivity_irani2.class, AutoComment5Activity.class, AutoView5Activity.class, AutoView10Activity.class,
            AutolikeIrani5Activity.class, AutolikeIrani10Activity.class, AutolikeIrani20Activity.class,
            Autolikebest5Activity.class, Autolikebest10Activity.class, Autolikebest20Activity.class,
            CommentIraniActivity.class, CommentReelsActivity.class, LikeActivity_Reels.class, ViewIgtvActivity.class,
            ViewImpersionActivity.class, ViewReelsActivity.class, ViewStoryActivity.class, ViewVideoActivity.class};

    @Test
    public void priceListFromTheBackendOpensThePaymentLink() throws Exception {
        Backend.start();
        // Walks the menus as a user would: the follower card starts FollowerActivity, and
        // Ui.follow opens whatever was started. If a card starts some other screen, the cast
        // throws ClassCastException.
        Profile_activity profile = Ui.open(Profile_activity.class);
        profile.followercard.performClick();
        FollowerActivity menu = (FollowerActivity) Ui.follow(profile);
        menu.followerIrani1Card.performClick();
        FollowerActivity_irani1 screen = (FollowerActivity_irani1) Ui.follow(menu);
        RecyclerView list = screen.recyclerView;
        // The stub RecyclerView adds all its rows in one setAdapter call. Any child at all
        // therefore means the whole list is there, so the count of three can be asserted right
        // after the wait.
        Ui.waitFor("the price rows", () -> list.getChildCount() > 0);
        assertEquals(3, list.getChildCount());
        // Child 1 is the second of the three rows, so this check depends on the order in which the
        // rows are served, not only on their content.
        assertEquals("500 فالوور", ((TextView) list.getChildAt(1).findViewById(R.id.item_id)).getText().toString());
        assertEquals("40400 تومان", ((TextView) list.getChildAt(1).findViewById(R.id.price)).getText().toString());
        list.getChildAt(1).performClick();
        // The next started intent is also taken from the queue. Its data must be the entry at the
        // same index, 1, in the screen's paymentLinks.
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(screen.paymentLinks[1], pay.getDataString());
    }

    @Test
    public void everyPriceScreenShowsTheRowsServedForIt() throws Exception {
        Backend.start();
        // All screens share one running Backend, and each is opened fresh. Only the last row's
        // price suffix and the scheme of its link are checked here.
        for (Class<?> type : PRICE_SCREENS) {
            Activity screen = Ui.open(type.asSubclass(Activity.class));
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            Ui.waitFor(type.getSimpleName() + "'s rows", () -> list.getChildCount() > 0);
            assertEquals(type.getSimpleName(), 3, list.getChildCount());
            String price = ((TextView) list.getChildAt(2).findViewById(R.id.price)).getText().toString();
            assertTrue(type.getSimpleName() + " shows " + price, price.endsWith(" تومان"));
            list.getChildAt(2).performClick();
            // If the click started nothing, getNextStartedActivity gives null and the test fails
            // with a NullPointerException.
            assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("https://"));
        }
    }

    @Test
    public void failedFetchShowsTheRetryThatReopensTheSameScreen() throws Exception {
        // With no server on the port, every fetch fails. stop does nothing if the Backend was
        // never started in this JVM.
        Backend.stop();
        for (Class<?> type : PRICE_SCREENS) {
            // Dialogs from earlier loop passes stay the latest one. Keeping that dialog lets the
            // wait below spot the new one by identity.
            final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            Activity screen = Ui.open(type.asSubclass(Activity.class));
            Ui.waitFor(type.getSimpleName() + "'s retry dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
            assertEquals("اتصال اینترنت را بررسی کنید ", ShadowToast.getTextOfLatestToast());
            AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("لطفا اتصال اینترنت را بررسی کنید", shadowOf(retry).getMessage().toString());
            Button again = retry.getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("تلاش مجدد", again.getText().toString());
            again.performClick();
            // peek leaves the intent in the queue, so the next line can still read it.
            Ui.waitFor("the retry", () -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(type.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // Retry must both start a new copy of the same class and finish the current one.
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void failedFetchAfterTheUserLeftShowsNoRetryDialog() throws Exception {
        // The Backend must be stopped first: while it holds port 443, creating the ServerSocket
        // below would throw a BindException.
        Backend.stop();
        for (Class<?> type : PRICE_SCREENS) {
            final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            final int toasts = ShadowToast.shownToastCount();
            // A backend that takes the request and answers nothing until it goes away.
            try (ServerSocket silent = new ServerSocket(443, 50, InetAddress.getLoopbackAddress())) {
                Activity screen = Ui.open(type.asSubclass(Activity.class));
                screen.findViewById(R.id.helperhome).performClick();
            }
            // The failure still shows a toast, so the toast count rising marks when the fetch has
            // ended.
            Ui.waitFor(type.getSimpleName() + "'s failed fetch", () -> ShadowToast.shownToastCount() > toasts);
            // The latest dialog must be the same object as before, which means no retry dialog was
            // created.
            assertTrue(type.getSimpleName(), ShadowAlertDialog.getLatestAlertDialog() == before);
        }
    }
}
