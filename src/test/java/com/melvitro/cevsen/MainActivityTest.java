/*
 * Robolectric tests that start MainActivity the way a user does. One test follows the package's
 * launch intent and checks the first screen. The other opens the drawer from the toolbar and picks
 * all nine items in turn, checking both the fragment shown and the navigation destination that
 * becomes current.
 */
package com.melvitro.cevsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.melvitro.cevsen.ui.AboutFragment.AboutFragment;
import com.melvitro.cevsen.ui.ReadingLog.ReadingLogFragment;
import com.melvitro.cevsen.ui.home.HomeFragment;
import com.melvitro.cevsen.ui.setting.SettingFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsOnTheTitlePageOfTheArabicText() {
        // Resolved from the installed manifest, so this also checks that MainActivity is the
        // launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melvitro.cevsen");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TextView content = activity.findViewById(R.id.tvcontent);
        // With no stored page the reader opens on page 1, whose label stays empty rather than
        // showing a number.
        assertTrue(content.getText().toString().startsWith("cevsen_twolines_perbab s.1"));
        assertEquals("", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void toolbarButtonOpensTheDrawerAndEachItemItsScreen() {
        MainActivity activity = Screens.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation icon is reached as an ImageButton child of the Toolbar, so every such
        // child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides in as the view is drawn, which Robolectric does not do: step the slide.
        for (int step = 0; step < 20; step++) {
            // Twenty steps of 50 ms give the slide a full second of clock time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id.nav_view)));

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(9, menu.size());
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // ids and screens are parallel arrays in menu order; the six reading and bookmark actions
        // all leave HomeFragment on screen.
        int[] ids = {R.id.nav_home, R.id.nav_read_hatmeal, R.id.nav_read_meal, R.id.nav_read_okunus, R.id.nav_save,
                R.id.nav_reload, R.id.nav_setting, R.id.nav_readinglog, R.id.nav_about};
        Class<?>[] screens = {HomeFragment.class, HomeFragment.class, HomeFragment.class, HomeFragment.class,
                HomeFragment.class, HomeFragment.class, SettingFragment.class, ReadingLogFragment.class, AboutFragment.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i], Screens.open(activity, ids[i]).getClass());
            // Each drawer item id also serves as the destination id that the NavController
            // reports.
            assertEquals(ids[i], navController.getCurrentDestination().getId());
        }
    }
}
