/*
 * Exercises the group SMS screens on Robolectric. Groups and PINs are saved on RemountAccess, and
 * contacts join by texting "PIN Name" through Host.receiveSms. Results are read back from the SENT
 * list, demoTable and msgTable rows in DemoDataBase, toasts and the next started intent.
 * Host.Sent, named in @Config, fills SENT; the @Before hook gives each test an SMS service and an
 * empty SENT, and the @After hook waits for timer threads so none spills into the next test.
 */
package com.Zennotro.Group.Sms.Massenger;

import static com.Zennotro.Group.Sms.Massenger.Host.SENT;
import static com.Zennotro.Group.Sms.Massenger.Host.app;
import static com.Zennotro.Group.Sms.Massenger.Host.nextStarted;
import static com.Zennotro.Group.Sms.Massenger.Host.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Groups and PINs, joining by SMS, group and single SMS, the lists and the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Sent.class)
public class GroupMessagingTest {
    /**
     * Each number has the form Host.receiveSms needs: a plus sign followed by digits only.
     */
    private static final String ANN = "+15550000001", BOB = "+15550000002", CID = "+15550000003";

    @Before
    public void giveSmsService() {
        Host.giveSmsService();
    }

    @After
    public void endTimers() throws InterruptedException {
        Host.joinTimers();
    }

    /** Saves a group and its PIN on the RemountAccess screen; returns the screen. */
    private static RemountAccess saveGroup(String group, String pin) {
        // Each call builds a fresh RemountAccess, so the fields start empty and only the values
        // typed here are submitted.
        RemountAccess access = Robolectric.buildActivity(RemountAccess.class).setup().get();
        ((EditText) access.findViewById(R.id.edtGroup)).setText(group);
        ((EditText) access.findViewById(R.id.edtPinC)).setText(pin);
        // The click validates the fields and, on success, saves them and starts MainActivity, as
        // remountAccessSavesGroupAndPin checks.
        access.findViewById(R.id.btnSubmit).performClick();
        return access;
    }

    /** A person texts "PIN Name"; the screen that SmsListener starts runs. */
    private static void join(String from, String body) throws Exception {
        Host.receiveSms(from, body);
        // If the PIN did not match, nothing was started, nextStarted returns null and open throws
        // on it, so join is only for SMS that should be accepted.
        open(nextStarted());
        // Clears whatever else is queued, so the next join's nextStarted finds only the screen
        // that its own SMS started.
        shadowOf(app()).clearNextStartedActivities();
    }

    /** Ann Lee and Bob in FRIENDS (PIN 1234), Cid in WORK (PIN 5678). */
    private static void threeContactsInTwoGroups() throws Exception {
        saveGroup("FRIENDS", "1234");
        join(ANN, "1234 Ann Lee");
        join(BOB, "1234 Bob");
        // WORK is saved only after both FRIENDS joins; the tests rely on each join answering to
        // the group and PIN saved last.
        saveGroup("WORK", "5678");
        join(CID, "5678 Cid");
        // Clears intents left from setup, so a test's first nextStarted reads only what its own
        // steps start.
        shadowOf(app()).clearNextStartedActivities();
        // Drops any sends made during setup, so SENT holds only the test's own messages.
        SENT.clear();
    }

