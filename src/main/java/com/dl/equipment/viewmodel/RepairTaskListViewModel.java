/*
 * Keeps four Boolean signals, a general one and one each for accept, confirm and complete, each
 * created lazily on first get so observers and senders share one holder.
 */
package com.dl.equipment.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RepairTaskListViewModel extends ViewModel {
    private MutableLiveData<Boolean> refreshAccept;
    private MutableLiveData<Boolean> refreshConfirm;
    private MutableLiveData<Boolean> refreshComplete;
    private MutableLiveData<Boolean> refresh;

    public MutableLiveData<Boolean> getRefresh() {
        // Creating on first access means every caller gets the same holder until a setter swaps
        // it.
        if (refresh == null) {
            refresh = new MutableLiveData<>();
        }
        return refresh;
    }

    /**
     * Observers stay attached to the replaced holder and miss values set on the new one; passing
     * null makes the next get build a fresh, empty holder.
     */
    public void setRefresh(MutableLiveData<Boolean> refresh) {
        this.refresh = refresh;
    }

    public MutableLiveData<Boolean> getRefreshAccept() {
        if (refreshAccept == null) {
            refreshAccept = new MutableLiveData<>();
        }
        return refreshAccept;
    }

    public void setRefreshAccept(MutableLiveData<Boolean> refreshAccept) {
        this.refreshAccept = refreshAccept;
    }

    public MutableLiveData<Boolean> getRefreshConfirm() {
        if (refreshConfirm == null) {
            refreshConfirm = new MutableLiveData<>();
        }
        return refreshConfirm;
    }

    public void setRefreshConfirm(MutableLiveData<Boolean> refreshConfirm) {
        this.refreshConfirm = refreshConfirm;
    }

    public MutableLiveData<Boolean> getRefreshComplete() {
        if (refreshComplete == null) {
            refreshComplete = new MutableLiveData<>();
        }
        return refreshComplete;
    }

    public void setRefreshComplete(MutableLiveData<Boolean> refreshComplete) {
        this.refreshComplete = refreshComplete;
    }
}
