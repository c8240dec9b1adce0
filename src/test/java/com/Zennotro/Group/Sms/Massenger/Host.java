package com.Zennotro.Group.Sms.Massenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.SmsManager;

import com.android.internal.telephony.ISms;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part in the tests: the phone's SMS service, incoming SMS, the app's splash timers, and
 * following the intent that a screen started to the next screen.
 */
public class Host {
    /** "number: text" of every multipart SMS sent, in order; filled through {@link Sent}. */
    static final List<String> SENT = new ArrayList<>();

    /**
     * This shadow replaces only the multipart send. Other sends keep ShadowSmsManager's inherited
     * behaviour, including its record of the last sent text.
     */
    @Implements(SmsManager.class)
    public static class Sent extends ShadowSmsManager {
        @Implementation
        @Override
        protected void sendMultipartTextMessage(String destination, String scAddress, ArrayList<String> parts,
                ArrayList<android.app.PendingIntent> sent, ArrayList<android.app.PendingIntent> delivered) {
            // The parts are joined with no separator, so a message split in two appears in SENT as
            // the single text it was before splitting.
            SENT.add(destination + ": " + String.join("", parts));
            // Calling the parent keeps ShadowSmsManager's own record of the send as well.
            super.sendMultipartTextMessage(destination, scAddress, parts, sent, delivered);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Gives the host an SMS service, without which SmsManager.divideMessage throws. */
    static void giveSmsService() {
        SENT.clear();
        // Registers an "isms" service whose ISms.Default methods all return defaults; only its
        // presence matters here.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
    }

    /** Waits for the app's timer threads (the splash screens' sleeps) to end. */
    static void joinTimers() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Joins only threads whose class lies in the app's package, which includes anonymous
            // Thread subclasses because their names start with the outer class's name. Runner and
            // Robolectric threads are left alone, and a thread that never ends blocks the test
            // here.
            if (t.getClass().getName().startsWith(Host.class.getPackage().getName() + ".")) {
                t.join();
            }
        }
    }

    /** The next activity that the app started, once its timers have ended; null for none. */
    static Intent nextStarted() throws InterruptedException {
        // Joining first lets any timer finish its sleep; idling the main looper then runs the
        // queued work, so the started intent is recorded before it is read.
        joinTimers();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call yields the next one,
        // and a call after the last yields null.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so the intent must be explicit.
        // Passing the intent lets the screen read its extras, and setup runs create, start and
        // resume.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Delivers an SMS as the system does: an SMS_RECEIVED broadcast with a GSM SMS-DELIVER PDU. */
    static void receiveSms(String from, String body) {
        String digits = from.replace("+", "");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // This is a count of digits, not of bytes: an 11-digit number writes 11 here and then six
        // packed bytes.
        pdu.write(digits.length());
        pdu.write(0x91);
        // Worked example: digits are packed two per byte, low nibble first. "12345" becomes 0x21,
        // 0x43, 0xF5, with the odd last digit paired with a filler nibble of 0xF.
        for (int i = 0; i < digits.length(); i += 2) {
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (digits.charAt(i) - '0'));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.write(new byte[7], 0, 7);
        // The body is written as UTF-16BE behind a one-byte count of its bytes, so "Hi" is written
        // as 4 and then four bytes. The single count byte limits a body to 127 characters.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[] {pdu.toByteArray()});
        app().sendBroadcast(intent);
        // Idling runs the app's receiver for the broadcast, so anything it starts is queued before
        // the caller checks nextStarted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
