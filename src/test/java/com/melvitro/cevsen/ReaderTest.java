/*
 * Robolectric tests of the reader screen: each seeds the shared preferences, starts MainActivity
 * and acts as a user would, by drawer item, fling, dialog, long press or accelerometer reading.
 * Results are read back from the page label, the text view and the stored preferences. The label
 * shows the stored page minus one, so a stored 5 reads "-4-" and page 1 shows nothing. The helpers
 * below build the touch and sensor input and drain the main looper, where the app posts its work.
 */
package com.melvitro.cevsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The reader's jobs, each reached from MainActivity as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private final SharedPreferences prefs = Screens.prefs();

    private static String page(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
    }

    private static TextView content(MainActivity activity) {
        return activity.findViewById(R.id.tvcontent);
    }

    /**
     * Sends down, move and up events 20 ms apart along y=100 with one shared down time, so the
     * detector sees a single 220-pixel horizontal fling; the looper is then drained so the page
     * turn finishes.
     */
    private static void fling(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tilt(SensorManager sensors, Sensor accelerometer, float x) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 0}).build());
    }

    @Test
    public void opensTheStoredViewAtTheLatestPage() {
        // View 2 is the cevsenmeal view, so stored page 5 opens in it labelled "-4-".
        prefs.edit().putInt("viewsel", 2).putInt("Latest Page", 5).commit();
        MainActivity activity = Screens.start();
        assertEquals("-4-", page(activity));
        assertTrue(content(activity).getText().toString().startsWith("cevsenmeal s.5"));
    }

    @Test
    public void drawerOpensEachOfTheFourViews() {
        prefs.edit().putInt("Latest Page", 3).putInt("fontsize", 16).commit();
        MainActivity activity = Screens.start();
        float density = activity.getResources().getDisplayMetrics().scaledDensity;

        Screens.open(activity, R.id.nav_home);
        assertEquals("-2-", page(activity));
        assertEquals("cevsen_twolines_perbab s.3 \ncevsen_twolines_perbab 3.1 cevsen_twolines_perbab 3.2",
                content(activity).getText().toString());
        // The Arabic-only view adds 8 to the stored size: 16 + 8 = 24 sp, scaled by the display
        // density.
        assertEquals((16 + 8) * density, content(activity).getTextSize(), 0.01);

        Screens.open(activity, R.id.nav_read_hatmeal);
        // The mixed view interleaves each meal line with its Arabic line and styles the two by
        // span rather than by the view's text size.
        Spanned mixed = (Spanned) content(activity).getText();
        assertEquals("cevsenmeal s.3\ncevsen_twolines_perbab s.3 \ncevsenmeal 3.1 \ncevsen_twolines_perbab 3.1 \n"
                + "cevsenmeal 3.2\ncevsen_twolines_perbab 3.2\n\n\n", mixed.toString());
        int meal = mixed.toString().indexOf("cevsenmeal 3.1");
        int arabic = mixed.toString().indexOf("cevsen_twolines_perbab 3.1");
        assertEquals(Color.GRAY, mixed.getSpans(meal, meal + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(0, mixed.getSpans(meal, meal + 1, RelativeSizeSpan.class).length);
        assertEquals(Color.BLACK, mixed.getSpans(arabic, arabic + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        // Arabic lines are enlarged 1.5 times by span, while the view itself keeps the plain
        // stored size of 16.
        assertEquals(1.5f, mixed.getSpans(arabic, arabic + 1, RelativeSizeSpan.class)[0].getSizeChange(), 0);
        assertEquals(16 * density, content(activity).getTextSize(), 0.01);

        Screens.open(activity, R.id.nav_read_meal);
        assertTrue(content(activity).getText().toString().startsWith("cevsenmeal s.3 \ncevsenmeal 3.1"));
        Screens.open(activity, R.id.nav_read_okunus);
        assertTrue(content(activity).getText().toString().startsWith("cevsen_trans s.3 \ncevsen_trans 3.1"));
        // Each view picked from the drawer is stored, and the transliteration view is 3; a restart
        // opens the last one picked, as the first test shows with view 2.
        assertEquals(3, prefs.getInt("viewsel", -1));
    }

    @Test
    public void swipesTurnPagesWithinTheBook() {
        MainActivity activity = Screens.start();
        View text = activity.findViewById(R.id.sv);
        // Page 1 does not turn back: a rightward fling leaves the label empty.
        fling(text, 60, 280);
        assertEquals("", page(activity));
        fling(text, 280, 60);
        fling(text, 280, 60);
        assertEquals("-2-", page(activity));
        assertTrue(content(activity).getText().toString().startsWith("cevsen_twolines_perbab s.3"));
        fling(text, 60, 280);
        assertEquals("-1-", page(activity));
        assertEquals(2, prefs.getInt("Latest Page", -1));

        prefs.edit().putInt("Latest Page", 106).commit();
        // Reopening home reads the newly stored page 106, and a leftward fling on the text view
        // itself leaves it there, so the book does not turn past it.
        Screens.open(activity, R.id.nav_home);
        fling(activity.findViewById(R.id.tvcontent), 280, 60);
        assertEquals("-105-", page(activity));
    }

    @Test
    public void fabDialogJumpsToTheEnteredPage() {
        MainActivity activity = Screens.start();
        // The prompt is prefilled with the current label number, 0 on page 1; entering 4 moves to
        // the page labelled "-4-".
        assertEquals("0", Screens.enter(activity, R.id.fab, "4"));
        assertEquals("-4-", page(activity));
        assertEquals("4", Screens.enter(activity, R.id.fab, "not a page"));
        assertEquals("-4-", page(activity));
    }

    @Test
    public void handMotionTurnsThePageOnlyWhenOn() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before the activity starts, so the reader can find an accelerometer when it
        // registers.
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity activity = Screens.start();
        tilt(sensors, accelerometer, -6);
        assertEquals("", page(activity));

        prefs.edit().putBoolean("handmove", true).commit();
        // Reopening the reader picks up the new setting; the fragment itself is the
        // SensorEventListener and is kept to check its registration later.
        SensorEventListener reader = (SensorEventListener) Screens.open(activity, R.id.nav_read_meal);
        tilt(sensors, accelerometer, -6);
        // A reading of -6 turns page 1 to page 2, labelled "-1-".
        assertEquals("-1-", page(activity));
        // A drop of less than 5 does not turn.
        tilt(sensors, accelerometer, -10);
        assertEquals("-1-", page(activity));
        // A reader left behind turns no page.
        Screens.open(activity, R.id.nav_setting);
        // Resetting x to 0 first makes the next -6 a full drop of 6, which would turn a page for a
        // listening reader; stored page 2 shows that none turned.
        tilt(sensors, accelerometer, 0);
        tilt(sensors, accelerometer, -6);
        assertEquals(2, prefs.getInt("Latest Page", -1));
        assertFalse(shadowOf(sensors).hasListener(reader));
        // Paused and resumed, a reader listens again.
        activity = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
        tilt(sensors, accelerometer, -6);
        assertEquals("-2-", page(activity));
    }

    @Test
    public void longPressAndDrawerBookmarkThePage() {
        prefs.edit().putInt("Latest Page", 5).commit();
        MainActivity activity = Screens.start();
        String date = Screens.today();

        // A long press on the label bookmarks page 5: it becomes the saved page, the cursor is 2,
        // and the entry under saved2 holds today's date and label number 4.
        activity.findViewById(R.id.textView1).performLongClick();
        assertEquals(5, prefs.getInt("Saved Page", -1));
        assertEquals(2, prefs.getInt("cursor", -1));
        assertEquals(date + "4", prefs.getString("saved2", null));
        assertEquals("Sayfa 4 kaydedildi.", ShadowToast.getTextOfLatestToast());

        fling(activity.findViewById(R.id.sv), 280, 60);
        // nav_save also asks the real ads SDK for an interstitial; offline none loads or shows.
        Screens.open(activity, R.id.nav_save);
        assertEquals(6, prefs.getInt("Saved Page", -1));
        assertEquals(3, prefs.getInt("cursor", -1));
        // The second save moves the cursor to 3 and writes saved3, so each bookmark gets its own
        // key.
        assertEquals(date + "5", prefs.getString("saved3", null));
        assertEquals("Sayfa 5 kaydedildi.", ShadowToast.getTextOfLatestToast());
        assertEquals("-5-", page(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerReloadOpensTheBookmarkedPage() {
        // The latest page decides where the reader opens; only nav_reload goes to saved page 8,
        // labelled "-7-".
        prefs.edit().putInt("Saved Page", 8).putInt("Latest Page", 30).commit();
        MainActivity activity = Screens.start();
        assertEquals("-29-", page(activity));
        Screens.open(activity, R.id.nav_reload);
        assertEquals("-7-", page(activity));
    }

    @Test
    public void screenSettingsApplyInTheReader() {
        prefs.edit().putBoolean("screenlock", true).putBoolean("rotatelock", true).putBoolean("vib", true).commit();
        MainActivity activity = Screens.start();
        // All three settings take effect at start: the window keeps the screen on, the orientation
        // is locked and a page turn vibrates for 50 ms.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        fling(activity.findViewById(R.id.sv), 280, 60);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());

        prefs.edit().putBoolean("screenlock", false).putBoolean("rotatelock", false).commit();
        // The settings are read again whenever the reader opens, so reopening home clears the flag
        // and returns the orientation to the sensor.
        Screens.open(activity, R.id.nav_home);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
    }
}
