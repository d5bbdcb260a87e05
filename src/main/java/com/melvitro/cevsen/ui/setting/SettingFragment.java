/*
 * Shows and edits the app's stored preferences and keeps the periodic update alarm in step with
 * them. onCreateView loads every value from the "MyPrefsFile" shared preferences into fields,
 * fills six checkboxes and two underlined text fields, and applies the background and font size.
 * onActivityCreated then routes clicks to onClick, where a checkbox copies its state into its
 * field and writes all fields back, and a text field opens an input dialog. The time and
 * auto-update flag are static, so the static alarm methods can use them with only a Context:
 * checkalarmsetting reloads both from storage, then schedules or cancels a repeating broadcast to
 * AlarmReceiver.
 */
package com.melvitro.cevsen.ui.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.melvitro.cevsen.AlarmReceiver;
import com.melvitro.cevsen.R;
import com.melvitro.cevsen.ui.home.HomeFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class SettingFragment extends Fragment implements View.OnClickListener {

    //define class fields
    private static String timestring;

    /**
     * Static flag that makes checkalarmsetting choose between scheduling and cancelling the alarm.
     */
    private static Boolean autoupdate;
    /**
     * Each box maps to one field: chk1 handmove, chk2 screenlock, chk3 rotatelock, chk4 vib, chk5
     * autoupdate, chk6 nightmode.
     */
    CheckBox chk1, chk2, chk3, chk4, chk5, chk6;
    /**
     * et1 shows the alarm time and et2 the font size; savesettings takes fontsize from et2's text,
     * not from the field.
     */
    TextView textx, et1, et2;
    private static String LOG_TAG = "Setting";

    /**
     * Inflated layout, kept so onResume and setads can look up views after onCreateView returns.
     */
    View root;

    private SettingViewModel settingViewModel;


//fields from share settings

    private Boolean handmove;
    private Boolean screenlock;
    private Boolean rotatelock;
    private Boolean nightmode;
    private Boolean vib;

    private int fontsize;
    private int cursor;

    @Override
    public void onResume() {
        Log.i(LOG_TAG, "++ setting fragment resumed");
        // Reapplies the night or day background each time the fragment shows; onClick also calls
        // onResume after checkBox6 changes so the new mode appears at once.
        HomeFragment.setbackgroundcolor(root.findViewById(R.id.setting_layout), nightmode);
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(LOG_TAG, "++ setting fragment paused");
        // Saves on every pause, so values still only in fields or in et2 reach storage when the
        // user leaves.
        savesettings();
        super.onPause();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        settingViewModel =
                ViewModelProviders.of(this).get(SettingViewModel.class);
        root = inflater.inflate(R.layout.fragment_setting, container, false);
        settingViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });
        // Must run before the views are filled, because setChecked and setText below read the
        // fields it assigns, which are null until then.
        loadsettings();
        textx = root.findViewById(R.id.TextView03);

        HomeFragment.setbackgroundcolor(root, nightmode);

        chk1 = root.findViewById(R.id.checkBox1);
        chk1.setChecked(handmove);
        chk2 = root.findViewById(R.id.checkBox2);
        chk2.setChecked(screenlock);
        chk3 = root.findViewById(R.id.checkBox3);
        chk3.setChecked(rotatelock);
        chk4 = root.findViewById(R.id.checkBox4);
        chk4.setChecked(vib);
        chk5 = root.findViewById(R.id.checkBox5);
        chk5.setChecked(autoupdate);
        chk6 = root.findViewById(R.id.checkBox6);
        chk6.setChecked(nightmode);

        et1 = root.findViewById(R.id.editText);
        et1.setText(timestring);
        et1.setPaintFlags(et1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        et2 = root.findViewById(R.id.etfont);
        et2.setText(String.valueOf(fontsize));
        et2.setPaintFlags(et2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        setads(getActivity());
        // Re-syncs the alarm with the stored settings each time the view is created.
        checkalarmsetting(getActivity());
        settextsize(fontsize);
        return root;
    }

    /**
     * Uses the one-argument setTextSize, which takes scaled-pixel units, so 20 means 20sp on every
     * label, field and box.
     */
    public void settextsize(int textsize) {
        textx.setTextSize(textsize);
        et1.setTextSize(textsize);
        et2.setTextSize(textsize);
        chk1.setTextSize(textsize);
        chk2.setTextSize(textsize);
        chk3.setTextSize(textsize);
        chk4.setTextSize(textsize);
        chk5.setTextSize(textsize);
        chk6.setTextSize(textsize);
    }

    @Override
    public void onClick(View view) {

        Log.i(LOG_TAG, "++ onclick in Settings");

        // Dispatches on the clicked view's id; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.checkBox1:
                handmove = chk1.isChecked();
                savesettings();
                break;


            case R.id.checkBox2:
                screenlock = chk2.isChecked();
                savesettings();
                break;

            case R.id.checkBox3:
                rotatelock = chk3.isChecked();
                savesettings();
                break;


            case R.id.checkBox4:
                vib = chk4.isChecked();
                savesettings();
                break;


            case R.id.checkBox5:
                autoupdate = chk5.isChecked();
                // Stored first: checkalarmsetting reads autoupdate back from the stored settings.
                savesettings();
                checkalarmsetting(getActivity());
                break;

            case R.id.checkBox6:
                nightmode = chk6.isChecked();
                savesettings();
                onResume();
                break;

            case R.id.etfont:
                myalertdialog(getActivity());
                break;

            case R.id.editText:
                myalertdialog_timestring(getActivity());
                break;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chk6.setOnClickListener(this);
        chk1.setOnClickListener(this);
        chk2.setOnClickListener(this);
        chk3.setOnClickListener(this);
        chk4.setOnClickListener(this);
        chk5.setOnClickListener(this);
        et2.setOnClickListener(this);
        et1.setOnClickListener(this);

    }


    //define static getsettings to be used in static alarm handling
    static public void getsettings(Context context) {
        // This is the same file that loadsettings and savesettings use.
        SharedPreferences sp = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        timestring = sp.getString("timestring", "08:00"); //default 8:00 am
        autoupdate = sp.getBoolean("autoupdate", true); //default autoupdate enabled
    }

    //define loadsettings to read all settings to be used for initilaztions while app starts
    public void loadsettings() {
        Log.i(LOG_TAG, "++ loadsettings in Settings");
        // Missing keys take the defaults, so a first run gives font size 20, time "08:00", night
        // mode off and the other switches on.
        SharedPreferences sp = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        cursor = sp.getInt("cursor", 1);
        handmove = sp.getBoolean("handmove", true);
        nightmode = sp.getBoolean("nightmode", false);
        screenlock = sp.getBoolean("screenlock", true);
        rotatelock = sp.getBoolean("rotatelock", true);
        vib = sp.getBoolean("vib", true);
        autoupdate = sp.getBoolean("autoupdate", true);
        timestring = sp.getString("timestring", "08:00");
        fontsize = sp.getInt("fontsize", 20);
    }


    //define save settings to be used in onPause
    public void savesettings() {
        // Writes every field except cursor; commit() is synchronous, so a read straight after sees
        // the new values.
        SharedPreferences.Editor setting = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        // The size comes from et2's text, which is why the font dialog updates et2 before it calls
        // this method.
        fontsize = Integer.parseInt(et2.getText().toString()); //read from gui
        setting.putInt("fontsize", fontsize);
        setting.putBoolean("handmove", handmove);
        setting.putBoolean("screenlock", screenlock);
        setting.putString("timestring", timestring);
        setting.putBoolean("nightmode", nightmode);
        setting.putBoolean("rotatelock", rotatelock);
        setting.putBoolean("vib", vib);
        setting.putBoolean("autoupdate", autoupdate);
        setting.commit();
        Log.i(LOG_TAG, "++ savesettings in Settings");

    }

    /**
     * Initialises the mobile ads SDK with the app ID and loads a standard request into the
     * layout's banner view.
     */
    public void setads(Context context){
        MobileAds.initialize(context,"ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Opens a non-cancelable prompt prefilled with the current size; OK parses it, updates et2,
     * saves and resizes every view, and Cancel changes nothing.
     */
    public void myalertdialog(Context context) {
        AlertDialog.Builder alertDialogBuilder;
        AlertDialog alertDialog;
        View promptView = LayoutInflater.from(context).inflate(R.layout.prompt, null);
        alertDialogBuilder = new AlertDialog.Builder(context);
        final EditText input = promptView.findViewById(R.id.userInput);
        input.setText(String.valueOf(fontsize));
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setTitle(getResources().getString(R.string.entr_font));
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // get user input and set it to result
                        try {
                            fontsize = Integer.parseInt(input.getText().toString());
                        } catch (NumberFormatException e) {
                            // Empty or non-numeric input keeps the size.
                            return;
                        }
                        et2.setText("" + fontsize);
                        //Write settings
                        savesettings();
                        settextsize(fontsize);


                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Stores the typed text as the time without checking it; setAlarm does the checking later and
     * schedules nothing for malformed text.
     */
    public void myalertdialog_timestring(Context context) {
        AlertDialog.Builder alertDialogBuilder;
        AlertDialog alertDialog;
        View promptView = LayoutInflater.from(context).inflate(R.layout.prompt, null);
        alertDialogBuilder = new AlertDialog.Builder(context);
        final EditText input = promptView.findViewById(R.id.userInput);
        input.setText(timestring);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setTitle(getResources().getString(R.string.entr_time));
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // get user input and set it to result
                        timestring = input.getText().toString();
                        et1.setText(timestring);
                        //Write settings
                        savesettings();
                        //reset the alarm
                        checkalarmsetting(getActivity());
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Schedules a repeating RTC alarm every four hours, anchored at the time in timestring. RTC
     * does not wake the device; the alarm fires at the next wake-up instead. It returns silently
     * when timestring is null, not five characters or not digits.
     */
    static public void setAlarm(Context context) {
        //Create a new PendingIntent and add it to the AlarmManager

        if (null == timestring) {
            return;
        }
        if (timestring.length() != 5) {
            Log.d(LOG_TAG, "++ alarmreceiver onreceive timestring is invalid");
            return;
        }
        // Characters 0 to 1 are the hour and 3 to 4 the minute. Character 2 is not checked, and
        // non-digits schedule nothing, like a wrong length.
        int alarm_hour, alarm_min;
        try {
            alarm_hour = Integer.parseInt(timestring.substring(0, 2));
            alarm_min = Integer.parseInt(timestring.substring(3, 5));
        } catch (NumberFormatException e) {
            Log.d(LOG_TAG, "++ alarmreceiver onreceive timestring is invalid");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int delay = 0;
        Log.d(LOG_TAG, "++ sytem milis=" + System.currentTimeMillis());
        Log.d(LOG_TAG, "++ cal_hour" + calendar.get(Calendar.HOUR_OF_DAY) + " vs alarm hour" + alarm_hour);
        Log.d(LOG_TAG, "++ cal_min" + calendar.get(Calendar.MINUTE) + " vs alarm minute" + alarm_min);
        Log.d(LOG_TAG, "++ cal_min" + calendar.get(Calendar.DAY_OF_MONTH) + " vs alarm minute" + alarm_min);
        // Milliseconds since midnight for now and for the alarm; the largest value, 23:59, is
        // 86,340,000, which fits an int.
        int cal_minute_of_day = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 60 * 1000;
        int alarm_minute_of_day = (alarm_hour * 60 + alarm_min) * 60 * 1000;
        // Example: now 10:30 and alarm "08:00" give 37,800,000 and 28,800,000, so delay is
        // -9,000,000 ms (-2.5 h). At 06:00 the delay would be +2 h with no day added.
        delay = alarm_minute_of_day - cal_minute_of_day;
        // 4 h is 14,400,000 ms, so starting at 08:00 the broadcast repeats at 12:00, 16:00, 20:00
        // and 00:00.
        int repeatafterms = 4 * 60 * 60 * 1000; //4 hours
        if (cal_minute_of_day > alarm_minute_of_day) { //past time,add one day
            Log.d(LOG_TAG, "++ Past time, add 1 day" +
                    " cal_min" + calendar.get(Calendar.MINUTE) + " vs alarm minute" + alarm_min);
            // Tomorrow plus the negative delay lands on the alarm minute of the next day.
            calendar.add(Calendar.DATE, 1);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmintent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and the same receiver intent give the same PendingIntent each time, so a
        // new setRepeating replaces the earlier alarm rather than adding another.
        PendingIntent pendingintent = PendingIntent.getBroadcast(context, 0, alarmintent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The calendar still holds the current seconds and milliseconds, so the first trigger
        // falls within the alarm minute and not exactly on it.
        alarmManager.setRepeating(AlarmManager.RTC,
                calendar.getTimeInMillis() + delay,
                repeatafterms,
                pendingintent);


        Log.d(LOG_TAG, "++ cal milis=" + calendar.getTimeInMillis());
        Log.d(LOG_TAG, "++ alarmreceiver timestring=" + timestring + " hinterval=" + (24));
        Log.d(LOG_TAG, "++ alarmreceiver Calendar.date=" + Calendar.DATE + " Calendar.day of month=" + Calendar.DAY_OF_MONTH);

    }

    //setcancelalarm
    static public void cancelAlarm(Context context) {
        Intent alarm_intent = new Intent(context, AlarmReceiver.class);
        // Rebuilds an intent and request code equal to those in setAlarm, so the PendingIntent
        // matches the one registered and cancel removes that alarm.
        PendingIntent pendingintent = PendingIntent.getBroadcast(context, 0, alarm_intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingintent);
    }

    /**
     * Reads both values from storage rather than from the fragment's fields, so callers must save
     * first for a change to take effect.
     */
    static public void checkalarmsetting(Context context) {
        Log.i(LOG_TAG, "++ set Autoupdate through alarm");
        getsettings(context);

        if (autoupdate) {
            setAlarm(context);
            Log.i(LOG_TAG, "++ Autoupdate set");

        } else {
            cancelAlarm(context);
            Log.i(LOG_TAG, "++ Autoupdate cancel");
        }

    }
}
