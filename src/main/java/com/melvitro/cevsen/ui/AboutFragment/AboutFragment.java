/*
 * Shows the about screen. It fills the title with the version name from
 * MainActivity.getVersionInfo, fills the first three text views with the about text, the help text
 * and a store link, and sets the background colours through HomeFragment.setbackgroundcolor from
 * the stored nightmode flag. The settings come from the same MyPrefsFile that MainActivity reads.
 * The layout used is fragment_readinglog.
 */
package com.melvitro.cevsen.ui.AboutFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.melvitro.cevsen.MainActivity;
import com.melvitro.cevsen.R;
import com.melvitro.cevsen.ui.home.HomeFragment;

public class AboutFragment extends Fragment implements View.OnClickListener {
    private AboutViewModel aboutViewModel;
    private String LOG_TAG = "Readinglog";
    private TextView textx;
    private int fontsize;
    private Boolean nightmode;
    private int cursor;
    int[] ids = {R.id.textView1,R.id.textView2,R.id.textView3,R.id.textView4,R.id.textView5,R.id.textView6,R.id.textView7,R.id.textView8,R.id.textView9};
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        aboutViewModel =
                ViewModelProviders.of(this).get(AboutViewModel.class);
        View root = inflater.inflate(R.layout.fragment_readinglog, container, false);

        // Tied to the view lifecycle, so the empty observer is removed when the view is destroyed
        // rather than when the fragment is.
        aboutViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

            }
        });
        // onCreateView runs only while the fragment is attached, so getActivity returns the host
        // here.
        SharedPreferences settings = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        fontsize = settings.getInt("fontsize", 20);
        String versionname=MainActivity.getVersionInfo(getActivity());
        ((TextView)root.findViewById(R.id.TextViewtitle)).setText("Version "+versionname);
        ((TextView)root.findViewById(R.id.textView1)).setText(getResources().getString(R.string.about_body1));
        ((TextView)root.findViewById(R.id.textView2)).setText(getResources().getString(R.string.help_body1));
        ((TextView)root.findViewById(R.id.textView3)).setText("http://play.google.com/store/apps/developer?id=SampleDev");
        // Defaults to false, so day colours are used until a night-mode value has been saved.
        nightmode = settings.getBoolean("nightmode", false);
        HomeFragment.setbackgroundcolor(root,nightmode);
        return root;
    }

    @Override
    public void onClick(View v) {
    }
}
