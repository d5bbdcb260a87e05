/*
 * Holds one LiveData string, set to "Setting Fragment" on construction, which SettingFragment
 * observes through getText.
 */
package com.melvitro.cevsen.ui.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettingViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SettingViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Setting Fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
