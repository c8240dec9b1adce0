/*
 * Drives the trial and licence flow through the preference files the app's screens share.
 * Telcocall12 holds the install day as two digits or "trailexpire", and Telcocall1 holds "key"
 * once the app is activated. Each test sets those values directly, launches a screen and reads the
 * first screen its timers start through Host.nextStarted. The @After hook joins any remaining
 * timer threads so none outlives its test.
 */
package com.Zennotro.Group.Sms.Massenger;

import static com.Zennotro.Group.Sms.Massenger.Host.app;
import static com.Zennotro.Group.Sms.Massenger.Host.nextStarted;
import static com.Zennotro.Group.Sms.Massenger.Host.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The 15-day trial, the expired screen and the two ways of activation. */
@RunWith(RobolectricTestRunner.class)
public class TrialActivationTest {
    @After
    public void endTimers() throws InterruptedException {
        Host.joinTimers();
    }

    private static String pref(String name) {
        // Each file holds its value under a key equal to the file name; null means the value was
        // never set.
        return app().getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, null);
    }

    private static void setPref(String name, String value) {
        app().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(name, value).commit();
    }

    /**
     * The day of the month, 1 to 31, from the host's clock. Tests derive their cases from it, so
     * which branch runs depends on the date.
     */
    private static int today() {
        return Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
    }

    /** Starts Splash with this install day stored and returns the screen its timers open. */
    private static String launchInstalledOn(int day) throws InterruptedException {
        // Stored as two digits, so day 5 becomes "05".
        setPref("Telcocall12", String.format("%02d", day));
        Robolectric.buildActivity(Splash.class).setup();
        Intent next = nextStarted();
        // Clears the rest of the started queue, so a later launch in the same test is read on its
        // own.
        shadowOf(app()).clearNextStartedActivities();
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallStoresTodayAndOpensMain() throws Exception {
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(today(), Integer.parseInt(pref("Telcocall12")));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void moreThanFifteenDaysBackExpiresTheTrial() throws Exception {
        // Splash measures x = today - install day: x > 15 in the same month, -15 < x < 0 across a month's end.
        List<Integer> installDays = new ArrayList<>();
        // Worked example: on day 20, install day 4 gives x = 16, one past the limit. On day 16 or
        // earlier there is no same-month day 16 days back, so this case is skipped.
        if (today() >= 17) installDays.add(today() - 16);
        // Worked example: on day 20, install day 21 gives x = -1, inside the negative band. On day
        // 31 there is no later day, so this case is skipped.
        if (today() <= 30) installDays.add(today() + 1);
        for (int day : installDays) {
            assertEquals(ExpireActivity.class.getName(), launchInstalledOn(day));
            // Expiry replaces the stored day with the marker instead of keeping the day.
            assertEquals("trailexpire", pref("Telcocall12"));
        }
    }

    @Test
    public void fifteenDaysBackIsStillInsideTheTrial() throws Exception {
        // Worked example: on day 20, install day 5 gives x = 15, the highest value still allowed.
        // Before day 16 the day + 15 branch runs instead: on day 3 it stores 18, giving x = -15,
        // just outside the band.
        int day = today() >= 16 ? today() - 15 : today() + 15;
        assertEquals(MainActivity.class.getName(), launchInstalledOn(day));
    }

    @Test
    public void expiredTrialWithStoredKeyOpensMain() throws Exception {
        setPref("Telcocall12", "trailexpire");
        setPref("Telcocall1", "key");
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splash1DayOpensMainOnlyWithTheKey() throws Exception {
        // With no key stored, Splash1Day must route to ExpireActivity.
        Splash1Day splash = Robolectric.buildActivity(Splash1Day.class).setup().get();
        assertEquals(ExpireActivity.class.getName(), nextStarted().getComponent().getClassName());
        // One screen is opened, not one per timer, and the splash is gone from the back stack.
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
        // Sets the key as SaveKey would; a new Splash1Day then routes to the main menu.
        setPref("Telcocall1", "key");
        Robolectric.buildActivity(Splash1Day.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void expireScreenOpensOnlineActivation() throws Exception {
        ExpireActivity expire = Robolectric.buildActivity(ExpireActivity.class).setup().get();
        expire.findViewById(R.id.btnOnlineActivation).performClick();
        assertEquals(OnlineActivation.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void onlineActivationAcceptsOnlyTheCodeItSent() throws Exception {
        // Creating the screen sends the code by SMS at once, so the test reads the code back from
        // the last sent message instead of knowing it in advance.
        OnlineActivation activation = Robolectric.buildActivity(OnlineActivation.class).setup().get();
        ShadowSmsManager.TextSmsParams sent =
                shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+10000000001", sent.getDestinationAddress());
        // Strips the fixed prefix; what remains is exactly the code the screen expects.
        String code = sent.getText().replace("Registration code App Activation is  : ", "");
        EditText typed = activation.findViewById(R.id.editText5);

        // Appending one character makes the entry differ from the sent code.
        typed.setText(code + "1");
        activation.findViewById(R.id.button7).performClick();
        assertEquals("Invalide Varification code", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no screen.
        assertNull(nextStarted());

        typed.setText(code);
        activation.findViewById(R.id.button7).performClick();
        Intent saveKey = nextStarted();
        assertEquals(SaveKey.class.getName(), saveKey.getComponent().getClassName());
        // On success, the typed code and the number the code was sent to reach SaveKey as extras.
        assertEquals(code, saveKey.getStringExtra("keyfromS"));
        assertEquals("+10000000001", saveKey.getStringExtra("number"));
    }

    @Test
    public void saveKeyStoresTheKeyAndSplash1DayOpensMain() throws Exception {
        Intent intent = new Intent(app(), SaveKey.class).putExtra("keyfromS", "key").putExtra("number", "+15555550101");
        // setup runs SaveKey's onCreate, which stores the key, starts Splash1Day and finishes.
        Robolectric.buildActivity(SaveKey.class, intent).setup();
        assertEquals("key", pref("Telcocall1"));
        // Opening the queued Splash1Day lets its timer run; the screen it starts is read next.
        open(nextStarted());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void keySmsStartsSaveKeyOnlyFromTheDevelopersNumbers() throws Exception {
        // A key SMS from a number the listener does not accept starts nothing. The one below is
        // accepted, and its sender reaches SaveKey as "number".
        Host.receiveSms("+15555559999", "key");
        assertNull(nextStarted());
        Host.receiveSms("+15555550103", "key");
        Intent saveKey = nextStarted();
        assertEquals(SaveKey.class.getName(), saveKey.getComponent().getClassName());
        assertEquals("+15555550103", saveKey.getStringExtra("number"));
    }
}
