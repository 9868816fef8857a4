/*
 * Holds two Boolean LiveData signals, one for index refresh and one for info refresh. Each getter
 * creates its LiveData on first call, so observers and posters that use the getter share one
 * instance.
 */
package com.dl.equipment.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
    private MutableLiveData<Boolean> indexRefresh;
    private MutableLiveData<Boolean> infoRefresh;

    public MutableLiveData<Boolean> getIndexRefresh() {
        if (indexRefresh == null) {
            indexRefresh = new MutableLiveData<>();
        }
        return indexRefresh;
    }

    /**
     * Replacing the instance leaves observers on the old LiveData attached to it, so they no
     * longer see values posted to the new one; the same holds for the info setter.
     */
    public void setIndexRefresh(MutableLiveData<Boolean> indexRefresh) {
        this.indexRefresh = indexRefresh;
    }

    public MutableLiveData<Boolean> getInfoRefresh() {
        if (infoRefresh == null) {
            infoRefresh = new MutableLiveData<>();
        }
        return infoRefresh;
    }

    public void setInfoRefresh(MutableLiveData<Boolean> infoRefresh) {
        this.infoRefresh = infoRefresh;
    }
}
