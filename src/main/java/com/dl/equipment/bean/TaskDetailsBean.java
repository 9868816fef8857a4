/*
 * Holds the details of one task as a flat set of mutable fields, each paired with a getter and a
 * setter, plus a list of TaskDetailsItemBean entries reached through item_list. Every setter
 * stores its argument as given and every getter returns the stored value or reference, so no
 * method checks, converts or copies anything. Int fields read as 0 until set, and String and List
 * fields read as null. The class declares no constructor, so Java supplies a public no-argument
 * one, and callers can fill an instance field by field in any order.
 */
package com.dl.equipment.bean;

import java.util.List;

/**
 * Accessor names keep the field's underscores and lowercase, for example getTask_no for task_no,
 * so code that pairs accessors by bean naming rules finds exactly one property per field.
 */
public class TaskDetailsBean {

    /**
     * Held apart from description and fault_description; the three are set and read independently,
     * and nothing copies one into another.
     */
    private String task_content;
    private String fault_name;
    /**
     * Kept separate from task_no and task_name; no code here derives one from another, so each
     * must be filled on its own.
     */
    private String check_task_id;
    /**
     * TaskDetailsItemBean.ItemControlDataSourceList has a field with the same name, and nothing
     * here keeps the two equal.
     */
    private String tenant_id;
    private String task_no;
    private String task_name;
    /**
     * Stored as a raw int code with no range check, so any value, including a negative one, is
     * accepted; an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int task_biz_type;
    private String plan_id;
    private String customer_id;
    private String template_id;
    private String template_name;
    /**
     * Like task_biz_type and target_type, this is an unchecked int code that defaults to 0.
     */
    private int biz_data_source_type;
    /**
     * Date-times in this class are plain Strings, not parsed types, so no format is enforced, and
     * comparing two of them compares text rather than instants.
     */
    private String created_date_time;
    private int target_type;
    /**
     * The equipment id, name, number, class and location fields are all independent Strings;
     * setting an id never updates the matching name, so a caller changing one must change both.
     */
    private String equipment_id;
    private String equipment_name;
    private String equipment_no;
    private String equipment_class_id;
    private String equipment_class_name;
    /**
     * Stored as a plain String with no URL parsing or validation.
     */
    private String equipment_file_url;
    private String equipment_location_id;
    private String equipment_location_name;
    /**
     * Kept as text; the int fields after it are not computed from it.
     */
    private String task_date_time;
    /**
     * This field and every int field after it, through quarter, are set one at a time; nothing
     * derives them from task_date_time or from each other, so a caller changing one must update
     * the others itself.
     */
    private int y_m_d_h_m;
    private int y_m_d_h;
    private int y_m_d;
    /**
     * Plain int storage with default 0, read and written only through getY and setY.
     */
    private int y;
    private int m;
    private int d;
    private int h;
    private int minute;
    private int week;
    private int week_index;
    private int quarter;
    /**
     * The planned start and end are held apart from start_date_time and end_date_time, and no
     * method checks that an end comes after its start.
     */
    private String plan_start_date_time;
    private String plan_end_date_time;
    private String start_date_time;
    private String end_date_time;
    /**
     * fault_id, fault_name, service_level and fault_description are separate fields with no link
     * enforced between an id and its name or text.
     */
    private String fault_id;
    private String service_level;
    private String fault_description;
    /**
     * An unchecked int code that defaults to 0, like the other int codes here.
     */
    private int dispatch_mode;
    /**
     * The owner team and owner user each have an id and a name set separately; nothing resolves a
     * name from its id.
     */
    private String owner_team_id;
    private String owner_team_name;
    private String owner_user_id;
    private String owner_user_name;
    /**
     * Each stage from apply through rated follows one pattern: an int status plus a user id, user
     * name, date-time and comments; setting one stage's fields never touches another stage's.
     */
    private int apply_status;
    private String apply_user_id;
    private String apply_user_name;
    /**
     * The only phone field in the class, so only the apply stage carries one.
     */
    private String apply_user_phone;
    private String apply_date_time;
    private String apply_comments;
    /**
     * Dispatch-stage fields; like every stage status, this int reads as 0 until set.
     */
    private int dispatch_status;
    private String dispatch_user_id;
    private String dispatch_user_name;
    private String dispatch_date_time;
    private String dispatch_comments;
    /**
     * Received-stage fields, following the same status, user, time and comments pattern.
     */
    private int received_status;
    private String received_user_id;
    private String received_user_name;
    private String received_date_time;
    private String received_comments;
    /**
     * The completed-stage fields are split: completed_status and completed_user_id are declared
     * here, and completed_user_name and the rest after the accessors below. Java allows fields
     * anywhere in a class body, so the split has no effect at run time.
     */
    private int completed_status;
    private String completed_user_id;

    /**
     * These accessors come before the main accessor block; member order in a class has no effect
     * on behaviour.
     */
    public String getFault_name() {
        return fault_name;
    }

    public void setFault_name(String fault_name) {
        this.fault_name = fault_name;
    }

    public String getCheck_task_id() {
        return check_task_id;
    }

