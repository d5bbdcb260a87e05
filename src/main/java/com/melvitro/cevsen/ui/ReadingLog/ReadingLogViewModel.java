/*
 * Holds one fixed string as observable LiveData, set in the constructor; ReadingLogFragment
 * observes it but does not display it.
 */
package com.melvitro.cevsen.ui.ReadingLog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ReadingLogViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ReadingLogViewModel() {
        mText = new MutableLiveData<>();

        mText.setValue("This is reading log fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }

}
