/*
 * Holds one task record as flat mutable fields, each with a public getter and setter that do no
 * validation, conversion or derivation. Times are kept as strings exactly as given, codes and
 * flags as ints, and each related template, customer, plan, equipment, location, fault, team or
 * user only by an id and sometimes a display name. No getter or setter reads or writes any field
 * but its own, so fields can be filled in any order and never change each other. Implementing
 * Serializable lets a whole task be written with Java serialization.
 */
package com.dl.equipment.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses one computed from the class shape;
 * adding, removing or retyping a field changes it, and tasks serialized earlier then fail to read
 * back with InvalidClassException. With no constructor declared, the implicit no-argument one
 * leaves every String null and every int 0 until it is set.
 */
public class TaskListBean implements Serializable {

    //租户id
    private String tenant_id;
    //ID
    private String check_task_id;
    //任务类型
    private int task_biz_type;
    //编号
    private String task_no;
    //名称
    private String task_name;
    //任务分类
    private String template_id;
    /**
     * The display name is stored apart from template_id and nothing keeps the two consistent, so
     * code that changes one must set the other itself; the same holds for every id and name pair
     * below.
     */
    private String template_name;
    //巡检单位
    private String customer_id;
    //计划id
    private String plan_id;
    //数据来源
    private int biz_data_source_type;
    //任务时间
    private String task_date_time;
    //计划开始时间
    private String plan_start_date_time;
    //计划结束时间
    private String plan_end_date_time;
    //实际开始时间
    private String start_date_time;
    //实际结束时间
    private String end_date_time;
    //设备id
    private String equipment_id;
    /**
     * Equipment name, file URL and class name sit beside equipment_id as plain copies; setting
     * equipment_id leaves them untouched.
     */
    private String equipment_name;
    /**
     * Kept as an unchecked string; nothing here verifies that it parses as a URL, so a reader must
     * handle null or malformed values.
     */
    private String equipment_file_url;
    private String equipment_class_name;
    //设备附件信息
    private String equipment_attachment_id;
    //巡检位置
    private String equipment_location_id;
    /**
     * Display name for equipment_location_id; like the other names it only reflects the last
     * setter call.
     */
    private String equipment_location_name;
    //巡检设备数量
    private int equipment_count;
    /**
     * Like equipment_count, a plain int that nothing recomputes; an unset count reads as 0, the
     * same as a real zero.
     */
    private int equipment_location_count;
    //设备目标类型
    private int target_type;
    //故障（缺陷）原因id
    private String fault_id;
    /**
     * fault_id, fault_name and fault_description are independent, so a name can be present while
     * the id is still null.
     */
    private String fault_name;
    //故障（缺陷）原因描述
    private String fault_description;
    //任务内容
    private String task_content;
    //分配模式
    private int dispatch_mode;
    //执行班组id
    private String owner_team_id;
    //执行班组名称
    private String owner_team_name;
    //执行人员id
    private String owner_user_id;
    //执行人员名称
    private String owner_user_name;
    //状态
    private int status;
    //状态描述
    private String status_desc;

    //延期申请状态
    private int apply_status;
    ///申请人id
    private String apply_user_id;
    ///申请人名称
    private String apply_user_name;
    ///申请人电话
    private String apply_user_phone;
    ///申请时间
    private String apply_date_time;
    ///申请意见
    private String apply_comments;

    //分派状态
    private int dispatch_status;
    //分派人id
    private String dispatch_user_id;
    //分派人名称
    private String dispatch_user_name;
    //分派时间
    private String dispatch_date_time;
    //分派意见
    private String dispatch_comments;
    //领取状态
    private int received_status;
    //领取人员id
    private String received_user_id;
    //领取人员名称
    private String received_user_name;
    //领取时间
    private String received_date_time;
    //领取意见
    private String received_comments;
    //完成状态
    private int completed_status;
    //完成人员id
    private String completed_user_id;
    //完成人名称
    private String completed_user_name;
    //完成时间
    private String completed_date_time;
    //完成意见
    private String completed_comments;
    //评价状态
    private int rated_status;
    //评价人员id
    private String rated_user_id;
    //评价人名称
    private String rated_user_name;
    //评价时间
    private String rated_date_time;
    //评价意见
    private String rated_comments;