    public void setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
    }

    /**
     * Reads a field that is declared further down; instance fields are in scope throughout the
     * class body, so this compiles and behaves like any other getter.
     */
    public String getCompleted_user_name() {
        return completed_user_name;
    }

    public void setCompleted_user_name(String completed_user_name) {
        this.completed_user_name = completed_user_name;
    }

    /**
     * Completes the completed stage and begins the rated stage, both using the same per-stage
     * field pattern.
     */
    private String completed_user_name;
    private String completed_date_time;
    private String completed_comments;
    private int rated_status;
    private String rated_user_id;
    private String rated_user_name;
    private String rated_date_time;
    private String rated_comments;
    /**
     * A single attachment id held next to attachment_list; nothing here keeps it consistent with
     * the list's contents.
     */
    private String attachment_id;
    private String description;
    /**
     * status and status_desc are set separately, so the text is not derived from the int, and a
     * caller changing one must change the other.
     */
    private int status;
    private String status_desc;
    private String created_user_id;
    private String created_user_name;

    /**
     * These permission-like values are ints, not booleans, so any int passes through unchecked; an
     * unset one reads as 0.
     */
    private int current_is_allow_dispatch;
    private int current_is_allow_redispatch;
    private int current_is_allow_receive;
    private int current_is_allow_complete;
    private int current_is_allow_rate;
    /**
     * The wildcard element type lets any List be stored, but code using the getter can read
     * elements only as Object and cannot add anything except null.
     */
    private List<?> attachment_list;
    /**
     * Null until setItem_list is called; there is no empty-list default.
     */
    private List<TaskDetailsItemBean> item_list;

    public String getTask_content() {
        return task_content;
    }

    public void setTask_content(String task_content) {
        this.task_content = task_content;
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

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public int getBiz_data_source_type() {
        return biz_data_source_type;
    }

    public void setBiz_data_source_type(int biz_data_source_type) {
        this.biz_data_source_type = biz_data_source_type;
    }

    public String getCreated_date_time() {
        return created_date_time;
    }

    public void setCreated_date_time(String created_date_time) {
        this.created_date_time = created_date_time;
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

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getEquipment_no() {
        return equipment_no;
    }

    public void setEquipment_no(String equipment_no) {
        this.equipment_no = equipment_no;
    }

    public String getEquipment_class_id() {
        return equipment_class_id;
    }

    public void setEquipment_class_id(String equipment_class_id) {
        this.equipment_class_id = equipment_class_id;
    }

    public String getEquipment_class_name() {
        return equipment_class_name;
    }

    public void setEquipment_class_name(String equipment_class_name) {
        this.equipment_class_name = equipment_class_name;
    }

    public String getEquipment_file_url() {
        return equipment_file_url;
    }

    public void setEquipment_file_url(String equipment_file_url) {
        this.equipment_file_url = equipment_file_url;
    }

    public String getEquipment_location_id() {
        return equipment_location_id;
    }

    public void setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
    }

    public String getEquipment_location_name() {
        return equipment_location_name;
    }

    public void setEquipment_location_name(String equipment_location_name) {
        this.equipment_location_name = equipment_location_name;
    }

    public String getTask_date_time() {
        return task_date_time;
    }

    public void setTask_date_time(String task_date_time) {
        this.task_date_time = task_date_time;
    }

    public int getY_m_d_h_m() {
        return y_m_d_h_m;
    }

    public void setY_m_d_h_m(int y_m_d_h_m) {
        this.y_m_d_h_m = y_m_d_h_m;
    }

    public int getY_m_d_h() {
        return y_m_d_h;
    }

    public void setY_m_d_h(int y_m_d_h) {
        this.y_m_d_h = y_m_d_h;
    }

    public int getY_m_d() {
        return y_m_d;
    }

    public void setY_m_d(int y_m_d) {
        this.y_m_d = y_m_d;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWeek_index() {
        return week_index;
    }

    public void setWeek_index(int week_index) {
        this.week_index = week_index;
    }

    public int getQuarter() {
        return quarter;
    }

    public void setQuarter(int quarter) {
        this.quarter = quarter;
    }

    public String getPlan_start_date_time() {
        return plan_start_date_time;
    }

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

    public void setCompleted_status(int completed_status) {
        this.completed_status = completed_status;
    }

    public String getCompleted_user_id() {
        return completed_user_id;
    }

    public void setCompleted_user_id(String completed_user_id) {
        this.completed_user_id = completed_user_id;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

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

    /**
     * Returns the stored reference itself, so changes made through it appear in this bean.
     */
    public List<?> getAttachment_list() {
        return attachment_list;
    }

    /**
     * Accepts a List of any element type and keeps the reference; later changes to the caller's
     * list appear here as well.
     */
    public void setAttachment_list(List<?> attachment_list) {
        this.attachment_list = attachment_list;
    }

    /**
     * May return null if the list was never set, so callers that iterate should check for null
     * first.
     */
    public List<TaskDetailsItemBean> getItem_list() {
        return item_list;
    }

    /**
     * Stores the caller's list reference without copying; changes the caller makes afterwards are
     * visible through getItem_list.
     */
    public void setItem_list(List<TaskDetailsItemBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * Accessors for service_level sit at the end of the class, away from the field declared among
     * the fault fields; the placement has no effect.
     */
    public String getService_level() {
        return service_level;
    }

    public void setService_level(String service_level) {
        this.service_level = service_level;
    }
}
