/*
 * Shows a text one page at a time from raw text resources, two lines per page, and turns pages by
 * swipe, by a sideways hand motion read from the accelerometer, or by a page number typed into a
 * dialog. Its state lives in the shared preferences file PREFS_NAME: loadsettings reads the
 * settings, showpage stores the current page as Latest Page through savesettings, and savepage
 * writes bookmarks into a nine-slot ring that ReadingLogFragment lists. onCreateView reads the
 * fragment arguments to bookmark, jump or pick a view, loads the text arrays and draws the first
 * page. onResume reloads the settings and registers the sensor listener, and onPause unregisters
 * it. An interstitial ad is requested at start and shown after a bookmark, with the music stream
 * muted while it is open.
 */
package com.melvitro.cevsen.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.melvitro.cevsen.MainActivity;
import com.melvitro.cevsen.OnSwipeTouchListener;
import com.melvitro.cevsen.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Calendar;

public class HomeFragment extends Fragment implements SensorEventListener {

    private String LOG_TAG = "HomeFragment";
    private HomeViewModel homeViewModel;
    private TextView tvpage;
    /**
     * Current page, counted from 1; page 1 holds the titles and page n is shown with the number
     * n-1.
     */
    int pagenumber;
    int pagelatest;
    private TextView tvcontent;
    /**
     * Bounds that showpage clamps to; 106 pages of two lines each need the 212 lines readtextfile
     * keeps.
     */
    int pagemax=106;
    int pagemin=1;
    boolean handmove;
    boolean screenlock;
    boolean warningflag;
    boolean autoupdate;
    String timestring;
    int fontsize;
    private String [] cevArr;
    private String [] mealArr;
    /**
     * Selects the text: it is passed to readtextfile to load mealArr, 0 gives a single text at a
     * larger size, and 1 interleaves two texts line by line.
     */
    int viewsel;
    private ScrollView sv;
    private InterstitialAd mInterstitialAd;
    private Vibrator myVib;
    boolean vib;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private float mLastX, mLastY;
    /**
     * Smallest change in an accelerometer axis, in m/s², that onSensorChanged counts as motion.
     */
    private final float NOISE=5;
    boolean nightmode;
    boolean rotatelock;
    boolean nonpauseflag=true;
    public static final String PREFS_NAME = "MyPrefsFile";
    public static final int SWIPE_MIN_DISTANCE = 150;
    public static final int SWIPE_MAX_OFF_PATH = 250;
    public static final int SWIPE_THRESHOLD_VELOCITY = 200;
    @Override
    public void onResume() {
        // Reloading picks up preference changes made while paused; the page then comes from Latest
        // Page, which replaces the Saved Page that loadsettings put in pagenumber.
        loadsettings();
        pagenumber=pagelatest;
        nonpauseflag=true;
        // mSensorManager is set in onCreateView, which runs before onResume.
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
        Log.i(LOG_TAG,"++ home fragment resumed viewsel="+viewsel+"pagenumber="+pagenumber);
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(LOG_TAG,"++ home fragment paused viewsel="+viewsel);
        // Hand motion turns pages only while resumed; onResume registers the listener again.
        nonpauseflag=false;
        mSensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        tvpage = root.findViewById(R.id.textView1);
        tvcontent =root.findViewById(R.id.tvcontent);
        sv=root.findViewById(R.id.sv);
        tvpage.setPaintFlags( tvpage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/arial.ttf");
        tvcontent.setTypeface(typeface);
        homeViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // the view model text is not shown here
            }
        });
        // Both the scroll view and the text view get the listener, so a swipe on either turns the
        // page.
        setupswipeontextview(sv);
        setupswipeontextview(tvcontent);
        setupads();

        // loadsettings sets pagenumber to Saved Page, and the next line replaces it with the
        // latest viewed page.
        loadsettings();
        pagenumber=pagelatest;

        Log.i(LOG_TAG,"++ oncreateview on homefrag pagenumber=" +pagenumber+"pagelastest="+pagelatest);
        myVib = (Vibrator) this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);


        // An argument save of 1 bookmarks the current page and then tries the interstitial; 2
        // jumps to the bookmarked Saved Page; any other value, including a missing key, which
        // getInt reads as 0, keeps the latest page and takes viewsel from the arguments.
        if (this.getArguments()!=null){
            if (this.getArguments().getInt("save") == 1){
                savepage();
                showInterstitial();
            }else
            if (this.getArguments().getInt("save") == 2){
                pagenumber=getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("Saved Page",1);
            }else {
                pagenumber = pagelatest;
                viewsel=this.getArguments().getInt("viewsel");
                Log.i(LOG_TAG, "++ getarg view viewsel=" + viewsel);
            }
        }


        FloatingActionButton fab = root.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myvibrate();
                myalertdialog(getContext());


            }
        });
        // A long press on the page number saves a bookmark; returning false leaves the event
        // unconsumed.
        root.findViewById(R.id.textView1).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                myVib.vibrate(30);
                savepage();
                return false;
            }
        });

           // Both arrays must be filled before showpage, which indexes them by page; mealArr
           // follows viewsel while cevArr always reads kind 0.
           try {
                mealArr = readtextfile(viewsel);
                cevArr = readtextfile(0);
            } 
        
        catch (IOException e) {
            e.printStackTrace();
        }

        setbackgroundcolor(root,nightmode);
        showpage();

        screensettings();
        // setupads already requested an ad, so this requests another only if none is loading or
        // loaded.
        loadInterstitial();

        // Accelerometer for turning pages by hand motion; onResume registers the listener.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        return root;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handle the back button in this fragment
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onPause();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * A 50 ms vibration, only when the vib preference is on; showpage and savepage both call it.
     */
    public void myvibrate(){
        if (vib==true){
            myVib.vibrate(50);
        }
    }



    /**
     * Applies two preferences to the host window: screenlock true keeps the screen on, otherwise
     * the keep-on flag is cleared and locking is allowed; rotatelock true fixes the current
     * orientation, false lets it follow the sensor.
     */
    public void screensettings(){
        if (screenlock==true){
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
        if (rotatelock==false){
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }else{
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    private void loadInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Writes a bookmark into the nine-slot ring read by ReadingLogFragment, and in the same commit
     * stores Saved Page, viewsel and the new cursor.
     */
    private void savepage(){
        myvibrate();
        Log.i(LOG_TAG,"++ home fragment savepage viewsel="+viewsel);
        Calendar c = Calendar.getInstance();
        int day=c.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, hence the +1.
        int month=c.get(Calendar.MONTH)+1;

        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int cursor=settings.getInt("cursor",1);
        // Advances around the ring: with modulo as a non-negative remainder, cursor 3 becomes 4
        // and cursor 9 wraps to 1.
        cursor=MainActivity.modulo(cursor,9)+1;
        // The entry text is month/day, a gap, then the displayed page number, which is pagenumber
        // minus 1.
        editor.putString("saved"+cursor,month+"/"+day+"      "+(pagenumber-1));
        editor.putInt("viewsel",viewsel);
        editor.putInt("cursor",cursor);
        editor.putInt("Saved Page", pagenumber);
        editor.commit();
        Toast.makeText(getContext(),"Sayfa "+(pagenumber-1)+" kaydedildi.",Toast.LENGTH_SHORT).show();
    }

    public void showpage(){          //Called when a page is turning over.
        // Out-of-range requests from the dialog, a swipe or hand motion are pulled back here, so a
        // swipe past the last page stays on 106.
        if (pagenumber<pagemin){pagenumber=pagemin;}
        if (pagenumber>pagemax){pagenumber=pagemax;}  // set min max page to view

        // Page 1 is the title page and shows no number; pagenumber 5 shows "-4-".
        if (pagenumber>1){
            tvpage.setText("-"+(pagenumber-1)+"-");
        }else
            tvpage.setText("");
        myvibrate();
        tvcontent.setTextSize(fontsize);
        String Heading="<font color=#000000>"+mealArr[pagenumber*2-2]+"</font> <font color=#cc0029> <br/>"+mealArr[pagenumber*2-1]+"</font>";
        tvcontent.setText(Html.fromHtml(Heading)); // lines 0 and 1 are the titles (pagenumber 1)
        tvcontent.setTextSize(fontsize);
        if(this.viewsel==0){tvcontent.setTextSize(fontsize+8);}// Arabic view is larger.
        // viewsel 1 replaces the HTML text: the two meal lines, joined by the separator, and the
        // two cev lines, joined directly, are each split into parts and then interleaved, meal
        // parts first.
        if(this.viewsel==1){
            String [] mealt=splittext(mealArr[pagenumber*2-2] + "<.br>" + mealArr[pagenumber*2-1]);
            String [] cevt=splittext(cevArr[pagenumber*2-2] + cevArr[pagenumber*2-1]);
            Log.d(LOG_TAG, "++ meal arr len="+mealt.length+" cev arr len="+cevt.length+" gray="+Color.GRAY);
            tvcontent.setText(arr2spanAr(mixstrarr(mealt,cevt)));
        }
        // Moves the new page back to the top of the scroll view.
        sv.setScrollY( 1);

        // Every page change stores Latest Page and viewsel, which onResume and onCreateView
        // restore.
        savesettings();
    }

    public void setupswipeontextview(View view){
        view.setOnTouchListener(new OnSwipeTouchListener() {

            // Vertical swipes are consumed without turning a page.
            public boolean onSwipeBottom() {


                return true;
            }

            // A left swipe goes forward and a right swipe goes back; showpage clamps the result at
            // either end.
            public boolean onSwipeLeft() {
                Log.i(LOG_TAG,"++ swipe left");
                pagenumber++;
                showpage();
                return true;
            }

            public boolean onSwipeRight() {
                Log.i(LOG_TAG,"++ swipe right");
                pagenumber--;
                showpage();
                return true;
            }

            public boolean onSwipeTop() {
                Log.i(LOG_TAG,"++ swipe top");
                return true;
            }

        });


    }

    /**
     * Reads every setting into fields, using the defaults given here when a key is absent.
     */
    public void loadsettings(){
        SharedPreferences mSharedPreferences = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        fontsize = mSharedPreferences.getInt("fontsize",20);
        pagenumber = mSharedPreferences.getInt("Saved Page",1);
        pagelatest = mSharedPreferences.getInt("Latest Page",1);
        viewsel = mSharedPreferences.getInt("viewsel",0);
        Log.i(LOG_TAG,"++ loadsetting viewsel="+viewsel);
        handmove = mSharedPreferences.getBoolean("handmove",false);
        screenlock = mSharedPreferences.getBoolean("screenlock",true);
        warningflag = mSharedPreferences.getBoolean("warningflag",true);
        nightmode = mSharedPreferences.getBoolean("nightmode",true);
        rotatelock = mSharedPreferences.getBoolean("rotatelock",false);
        vib=mSharedPreferences.getBoolean("vib",true); // Setting to vibrate default or not
        autoupdate = mSharedPreferences.getBoolean("autoupdate",true);
        timestring= mSharedPreferences.getString("timestring","08:00");
        // warningflag is true only until the first load, because it is stored as false at once and
        // the field is cleared too.
        if (warningflag==true){
            warningflag=false;
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("warningflag", warningflag);
            editor.commit();
        }
    }

    /**
     * commit writes synchronously, so the values are stored before this returns.
     */
    public void savesettings(){
        Log.i(LOG_TAG,"++ home fragment savesetting viewsel="+viewsel);
        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("viewsel", viewsel);

        editor.putInt("Latest Page", pagenumber);
        editor.commit();
    }

    /**
     * Kinds 1 and 2 read cevsenmeal, 3 reads cevsen_trans, and 0 or any other value reads
     * cevsen_twolines_perbab; the first stream is closed before another one is opened.
     */
    public String [] readtextfile(int kind)throws IOException {
        InputStream inputStream = getResources().openRawResource(R.raw.cevsen_twolines_perbab);
        if(kind==1){inputStream.close(); inputStream = getResources().openRawResource(R.raw.cevsenmeal);
        }else if (kind==2){inputStream.close(); inputStream = getResources().openRawResource(R.raw.cevsenmeal);
        }else if (kind==3){inputStream.close(); inputStream = getResources().openRawResource(R.raw.cevsen_trans);
        }else if (kind==0){inputStream.close(); inputStream = getResources().openRawResource(R.raw.cevsen_twolines_perbab);  }
        InputStreamReader inputreader = new InputStreamReader(inputStream, "UTF8");

        BufferedReader buffreader = new BufferedReader(inputreader);
        String str;
        int i=0;
        // At most 212 lines are kept, two per page for the 106 pages; extra lines are read and
        // dropped, and a shorter file leaves null entries at the end.
        int maxlines=212;
        String[] txt=new String[maxlines];
        while (( str = buffreader.readLine()) != null) {
            if(i<txt.length){
                txt[i]=str; }

            i++;
        }
        buffreader.close();
        return txt;
    }

    /**
     * split takes a regular expression, so the dot matches any single character between "<" and
     * "br>".
     */
    public String[] splittext(String txt){
        return txt.split("<.br>");
    }

    public String[] mixstrarr( String[] mealArr,String[] cevArr){

        // interleave: even slots from mealArr, odd slots from cevArr
        int len1 = mealArr.length;
        int len2 = cevArr.length;
        Log.d(LOG_TAG, "++ len1="+len1+" len2="+len2);
        // With 3 meal parts and 2 cev parts the result has 7 slots: m0, c0, m1, c1, m2 and then
        // two empty strings left from the fill.
        String destArr[] = new String[(mealArr.length+cevArr.length) + 2];// initilized with empty string;
        Arrays.fill(destArr, "");
        int len=(len1>len2)?len1:len2;
        for (int i=0;i<len;i++){
            if (i<mealArr.length){destArr[i*2]=mealArr[i];}
            if (i<cevArr.length){destArr[i*2+1]=cevArr[i];}
        }
        return destArr;
    }

    /**
     * Appends each string as its own line; odd indexes, which hold the cev parts from mixstrarr,
     * become black at 1.5 times the size, even indexes become gray, and empty slots add blank
     * lines.
     */
    public SpannableStringBuilder arr2spanAr(String[]lines){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int x=0; x<lines.length;x++){
            final SpannableString lineText = new SpannableString(lines[x]+"\n");
            if (MainActivity.modulo(x,2)==1){
                lineText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, lineText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                lineText.setSpan(new RelativeSizeSpan(1.5f), 0, lineText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (MainActivity.modulo(x,2)==0){
                lineText.setSpan(new ForegroundColorSpan(Color.GRAY), 0, lineText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);}


            builder.append(lineText);
        }
        Log.d(LOG_TAG, "converting to string celcel length="+lines.length);
        return builder;
    } //arrtoSpan  Builds Spannable to set textview,


    /**
     * Asks for a page number, prefilled with the displayed number, which is one less than
     * pagenumber.
     */
    public void myalertdialog(Context context){
        // get prompt.xml view

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set prompt.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = promptsView
                .findViewById(R.id.userInput);
        userInput.setText(String.valueOf(pagenumber-1));

        // set dialog message
        alertDialogBuilder
                .setTitle(getResources().getString(R.string.entr_order))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                try {
                                    // Input 0 gives pagenumber 1, the title page; input 200 gives
                                    // 201, which showpage clamps to 106; input that is not a
                                    // number leaves the page unchanged.
                                    pagenumber=Integer.parseInt(userInput.getText().toString())+1;
                                } catch (NumberFormatException e) {
                                    return;
                                }

                                showpage();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    /**
     * Static so that ReadingLogFragment can reuse it; nightmode true gives the cream background
     * and false gives white.
     */
    public static void setbackgroundcolor(View view, boolean nightmode){
        if (nightmode){
            view.setBackgroundColor(Color.rgb(210,200,126)); //cream colour
        }
        else{
            view.setBackgroundColor(Color.WHITE);}
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (rotatelock==true && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
        }else if(rotatelock==true && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
        }else{
        }

    }


    /*___________________________________________ ADMOB_________________________________________________________________ */

    public void setupads(){
        // Creates the interstitial, unmutes the music stream when it closes, and requests a first
        // ad if none is pending.
        mInterstitialAd = new InterstitialAd(this.getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                _unmuteSound();
            }
        });
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

    }

    private void showInterstitial() {
        // Shows only an ad that has finished loading; otherwise nothing happens and the sound
        // stays as it was.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // The music stream is muted for the ad and unmuted again by onAdClosed in setupads.
            _muteSound();
            mInterstitialAd.show();

        }
    }

    private void _unmuteSound() {
        AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private void _muteSound() {
        AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }


        /*________________________________________Detecting Hand Motion : Accelerometer______________________________*/
        //This part of the code detects hand motion on horizontal axe and turns page.
    public void onSensorChanged(SensorEvent event) {

        if (handmove&nonpauseflag){  //Hand motion on horizontal axe changes page.
            float x = event.values[0];
            float y = event.values[1];
            // Changes below NOISE count as zero; a page turns forward only when x dropped by more
            // than NOISE and the horizontal change beats the vertical, e.g. x going from 3 to -4
            // (drop 7) with y moving by 2 turns one page, while a rise in x never turns back.
            float deltaX = Math.abs(mLastX - x);
            float deltaY = Math.abs(mLastY - y);
            if (deltaX < NOISE) deltaX = 0;
            if (deltaY < NOISE) deltaY = 0;
            if ((deltaX > deltaY) && (mLastX-x)>NOISE) {
                pagenumber++;         showpage();
                SystemClock.sleep(100);  // keeps one motion from turning several pages
            }
            // The last reading is stored even when no page turns, so each event is compared with
            // the one just before it; before the first event both values start at 0.
            mLastX = x; mLastY = y;

        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
