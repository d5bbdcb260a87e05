/*
 * Robolectric tests of the settings screen and everything it drives, each started from
 * MainActivity with the shared preferences seeded or read back. They cover the six checkboxes, the
 * repeating reminder alarm and its notification, reminder time and font size entered through
 * dialogs, the night-mode background, the reading log and the about screen. Alarms and
 * notifications are checked through Robolectric's shadows, so nothing waits for a real trigger.
 */
package com.melvitro.cevsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Settings, the daily reminder, the reading log and the about screen, reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = Screens.prefs();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /**
     * Holds only for views whose background is a ColorDrawable; any other background throws a
     * ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void checkboxesShowAndStoreTheSettings() {
        // The values alternate, so a box tied to the wrong key would show the wrong state;
        // checkBox1 to checkBox6 follow this key order.
        prefs.edit().putBoolean("handmove", false).putBoolean("screenlock", true).putBoolean("rotatelock", false)
                .putBoolean("vib", true).putBoolean("autoupdate", false).putBoolean("nightmode", true).commit();
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.nav_setting);
        int[] boxes = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6};
        boolean[] shown = {false, true, false, true, false, true};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(shown[i], ((CheckBox) activity.findViewById(boxes[i])).isChecked());
        }
        // The click flips handmove from false to true and stores it straight away.
        activity.findViewById(R.id.checkBox1).performClick();
        assertTrue(prefs.getBoolean("handmove", false));
        // The banner comes from the real ads SDK; offline none loads and the screen works on.
        assertEquals("ca-app-pub-0000000000000000/0000000000", ((AdView) activity.findViewById(R.id.adView)).getAdUnitId());

        prefs.edit().putBoolean("vib", false).commit();
        Screens.open(activity, R.id.nav_home);
        // Moving on from the settings screen writes the box states back, so checkBox4, still
        // ticked, overwrites the false stored directly.
        assertTrue(prefs.getBoolean("vib", false));
    }

    @Test
    public void autoUpdateBoxCancelsAndSchedulesTheReminder() {
        MainActivity activity = Screens.start();
        // Starting the app is enough to schedule the reminder: a wall-clock alarm repeating every
        // 4 hours, that is 14,400,000 ms, aimed at AlarmReceiver.
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(4 * 60 * 60 * 1000, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        Screens.open(activity, R.id.nav_setting);
        activity.findViewById(R.id.checkBox5).performClick();
        assertFalse(prefs.getBoolean("autoupdate", true));
        // Unticking cancels the alarm outright rather than leaving one behind.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        activity.findViewById(R.id.checkBox5).performClick();
        assertTrue(prefs.getBoolean("autoupdate", false));
        // Ticking again schedules one alarm, not a second one beside an old one.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void reminderTimeIsStoredShownAndScheduled() {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.nav_setting);
        // Past today at any time but midnight, so the reminder starts tomorrow at that time.
        Calendar now = Calendar.getInstance();
        String time = "00:00";
        Screens.enter(activity, R.id.editText, time);
        // The entry is stored and shown exactly as typed.
        assertEquals(time, prefs.getString("timestring", null));
        assertEquals(time, ((TextView) activity.findViewById(R.id.editText)).getText().toString());
        // The trigger is read back as local hour and minute to compare with the entered text.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(time, String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        assertTrue(at.after(now));
        assertTrue(at.getTimeInMillis() - now.getTimeInMillis() <= 24 * 60 * 60 * 1000);

        long scheduled = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs();
        // A one-digit hour does not reschedule: there is still one alarm, with the earlier trigger
        // time.
        Screens.enter(activity, R.id.editText, "9:15");
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(scheduled, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
        // Nor do non-digits, and the screen opens again.
        Screens.enter(activity, R.id.editText, "ab:cd");
        assertEquals(scheduled, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
        Screens.open(activity, R.id.nav_setting);
        // Rejected text is still stored and is shown when the screen opens again.
        assertEquals("ab:cd", ((TextView) activity.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void fontSizeIsStoredAndUsedByTheReaderAndTheLog() {
        MainActivity activity = Screens.start();
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        Screens.open(activity, R.id.nav_setting);
        Screens.enter(activity, R.id.etfont, "26");
        assertEquals(26, prefs.getInt("fontsize", -1));
        // The new size applies at once on the settings screen itself: 26 sp on checkBox3.
        assertEquals(26 * density, ((TextView) activity.findViewById(R.id.checkBox3)).getTextSize(), 0.01);
        assertEquals("26", ((TextView) activity.findViewById(R.id.etfont)).getText().toString());
        // An empty entry keeps the size.
        Screens.enter(activity, R.id.etfont, "");
        assertEquals(26, prefs.getInt("fontsize", -1));
        assertEquals("26", ((TextView) activity.findViewById(R.id.etfont)).getText().toString());

        Screens.open(activity, R.id.nav_home);
        // The Arabic reader adds 8, giving 34 sp, while the reading log uses 26 unchanged.
        assertEquals((26 + 8) * density, ((TextView) activity.findViewById(R.id.tvcontent)).getTextSize(), 0.01);
        Screens.open(activity, R.id.nav_readinglog);
        assertEquals(26 * density, ((TextView) activity.findViewById(R.id.textView5)).getTextSize(), 0.01);
    }

    @Test
    public void alarmPostsTheReminderThatOpensTheApp() {
        Screens.start();
        // Firing the alarm runs AlarmReceiver, and idling lets it post the reminder, found under
        // notification id 0.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getNotification(0);
        assertEquals("Cevşen hatırlatma", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_menu_read, reminder.getSmallIcon().getResId());
        // This reminder carries a channel, and its tap intent opens MainActivity.
        assertEquals("my_channel_01", reminder.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // createnotification_old posts under the same id 0, replacing the reminder with one that
        // has the same title but no channel.
        new AlarmReceiver().createnotification_old(app);
        assertNull(shadowOf(notifications).getNotification(0).getChannelId());
        assertEquals("Cevşen hatırlatma", shadowOf(notifications).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void nightModeGivesTheCreamBackground() {
        // Night mode paints the root view of each of the four screens in this cream colour.
        int cream = Color.rgb(210, 200, 126);
        prefs.edit().putBoolean("nightmode", true).commit();
        MainActivity activity = Screens.start();
        for (int item : new int[] {R.id.nav_home, R.id.nav_readinglog, R.id.nav_about, R.id.nav_setting}) {
            assertEquals(cream, background(Screens.open(activity, item).getView()));
        }
        // Unticking night mode whitens the settings layout at once and every screen opened after
        // it.
        activity.findViewById(R.id.checkBox6).performClick();
        assertEquals(Color.WHITE, background(activity.findViewById(R.id.setting_layout)));
        assertEquals(Color.WHITE, background(Screens.open(activity, R.id.nav_home).getView()));
    }

    @Test
    public void readingLogListsTheBookmarksNewestFirst() {
        prefs.edit().putInt("fontsize", 14).commit();
        MainActivity activity = Screens.start();
        String date = Screens.today();
        // Ten bookmarks of pages 3 to 12, each saved under its label number, 2 to 11.
        for (int page = 3; page <= 12; page++) {
            prefs.edit().putInt("Latest Page", page).commit();
            Screens.open(activity, R.id.nav_home);
            activity.findViewById(R.id.textView1).performLongClick();
        }
        Screens.open(activity, R.id.nav_readinglog);
        int[] rows = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
                R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9};
        for (int i = 0; i < rows.length; i++) {
            TextView row = activity.findViewById(rows[i]);
            // Newest first: row i shows label 11 - i, so the nine rows checked run from 11 down to
            // 3, all in the stored font size 14.
            assertEquals(date + (11 - i), row.getText().toString());
            assertEquals(14 * activity.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01);
        }
    }

    @Test
    public void aboutShowsTheVersionAndTheTexts() {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.nav_about);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.TextViewtitle)).getText().toString());
        assertEquals(activity.getString(R.string.about_body1), ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
        assertEquals(activity.getString(R.string.help_body1), ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        // The third text begins with the app's store address.
        assertTrue(((TextView) activity.findViewById(R.id.textView3)).getText().toString().startsWith("http://play.google.com/"));
    }
}
