/*
 * Holds repair task details in one observable holder, created lazily so the getter never returns
 * null.
 */
package com.dl.equipment.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dl.equipment.bean.RepairTaskDetailsBean;

public class RepairTaskDetailsViewModel extends ViewModel {
    private MutableLiveData<RepairTaskDetailsBean> repairTaskDetailsBean;

    public MutableLiveData<RepairTaskDetailsBean> getRepairTaskDetailsBean() {
        if (repairTaskDetailsBean == null) {
            repairTaskDetailsBean = new MutableLiveData<>();
        }
        return repairTaskDetailsBean;
    }

    /**
     * Observers of the old holder are not moved over and will miss values set on this one; passing
     * null makes the next get build a fresh, empty holder.
     */
    public void setRepairTaskDetailsBean(MutableLiveData<RepairTaskDetailsBean> repairTaskDetailsBean) {
        this.repairTaskDetailsBean = repairTaskDetailsBean;
    }
}
