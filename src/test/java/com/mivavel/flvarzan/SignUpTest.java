/*
 * Covers sign-up in MainActivity and the code check in Sendcode. The full path sends the name and
 * phone to register.php, whose Backend keeps the code in its outbox keyed by phone. The test reads
 * that code and types it into Sendcode, which checks it through Sendcode.php and then opens the
 * profile. Other tests call LoginResponseListener and SendcodeResponseListener directly with a
 * hand-made JSON reply, which skips the network and tests only how each screen reacts.
 */
package com.mivavel.flvarzan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.nav.LoginResponseListener;
import app.net.listeners.SendcodeResponseListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Test
    public void fieldsAreCheckedInOrderAndBadInputIsNotSent() throws Exception {
        Backend.start();
        MainActivity main = Ui.open(MainActivity.class);
        // The name is still empty, so the error lands on the name even though the phone is set,
        // which shows that the name is checked first.
        main.phoneinput.setText("09120000001");
        main.btnsave.performClick();
        assertEquals("نام را وارد کنید...", main.nameinput.getError().toString());

        main.nameinput.setText("علی");
        // Now the name is set and the phone is empty, so the phone error is expected next.
        main.phoneinput.setText("");
        main.btnsave.performClick();
        assertEquals("لطفا شماره موبایل را وارد کنید", main.phoneinput.getError().toString());

        // Only the error text is checked for this rejected number.
        main.phoneinput.setText("0812345678");
        main.btnsave.performClick();
        assertEquals("شماره موبایل نامعتبرست", main.phoneinput.getError().toString());

        main.phoneinput.setText("+989120000002");
        main.btnsave.performClick();
        // The Backend keys its outbox by the phone parameter exactly as it arrives, so this wait
        // also shows that the number is sent in the form the user typed.
        Ui.waitFor("the valid number to reach the backend", () -> Backend.smsTo("+989120000002") != null);
        // The rejected inputs must have left no outbox entry, which means they never reached
        // register.php.
        assertNull(Backend.smsTo("09120000001"));
        assertNull(Backend.smsTo("0812345678"));
    }

    @Test
    public void registeredUserMovesOnToTheCode() throws Exception {
        // No Backend is needed: the listener gets its reply directly, and the name and phone
        // fields supply the values it passes on.
        MainActivity main = Ui.open(MainActivity.class);
        main.nameinput.setText("علی");
        main.phoneinput.setText("09121234567");
        // An error status must start nothing and keep the sign-up screen open.
        new LoginResponseListener(main).onResponse(new JSONObject("{\"status\":\"error\"}"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // An ok status carries the userid on to Sendcode as the "user" extra, together with the
        // phone and name read from the fields, and finishes the sign-up screen.
        new LoginResponseListener(main).onResponse(new JSONObject("{\"status\":\"ok\",\"userid\":\"42\"}"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Sendcode.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("user"));
        assertEquals("09121234567", next.getStringExtra("phone"));
        assertEquals("علی", next.getStringExtra("name"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void rightCodeOpensTheProfile() throws Exception {
        Sendcode sendcode = Ui.open(Sendcode.class);
        // The contact control only starts a view intent. Just the prefix of its data is checked.
        sendcode.contact.performClick();
        assertTrue(shadowOf(sendcode).getNextStartedActivity().getDataString().startsWith("https://wa.me/"));
        // A wrongcode status must keep Sendcode open and start nothing.
        new SendcodeResponseListener(sendcode, "علی", "09121234567").onResponse(new JSONObject("{\"status\":\"wrongcode\"}"));
        assertNull(shadowOf(sendcode).getNextStartedActivity());
        assertFalse(sendcode.isFinishing());

        // On ok, the name and phone given to the listener's constructor are what reach
        // Profile_activity.
        new SendcodeResponseListener(sendcode, "علی", "09121234567").onResponse(new JSONObject("{\"status\":\"ok\"}"));
        Intent next = shadowOf(sendcode).getNextStartedActivity();
        assertEquals(Profile_activity.class.getName(), next.getComponent().getClassName());
        assertEquals("علی", next.getStringExtra("name"));
        assertEquals("09121234567", next.getStringExtra("phone"));
        assertTrue(sendcode.isFinishing());
    }

    @Test
    public void signUpThroughTheBackendReachesTheProfile() throws Exception {
        // start does nothing if the server already runs. Its codes and outbox are static, so they
        // persist across the tests in one JVM.
        Backend.start();
        final MainActivity main = Ui.open(MainActivity.class);
        main.nameinput.setText("سارا");
        main.phoneinput.setText("09351112233");
        main.btnsave.performClick();
        Ui.waitFor("the code screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // Sendcode is opened with the intent the sign-up screen started, so it gets the user id
        // that register.php returned.
        final Sendcode sendcode = (Sendcode) Ui.follow(main);

        String code = Backend.smsTo("09351112233");
        // The Backend's codes run from 1000 to 9999. Choosing 4321 when the code is 1234, and 1234
        // otherwise, guarantees a wrong code.
        sendcode.Et_code.setText(code.equals("1234") ? "4321" : "1234");
        sendcode.Btn_save.performClick();
        // After the wrong code, the screen still shows the phone it received from the intent.
        assertEquals(" شماره موبایل: 09351112233", sendcode.Tv_phone.getText().toString());
        sendcode.Et_code.setText(code);
        sendcode.Btn_save.performClick();
        Ui.waitFor("the profile", () -> shadowOf(sendcode).peekNextStartedActivity() != null);
        Profile_activity profile = (Profile_activity) Ui.follow(sendcode);
        assertEquals("سارا", profile.txtname.getText().toString());
        assertEquals("09351112233", profile.txtphone.getText().toString());
        // StartTest.storedUserOpensProfile relies on the same preference file and key to skip
        // sign-up.
        assertEquals("user1", profile.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", null));

        // the wrong code, sent first, opened nothing
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(sendcode).getNextStartedActivity());
    }
}
