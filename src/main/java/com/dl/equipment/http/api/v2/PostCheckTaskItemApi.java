/*
 * Submits the item results of one check task. getBodyType selects a JSON body, so the nested
 * CheckTaskItemListBean list is serialized as an array rather than as flat form fields.
 * check_task_id is sent alongside the list.
 */
package com.dl.equipment.http.api.v2;

import com.dl.equipment.MyApplication;
import com.dl.equipment.bean.CheckTaskItemListBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class PostCheckTaskItemApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        // Unlike the sibling requests, the path is passed through MyApplication.configUrl before
        // it is returned.
        return MyApplication.configUrl("CheckTaskV2/PostCheckTaskItem");
    }

    private String check_task_id;

    public String getCheck_task_id() {
        return check_task_id;
    }

    public void setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
    }

    private List<CheckTaskItemListBean> check_task_item_list;

    public List<CheckTaskItemListBean> getCheck_task_item_list() {
        return check_task_item_list;
    }

    public void setCheck_task_item_list(List<CheckTaskItemListBean> check_task_item_list) {
        this.check_task_item_list = check_task_item_list;
    }

    /**
     * Without JSON the list field could not travel as structured data.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
