/*
 * Hosts the drawer and navigation graph that switch between the app's screens. onCreate sets up
 * the toolbar, drawer and NavController, then loads saved preferences, hands this activity to
 * SettingFragment.checkalarmsetting and navigates to the screen stored as viewsel. The fields are
 * filled only by loadsettings, and onCreate reads viewsel only after calling it. The two static
 * helpers, modulo and getVersionInfo, need no instance, so fragments such as AboutFragment call
 * them directly.
 */
package com.melvitro.cevsen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.melvitro.cevsen.ui.setting.SettingFragment;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {
    private AppBarConfiguration mAppBarConfiguration;
    private static final String LOG_TAG = "Main activity";
    /**
     * Filled by loadsettings; of these four fields, only viewsel decides anything in this class.
     */
    boolean autoupdate;
    String timestring;
    int viewsel;
    boolean rotatelock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,R.id.nav_read_hatmeal,R.id.nav_read_meal,R.id.nav_read_okunus, R.id.nav_save,R.id.nav_reload,R.id.nav_setting,R.id.nav_readinglog,R.id.nav_about)
                .setDrawerLayout(drawer)
                .build();
        // The nav host must exist in activity_main, so this lookup only works after
        // setContentView.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Must run before the switch below, or viewsel keeps its field default of 0 and the home
        // screen always opens.
        loadsettings();
        SettingFragment.checkalarmsetting(this);
        // Stored 1, 2 and 3 open the three reading screens and 0 opens home; any other value
        // matches no case and the graph's start destination stays.
        switch(viewsel)
        {
            case 1:navController.navigate(R.id.nav_read_hatmeal);
            break;
            case 2:navController.navigate(R.id.nav_read_meal);
            break;
            case 3:navController.navigate(R.id.nav_read_okunus);
            break;
            case 0: navController.navigate(R.id.nav_home);
        }
    }
    public void loadsettings(){
        Log.i(LOG_TAG, "++ loadsettings in Settings");
        // AboutFragment reads the same file, so the file and key names must stay in step.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        rotatelock = settings.getBoolean("rotatelock", true);
        timestring = settings.getString("timestring","08:00");
        autoupdate = settings.getBoolean("autoupdate", true);
        viewsel = settings.getInt("viewsel", 0);
        Log.i(LOG_TAG, "++ loadsetting viewsel="+viewsel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // At one of the top-level destinations listed above, navigateUp opens the drawer;
        // elsewhere it pops the back stack, and super is used only when neither applies.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Result lies in 0 to b-1 for positive b. Example a=-1, b=7: -1%7 is -1, which is negative, so
     * 6 is returned. A b of 0 throws ArithmeticException.
     */
    public static int modulo(int a, int b){
        int r = a%b;
        return r < 0 ? r+b : r;
    }
    public static String getVersionInfo(Context thiscontext){
        // Returned unchanged when the package lookup fails, so callers get this text in place of a
        // version name.
        String version="Version not found";
        int version_code=-1;
                try {
                    PackageInfo pInfo = thiscontext.getPackageManager().getPackageInfo(thiscontext.getPackageName(), 0);
                    version = pInfo.versionName;
                    // The version code only appears in the log below and is not returned.
                    version_code = pInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

         Log.d(LOG_TAG,"version="+version_code+" version name="+version);
        return version;
    }

}
