/*
 * Test helpers that each perform one user action and then drain the main looper, so whatever the
 * app posted has run before a test asserts. They act through the real views, menus and dialogs of
 * a started MainActivity. The preferences file they open is the one the app writes, which lets
 * tests seed state and read it back.
 */
package com.melvitro.cevsen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a user: start the app, pick a drawer item, answer a dialog. */
final class Screens {
    private Screens() {
    }

    static SharedPreferences prefs() {
        // The file name and private mode must match the app's own, or seeded values would go
        // unread.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks a drawer item and returns the screen it shows. */
    static Fragment open(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction runs the item's selection handler as a tap would, even with the
        // drawer closed; idling then lets the navigation commit.
        shadowOf(Looper.getMainLooper()).idle();
        // The NavHostFragment's child manager marks the shown destination as its primary
        // navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the view, types the text into the prompt it opens and presses OK; returns the prefilled text. */
    static String enter(MainActivity activity, int view, String text) {
        // The click opens the prompt through posted work, hence the idle before looking up the
        // dialog.
        activity.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.userInput);
        // Read before it is overwritten, so tests can check what the prompt showed.
        String prefilled = input.getText().toString();
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return prefilled;
    }

    /** The "M/D      " start of a bookmark made today. */
    static String today() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: 7 March gives "3/7" followed by six spaces.
        return (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DATE) + "      ";
    }
}
