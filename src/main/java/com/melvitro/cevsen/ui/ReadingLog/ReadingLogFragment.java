/*
 * Lists the nine bookmark entries that HomeFragment.savepage stores under the keys saved1 to
 * saved9 in the shared preferences ring, newest first, one per text view. It then applies the
 * saved font size to those views and the title, and sets the background colour through
 * HomeFragment.setbackgroundcolor using the nightmode preference.
 */
package com.melvitro.cevsen.ui.ReadingLog;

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

public class ReadingLogFragment extends Fragment implements View.OnClickListener {
    private String LOG_TAG = "Readinglog";
    private ReadingLogViewModel readinglogViewModel;
    private int cursor;
    /**
     * One text view per ring slot, filled in order from the newest entry to the oldest.
     */
    int[] ids= new int[]{R.id.textView1,R.id.textView2,R.id.textView3,R.id.textView4,R.id.textView5,R.id.textView6,R.id.textView7,R.id.textView8,R.id.textView9};
    private TextView textx;
    private int fontsize;
    private Boolean nightmode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        readinglogViewModel =
                ViewModelProviders.of(this).get(ReadingLogViewModel.class);
        View root = inflater.inflate(R.layout.fragment_readinglog, container, false);
        readinglogViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // the view model text is not shown here
            }
        });

        SharedPreferences mSharedPreferences = getActivity().getSharedPreferences(HomeFragment.PREFS_NAME, Context.MODE_PRIVATE);
        // cursor is the slot number savepage wrote last; it is 1 when nothing has been saved yet.
        cursor=mSharedPreferences.getInt("cursor",1);
        fontsize=mSharedPreferences.getInt("fontsize",20);
        int index;
        // list the saved entries newest first, walking back from the cursor
        for (int i = 1; i <= 9; i++) {
            // With cursor 4 and modulo as a non-negative remainder, i=1 gives index 3 (key saved4,
            // the newest), i=4 gives 0 (saved1) and i=5 gives 8 (saved9), so the walk wraps around
            // the ring.
            index=MainActivity.modulo(cursor-i,9);
            // Slots never written read as empty strings, so their text views show nothing.
            String str=mSharedPreferences.getString("saved"+(index+1),"");
            textx = root.findViewById(ids[i-1]);
            textx.setText(str);
            textx.setTextSize(fontsize);
        }
        TextView textviewtitle=root.findViewById(R.id.TextViewtitle);
        textviewtitle.setTextSize(fontsize);
        nightmode=mSharedPreferences.getBoolean("nightmode",false);

        HomeFragment.setbackgroundcolor(root,nightmode);
        return root;
    }

        @Override
        public void onClick(View v){

        }

    }