    //附件信息
    private String attachment_id;
    //描述
    private String description;
    //创建人员
    private String created_user_id;
    //创建人员名称
    private String created_user_name;
    //创建时间
    private String created_date_time;
    //更新人员
    private String last_updated_user_id;
    //更新人员名称
    private String last_updated_user_name;
    //更新时间
    private String last_updated_date_time;
    /**
     * An int code with no constants or range check here; any int is accepted, and an unset value
     * reads as 0.
     */
    private int biz_action_type;
    /**
     * The current_is_allow_* fields are ints rather than booleans, one per action (dispatch,
     * redispatch, receive, complete, rate, edit); the bean never computes them from status or the
     * *_status fields, so they only hold whatever was last stored, and an unset flag reads as 0.
     */
    private int current_is_allow_dispatch;
    /**
     * Stored separately from current_is_allow_dispatch, so both, either or neither may be set at
     * once.
     */
    private int current_is_allow_redispatch;
    private int current_is_allow_receive;
    private int current_is_allow_complete;
    private int current_is_allow_rate;
    private int current_is_allow_edit;

    /**
     * Getters return the stored value directly and setters store the argument as is, null
     * included; Strings are immutable, so a caller cannot alter the task through a returned value.
     */
    public String getCheck_task_id() {
        return check_task_id;
    }

    public void setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getTask_no() {
        return task_no;
    }

