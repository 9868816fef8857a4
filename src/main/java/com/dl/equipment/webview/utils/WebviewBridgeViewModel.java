/*
 * Passes a JSON request about showing or hiding the webview title to observers; the setter uses
 * postValue, so any thread may call it, and observers receive it later on the main thread.
 */
package com.dl.equipment.webview.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

public class WebviewBridgeViewModel extends ViewModel {

    private final UnPeekLiveData<JSONObject> showOrHideTitile = new UnPeekLiveData<>();

    public LiveData<JSONObject> getWebviewTitleData() {
        return showOrHideTitile;
    }

    public void setShowOrHideTitile(JSONObject paramData) {
        showOrHideTitile.postValue(paramData);
    }

}
