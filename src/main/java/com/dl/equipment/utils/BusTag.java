/*
 * Collects string constants used as tags, grouped by feature: login, payment, selection pickers
 * and list refreshes. They are compile-time constants, so each use is copied into the calling
 * class as text. Two constants with equal text, such as LOGIN_WECHAT and TAG_LOGIN_WECHAT,
 * therefore cannot be told apart wherever tags are compared by value.
 */
package com.dl.equipment.utils;

/**
 * Holds only static constants and no state. Changing a value takes effect in other classes only
 * after they are recompiled, since the constant text is inlined there.
 */
public class BusTag {

    /**
     * Tag text is lower-case words joined by underscores. A new tag needs text that no other
     * constant here uses, or the two names become the same tag.
     */
    public static final String NEED_GET_INFO = "get_userinfo";
    public static final String LOGIN_STATUS = "login";
    /**
     * The two payment tags share the pay_ prefix and differ only in the channel suffix.
     */
    public static final String PAY_WECHAT = "pay_wechat";
    public static final String PAY_ALIPAY = "pay_alipay";

    //微信登陆
    public static final String LOGIN_WECHAT = "login_wechat";


    //材质分类选择
    public static final String MATERIAL_CLASSIFY_SELECT = "material_classify_select";

    //出入库用到的
    public static final String MATERIAL_SELECT = "material_select";
    /**
     * Together with the lines above and below, these tags are for the selection steps of stock in
     * and out. Each one ends in _select, while the refresh tags further down end in _refresh.
     */
    public static final String MATERIAL_UNIT_SELECT = "material_unit_select";
    public static final String WAREHOUSE_SELECT = "warehouse_select";
    /**
     * SUPPLIER_SELECT and CUSTOMER_SELECT are picker tags. SUPPLIER_REFRESH and CUSTOMER_REFRESH,
     * further down, are separate tags for reloading those lists.
     */
    public static final String SUPPLIER_SELECT = "supplier_select";//供应商选择
    public static final String CUSTOMER_SELECT = "customer_select";//客户选择

    //刷新首页
    public static final String TAG_HOME_INDEX_REFRESH = "home_index_refresh";

    //刷新设备添加
    public static final String TAG_EQUIPMENT_ADD_REFRESH = "equipment_add_refresh";

    //刷新组织列表
    public static final String TAG_ORG_REFRESH = "org_refresh";

    //刷新组织成员列表
    public static final String TAG_ORG_USER_REFRESH = "org_user_refresh";
    //刷新组织成员审核列表
    public static final String TAG_ORG_USER_AUDIT_REFRESH = "org_user_audit_refresh";

    //刷新点检方案列表
    public static final String TAG_INSPECTION_SCHEME_REFRESH = "inspection_scheme_refresh";
    //方案关联项目
    public static final String TAG_INSPECTION_SCHEME_ITEM_ADD = "inspection_scheme_item_add";

    //点检项选择
    public static final String TAG_INSPECTION_ITEM = "inspection_item_add";

    //刷新维修计划列表
    public static final String TAG_PLAN_REFRESH = "repair_plan_refresh";


    //刷新任务列表
    public static final String TAG_TASK_REFRESH = "task_refresh";



    //刷新维修单列表
    public static final String TAG_REPAIR_TASK_REFRESH = "repair_task_refresh";


    //刷新维修工单列表 我接受的
    public static final String TAG_REPAIR_TASK_ACCEPT_REFRESH = "repair_task_accept_refresh";


    //刷新维修工单列表 待确认
    public static final String TAG_REPAIR_TASK_CONFIRM_REFRESH = "repair_task_confirm_refresh";
    //刷新维修工单列表 已完成
    public static final String TAG_REPAIR_TASK_COMPLETE_REFRESH = "repair_task_complete_refresh";


    //维修性添加

    public static final String TAG_REPAIR_EQUIPMENT_ADD = "repair_equipment_add";



    //计划设备列表

    public static final String TAG_INSPECTION_PLAN_EQUIPMENT_ADD = "inspection_plan_equipment_add";



    //微信登录
    public static final String TAG_LOGIN_WECHAT = "login_wechat";

    //刷新客户
    public static final String CUSTOMER_REFRESH = "customer_refresh";
    //刷新供应商
    public static final String SUPPLIER_REFRESH = "supplier_refresh";
    //刷新物料
    public static final String MATERIAL_REFRESH = "material_refresh";
    //刷新仓库
    public static final String WAREHOUSE_REFRESH = "warehouse_refresh";
    //刷新入库单
    public static final String WMS_BILL_IN_REFRESH = "wms_bill_in_refresh";

    //刷新期初库存
    public static final String INIT_QUANTITY_WAREHOUSE = "init_quantity_warehouse";

    //扫码结果
    public static final String SCAN_RESULT = "scan_result";

}