    public void setTask_no(String task_no) {
        this.task_no = task_no;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    /**
     * Returns 0 when never set, since an int has no separate missing state; 0 from an unset field
     * and 0 from the source look the same.
     */
    public int getTask_biz_type() {
        return task_biz_type;
    }

    public void setTask_biz_type(int task_biz_type) {
        this.task_biz_type = task_biz_type;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public int getBiz_data_source_type() {
        return biz_data_source_type;
    }

    public void setBiz_data_source_type(int biz_data_source_type) {
        this.biz_data_source_type = biz_data_source_type;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getEquipment_location_id() {
        return equipment_location_id;
    }

    public void setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
    }

    public String getTask_date_time() {
        return task_date_time;
    }

    /**
     * Stored verbatim; no format is parsed or enforced, so comparing or sorting times requires the
     * caller to parse them.
     */
    public void setTask_date_time(String task_date_time) {
        this.task_date_time = task_date_time;
    }

    public String getPlan_start_date_time() {
        return plan_start_date_time;
    }

    /**
     * Nothing compares this with plan_end_date_time, so a start later than the end is accepted.
     */
    public void setPlan_start_date_time(String plan_start_date_time) {
        this.plan_start_date_time = plan_start_date_time;
    }

    public String getPlan_end_date_time() {
        return plan_end_date_time;
    }

    public void setPlan_end_date_time(String plan_end_date_time) {
        this.plan_end_date_time = plan_end_date_time;
    }

    public String getStart_date_time() {
        return start_date_time;
    }

    /**
     * Actual start and end are independent of the planned ones; setting either leaves the plan
     * fields unchanged.
     */
    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }

    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    public String getFault_id() {
        return fault_id;
    }

    public void setFault_id(String fault_id) {
        this.fault_id = fault_id;
    }

    public String getFault_description() {
        return fault_description;
    }

    public void setFault_description(String fault_description) {
        this.fault_description = fault_description;
    }

    public String getTask_content() {
        return task_content;
    }

    public void setTask_content(String task_content) {
        this.task_content = task_content;
    }

    public int getDispatch_mode() {
        return dispatch_mode;
    }

    public void setDispatch_mode(int dispatch_mode) {
        this.dispatch_mode = dispatch_mode;
    }

    public String getOwner_team_id() {
        return owner_team_id;
    }

    public void setOwner_team_id(String owner_team_id) {
        this.owner_team_id = owner_team_id;
    }

    public String getOwner_team_name() {
        return owner_team_name;
    }

    public void setOwner_team_name(String owner_team_name) {
        this.owner_team_name = owner_team_name;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public String getOwner_user_name() {
        return owner_user_name;
    }

    public void setOwner_user_name(String owner_user_name) {
        this.owner_user_name = owner_user_name;
    }

    /**
     * First of six apply_* fields describing one application; the status int is separate from the
     * five detail fields, so a status can be set while user, phone, time and comments are still
     * null.
     */
    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public String getApply_user_id() {
        return apply_user_id;
    }

    public void setApply_user_id(String apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getApply_user_phone() {
        return apply_user_phone;
    }

    public void setApply_user_phone(String apply_user_phone) {
        this.apply_user_phone = apply_user_phone;
    }

    public String getApply_date_time() {
        return apply_date_time;
    }

    public void setApply_date_time(String apply_date_time) {
        this.apply_date_time = apply_date_time;
    }

    public String getApply_comments() {
        return apply_comments;
    }

    public void setApply_comments(String apply_comments) {
        this.apply_comments = apply_comments;
    }

    /**
     * The dispatch, received, completed and rated groups each repeat one shape: a status int plus
     * user id, user name, date-time and comments. No setter moves the task from one stage to the
     * next or changes status.
     */
    public int getDispatch_status() {
        return dispatch_status;
    }

    public void setDispatch_status(int dispatch_status) {
        this.dispatch_status = dispatch_status;
    }

    public String getDispatch_user_id() {
        return dispatch_user_id;
    }

    public void setDispatch_user_id(String dispatch_user_id) {
        this.dispatch_user_id = dispatch_user_id;
    }

    public String getDispatch_user_name() {
        return dispatch_user_name;
    }

    public void setDispatch_user_name(String dispatch_user_name) {
        this.dispatch_user_name = dispatch_user_name;
    }

    public String getDispatch_date_time() {
        return dispatch_date_time;
    }

    public void setDispatch_date_time(String dispatch_date_time) {
        this.dispatch_date_time = dispatch_date_time;
    }

    public String getDispatch_comments() {
        return dispatch_comments;
    }

    public void setDispatch_comments(String dispatch_comments) {
        this.dispatch_comments = dispatch_comments;
    }

    public int getReceived_status() {
        return received_status;
    }

    /**
     * Setting received_status does not fill received_user_id, name or time; each must be set on
     * its own.
     */
    public void setReceived_status(int received_status) {
        this.received_status = received_status;
    }

    public String getReceived_user_id() {
        return received_user_id;
    }

    public void setReceived_user_id(String received_user_id) {
        this.received_user_id = received_user_id;
    }

    public String getReceived_user_name() {
        return received_user_name;
    }

    public void setReceived_user_name(String received_user_name) {
        this.received_user_name = received_user_name;
    }

    public String getReceived_date_time() {
        return received_date_time;
    }

    public void setReceived_date_time(String received_date_time) {
        this.received_date_time = received_date_time;
    }

    public String getReceived_comments() {
        return received_comments;
    }

    public void setReceived_comments(String received_comments) {
        this.received_comments = received_comments;
    }

    public int getCompleted_status() {
        return completed_status;
    }

    /**
     * Independent of status and of the other stage status ints; for example setCompleted_status(1)
     * leaves received_status and status as they were.
     */
    public void setCompleted_status(int completed_status) {
        this.completed_status = completed_status;
    }

    public String getCompleted_user_id() {
        return completed_user_id;
    }

    public void setCompleted_user_id(String completed_user_id) {
        this.completed_user_id = completed_user_id;
    }

    public String getCompleted_user_name() {
        return completed_user_name;
    }

    public void setCompleted_user_name(String completed_user_name) {
        this.completed_user_name = completed_user_name;
    }

    public String getCompleted_date_time() {
        return completed_date_time;
    }

    public void setCompleted_date_time(String completed_date_time) {
        this.completed_date_time = completed_date_time;
    }

    public String getCompleted_comments() {
        return completed_comments;
    }

    public void setCompleted_comments(String completed_comments) {
        this.completed_comments = completed_comments;
    }

    public int getRated_status() {
        return rated_status;
    }

    /**
     * Last stage group; like the others it holds only what the caller sets, with 0 for an unset
     * status.
     */
    public void setRated_status(int rated_status) {
        this.rated_status = rated_status;
    }

    public String getRated_user_id() {
        return rated_user_id;
    }

    public void setRated_user_id(String rated_user_id) {
        this.rated_user_id = rated_user_id;
    }

    public String getRated_user_name() {
        return rated_user_name;
    }

    public void setRated_user_name(String rated_user_name) {
        this.rated_user_name = rated_user_name;
    }

    public String getRated_date_time() {
        return rated_date_time;
    }

    public void setRated_date_time(String rated_date_time) {
        this.rated_date_time = rated_date_time;
    }

    public String getRated_comments() {
        return rated_comments;
    }

    public void setRated_comments(String rated_comments) {
        this.rated_comments = rated_comments;
    }

    /**
     * Task-level attachment reference, kept apart from equipment_attachment_id; the two never copy
     * into each other.
     */
    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The overall status is stored apart from status_desc and the per-stage status ints; for
     * example setStatus(2) leaves status_desc holding its earlier text, so both must be set
     * together to stay in step.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    /**
     * Created and last-updated audit fields are plain values; no setter stamps them, so
     * last_updated_* changes only when a caller sets it.
     */
    public String getCreated_user_id() {
        return created_user_id;
    }

    public void setCreated_user_id(String created_user_id) {
        this.created_user_id = created_user_id;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getCreated_date_time() {
        return created_date_time;
    }

    public void setCreated_date_time(String created_date_time) {
        this.created_date_time = created_date_time;
    }

    public String getLast_updated_user_id() {
        return last_updated_user_id;
    }

    public void setLast_updated_user_id(String last_updated_user_id) {
        this.last_updated_user_id = last_updated_user_id;
    }

    public String getLast_updated_user_name() {
        return last_updated_user_name;
    }

    public void setLast_updated_user_name(String last_updated_user_name) {
        this.last_updated_user_name = last_updated_user_name;
    }

    public String getLast_updated_date_time() {
        return last_updated_date_time;
    }

    /**
     * Like the other times, stored as given with no check that it is not earlier than
     * created_date_time.
     */
    public void setLast_updated_date_time(String last_updated_date_time) {
        this.last_updated_date_time = last_updated_date_time;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    /**
     * Kept apart from equipment_id and attachment_id; setting any one of them leaves the others
     * untouched.
     */
    public String getEquipment_attachment_id() {
        return equipment_attachment_id;
    }

    public void setEquipment_attachment_id(String equipment_attachment_id) {
        this.equipment_attachment_id = equipment_attachment_id;
    }

    public String getEquipment_file_url() {
        return equipment_file_url;
    }

    public void setEquipment_file_url(String equipment_file_url) {
        this.equipment_file_url = equipment_file_url;
    }

    public String getEquipment_class_name() {
        return equipment_class_name;
    }

    public void setEquipment_class_name(String equipment_class_name) {
        this.equipment_class_name = equipment_class_name;
    }

    public String getEquipment_location_name() {
        return equipment_location_name;
    }

    public void setEquipment_location_name(String equipment_location_name) {
        this.equipment_location_name = equipment_location_name;
    }

    /**
     * Returns the stored count as given; no method counts anything, so the value is whatever was
     * last set, negative included.
     */
    public int getEquipment_count() {
        return equipment_count;
    }

    public void setEquipment_count(int equipment_count) {
        this.equipment_count = equipment_count;
    }

    public int getEquipment_location_count() {
        return equipment_location_count;
    }

    public void setEquipment_location_count(int equipment_location_count) {
        this.equipment_location_count = equipment_location_count;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getFault_name() {
        return fault_name;
    }

    public void setFault_name(String fault_name) {
        this.fault_name = fault_name;
    }

    public int getBiz_action_type() {
        return biz_action_type;
    }

    /**
     * Accepts any int; the bean defines no allowed values for this code.
     */
    public void setBiz_action_type(int biz_action_type) {
        this.biz_action_type = biz_action_type;
    }

    /**
     * No boolean accessor exists, so a caller reads the raw int and must apply its own rule for
     * which values mean allowed.
     */
    public int getCurrent_is_allow_dispatch() {
        return current_is_allow_dispatch;
    }

    public void setCurrent_is_allow_dispatch(int current_is_allow_dispatch) {
        this.current_is_allow_dispatch = current_is_allow_dispatch;
    }

    public int getCurrent_is_allow_redispatch() {
        return current_is_allow_redispatch;
    }

    public void setCurrent_is_allow_redispatch(int current_is_allow_redispatch) {
        this.current_is_allow_redispatch = current_is_allow_redispatch;
    }

    public int getCurrent_is_allow_receive() {
        return current_is_allow_receive;
    }

    public void setCurrent_is_allow_receive(int current_is_allow_receive) {
        this.current_is_allow_receive = current_is_allow_receive;
    }

    public int getCurrent_is_allow_complete() {
        return current_is_allow_complete;
    }

    public void setCurrent_is_allow_complete(int current_is_allow_complete) {
        this.current_is_allow_complete = current_is_allow_complete;
    }

    public int getCurrent_is_allow_rate() {
        return current_is_allow_rate;
    }

    public void setCurrent_is_allow_rate(int current_is_allow_rate) {
        this.current_is_allow_rate = current_is_allow_rate;
    }

    public int getCurrent_is_allow_edit() {
        return current_is_allow_edit;
    }

    /**
     * Accepts any int, not only 0 or 1; nothing here rejects other values.
     */
    public void setCurrent_is_allow_edit(int current_is_allow_edit) {
        this.current_is_allow_edit = current_is_allow_edit;
    }
}
