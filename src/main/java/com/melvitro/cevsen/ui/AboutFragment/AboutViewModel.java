/*
 * Holds one text value in LiveData, set once in the constructor; getText hands it out as read-only
 * LiveData for observers.
 */
package com.melvitro.cevsen.ui.AboutFragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AboutViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public AboutViewModel() {
        // setValue must run on the main thread.
        mText = new MutableLiveData<>();
        mText.setValue("This is reading log fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