    private static List<String> rows(String query) {
        // Opens the same DemoDataBase file the app writes, through the application context, so
        // rows written by any screen are visible here.
        SQLiteDatabase db = app().openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null);
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor; the database itself is left open.
        try (Cursor cursor = db.rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                // Worked example: a name, phone and subject row becomes "name|phone|subject", with
                // no separator before the first column. A null column prints as "null".
                for (int i = 0; i < cursor.getColumnCount(); i++) row.append(i == 0 ? "" : "|").append(cursor.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** The choices of the radio button dialog that the screen shows. */
    private static RadioGroup dialogChoices() {
        // Reads only the newest dialog, so a test must click the button that shows it just before
        // calling this.
        return ShadowDialog.getLatestDialog().findViewById(R.id.radio_group);
    }

    private static List<String> texts(RadioGroup choices) {
        List<String> texts = new ArrayList<>();
        // Assumes every child of the radio group is a TextView, such as a RadioButton; the list
        // keeps the order in which the screen added them.
        for (int i = 0; i < choices.getChildCount(); i++) texts.add(((TextView) choices.getChildAt(i)).getText().toString());
        return texts;
    }

    private static String startedName() throws InterruptedException {
        // Throws NullPointerException when nothing was started, so tests that expect no screen use
        // assertNull(nextStarted()) instead.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void remountAccessSavesGroupAndPin() throws Exception {
        saveGroup("FRIENDS", "1234");
        // The toast text must match exactly, including its spaces and line breaks.
        assertEquals("Group:  FRIENDS \n      pin:1234 \nis saved", ShadowToast.getTextOfLatestToast());
        assertEquals("FRIENDS", app().getSharedPreferences("Telcocall", 0).getString("Telcocall", ""));
        assertEquals("1234", app().getSharedPreferences("Telcopine", 0).getString("Telcopine", ""));
        // A successful save returns to the menu.
        assertEquals(MainActivity.class.getName(), startedName());
    }

    @Test
    public void remountAccessRefusesEmptyFieldsAndShortPins() throws Exception {
        saveGroup("", "1234");
        // An empty group gets this message even when the PIN has four valid digits.
        assertEquals("Group name and four digits pin code should must be entered", ShadowToast.getTextOfLatestToast());
        saveGroup("FRIENDS", "123");
        assertEquals("Pin must four digits", ShadowToast.getTextOfLatestToast());
        // Neither refusal stored a PIN, and neither started a screen.
        assertEquals("", app().getSharedPreferences("Telcopine", 0).getString("Telcopine", ""));
        assertNull(nextStarted());
    }

    @Test
    public void joiningBySmsRegistersOnceAndAnswers() throws Exception {
        saveGroup("FRIENDS", "1234");
        join(ANN, "1234 Ann Lee");
        join(BOB, "1234 Bob");
        // The newest member gets a reply confirming registration in the saved group.
        assertEquals("You get Registration in FRIENDS Group",
                shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        // A second join from the same number is answered but not stored again: the rows below
        // still show only two members.
        join(ANN, "1234 Ann Lee");
        assertEquals(ANN, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("You are Already Registered in FRIENDS Group",
                shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals(Arrays.asList("Ann Lee|" + ANN + "|FRIENDS", "Bob|" + BOB + "|FRIENDS"),
                rows("SELECT name, phone_number, subject FROM demoTable"));
        // A wrong PIN starts nothing, so receiveSms is called directly instead of join, whose open
        // would throw on the null intent.
        Host.receiveSms(CID, "4321 Cid");
        assertNull(nextStarted());
    }

    @Test
    public void groupSmsGoesToTheChosenGroupOnlyAndIsLogged() throws Exception {
        threeContactsInTwoGroups();
        Sms sms = Robolectric.buildActivity(Sms.class).setup().get();
        sms.findViewById(R.id.btnGroup).performClick();
        RadioGroup choices = dialogChoices();
        // The dialog lists each group once, in this order, even though FRIENDS has two members.
        assertEquals(Arrays.asList("FRIENDS", "WORK"), texts(choices));
        // The first choice picks FRIENDS, so only its members get the message below.
        choices.getChildAt(0).performClick();
        ((EditText) sms.findViewById(R.id.edtMessage)).setText("Meeting at 5");
        sms.findViewById(R.id.btnSend).performClick();
        // Each text opens with a greeting that names the contact, then a line break and the body.
        // There is one SENT entry per member, in the order they joined.
        assertEquals(Arrays.asList(ANN + ": Dear Ann Lee,\nMeeting at 5", BOB + ": Dear Bob,\nMeeting at 5"), SENT);
        List<String> log = rows("SELECT msg FROM msgTable");
        assertEquals(1, log.size());
        // One log row covers the whole group send; it names the group and ends with the body.
        assertTrue(log.get(0).contains("SMS Sent to FRIENDS") && log.get(0).endsWith("The SMS is:\nMeeting at 5"));
        // After sending, the screen returns to the menu.
        assertEquals(MainActivity.class.getName(), startedName());
    }

    @Test
    public void groupSmsWithNoGroupChosenGoesToEveryone() throws Exception {
        threeContactsInTwoGroups();
        Sms sms = Robolectric.buildActivity(Sms.class).setup().get();
        ((EditText) sms.findViewById(R.id.edtMessage)).setText("Hi");
        sms.findViewById(R.id.btnSend).performClick();
        // With no group chosen, every stored contact in both groups gets the message.
        assertEquals(Arrays.asList(ANN + ": Dear Ann Lee,\nHi", BOB + ": Dear Bob,\nHi", CID + ": Dear Cid,\nHi"), SENT);
    }

    @Test
    public void groupSmsWithoutContactsSaysSo() throws Exception {
        Sms sms = Robolectric.buildActivity(Sms.class).setup().get();
        sms.findViewById(R.id.btnGroup).performClick();
        // With an empty table, the group button shows a toast instead of a dialog.
        assertEquals("No Contacts Available", ShadowToast.getTextOfLatestToast());
        sms.findViewById(R.id.btnSmsHistory).performClick();
        // The history screen opens even when nothing has been sent.
        assertEquals(ShowSmsHistory.class.getName(), startedName());
    }

    @Test
    public void searchContactsSendsToTheChosenName() throws Exception {
        threeContactsInTwoGroups();
        searchContacts search = Robolectric.buildActivity(searchContacts.class).setup().get();
        search.findViewById(R.id.button2).performClick();
        // Sending with no name chosen shows a toast and sends nothing.
        assertEquals("Contact Name must be Selected ", ShadowToast.getTextOfLatestToast());
        assertTrue(SENT.isEmpty());

        ((EditText) search.findViewById(R.id.editText1)).setText("Cid");
        search.findViewById(R.id.button1).performClick();
        // Searching by a name lists just that contact.
        assertEquals(Arrays.asList("Cid"), texts(dialogChoices()));
        ((EditText) search.findViewById(R.id.editText1)).setText("FRIENDS");
        // Searching by a group name lists that group's members, so the same field matches both
        // names and groups.
        search.findViewById(R.id.button1).performClick();
        RadioGroup choices = dialogChoices();
        assertEquals(Arrays.asList("Ann Lee", "Bob"), texts(choices));
        // Picks the second member; only that number is texted.
        choices.getChildAt(1).performClick();
        ((EditText) search.findViewById(R.id.editText2)).setText("Hello");
        search.findViewById(R.id.button2).performClick();
        assertEquals(Arrays.asList(BOB + ": Dear Bob,\nHello"), SENT);
        // A single send is logged under the contact's name instead of a group.
        assertTrue(rows("SELECT msg FROM msgTable").get(0).contains("SMS Sent to Bob"));
        assertEquals(MainActivity.class.getName(), startedName());
    }

    @Test
    public void showGroupsListsEachGroupOnce() throws Exception {
        Robolectric.buildActivity(ShowGroups.class).setup().get();
        // With no contacts the screen shows a toast and goes back to the menu.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), startedName());

        threeContactsInTwoGroups();
        ListView list = Robolectric.buildActivity(ShowGroups.class).setup().get().findViewById(R.id.listView1);
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) groups.add(list.getAdapter().getItem(i));
        // Each group appears once, even though FRIENDS holds two rows.
        assertEquals(Arrays.asList("FRIENDS", "WORK"), groups);
    }

    @Test
    public void smsHistoryMovesBetweenAndDeletesMessages() throws Exception {
        threeContactsInTwoGroups();
        // Two separate group sends make two log rows, "first" before "second".
        for (String body : new String[] {"first", "second"}) {
            Sms sms = Robolectric.buildActivity(Sms.class).setup().get();
            ((EditText) sms.findViewById(R.id.edtMessage)).setText(body);
            sms.findViewById(R.id.btnSend).performClick();
        }
        ShowSmsHistory history = Robolectric.buildActivity(ShowSmsHistory.class).setup().get();
        TextView shown = history.findViewById(R.id.tvSmsHistory);
        // The history opens on the oldest message.
        assertTrue(shown.getText().toString().endsWith("first"));
        // button1 steps forward and stops at the last message: two presses from "first" still show
        // "second".
        history.findViewById(R.id.button1).performClick();
        history.findViewById(R.id.button1).performClick();
        assertTrue(shown.getText().toString().endsWith("second"));
        // button2 steps back one message.
        history.findViewById(R.id.button2).performClick();
        assertTrue(shown.getText().toString().endsWith("first"));
        // button4 deletes the message on show, here "first"; the log keeps the other one.
        history.findViewById(R.id.button4).performClick();
        assertEquals("Message Deleted Successfully", ShadowToast.getTextOfLatestToast());
        List<String> left = rows("SELECT msg FROM msgTable");
        assertEquals(1, left.size());
        assertTrue(left.get(0).endsWith("second"));
    }

    @Test
    public void showDataToastsTheFirstStoredContact() throws Exception {
        Robolectric.buildActivity(ShowData.class).setup();
        // With no contacts, the screen shows only this fixed toast.
        assertEquals("showdata", ShadowToast.getTextOfLatestToast());
        threeContactsInTwoGroups();
        Robolectric.buildActivity(ShowData.class).setup();
        // The toast joins the first row's id, name, number and group with no separators. The id is
        // 1 because this is the first insert into a new AUTOINCREMENT table.
        assertEquals("1Ann Lee" + ANN + "FRIENDS", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainMenuOpensEachScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btnSms, R.id.btnSearchContacts, R.id.btnShowGroups, R.id.btnRemountAccess, R.id.btnShowData};
        // The two arrays are matched by index: button i must open screen i.
        Class<?>[] screens = {Sms.class, searchContacts.class, ShowGroups.class, RemountAccess.class, ShowData.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Each click queues one intent and nextStarted removes it, so the loop reads the
            // intents one at a time.
            assertEquals(screens[i].getName(), startedName());
        }
    }
}
