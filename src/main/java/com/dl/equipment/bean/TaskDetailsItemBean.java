/*
 * Holds one entry of a task's item list: identifying Strings, int codes, check-result fields, and
 * a list of nested ItemControlDataSourceList rows, each field with its own getter and setter. As
 * in TaskDetailsBean, setters store values as given and getters return the same values or list
 * references without checks or copies. Int fields read as 0 and object fields as null until they
 * are set.
 */
package com.dl.equipment.bean;

import java.util.List;

/**
 * Instances are the element type of TaskDetailsBean's item_list, and callers fill them field by
 * field through the no-argument constructor that Java supplies.
 */
public class TaskDetailsItemBean {

    private String check_task_item_id;
    private String item_id;
    private String part;
    private String item_content;
    private String unit;
    /**
     * Stored as an int rather than a boolean, so any value is accepted; it reads as 0 until set.
     */
    private int is_must_take_photo;
    /**
     * control_type and default_val are plain Strings with no checking between them; nothing here
     * interprets either one.
     */
    private String control_type;
    private String default_val;
    /**
     * check_result, check_result_content and check_result_val are three separate fields, and none
     * is derived from another, so a caller that updates one must keep the others in step.
     */
    private int check_result;
    private String check_result_content;
    private int check_result_val;
    private String check_user_id;
    private String check_user_name;
    /**
     * Kept as text with no format enforced, like last_updated_date_time.
     */
    private String check_date_time;
    private String check_comments;
    private String attachment_id;
    /**
     * Stored only; nothing here sorts by it, so any code that displays items in order must sort
     * them itself.
     */
    private int display_order;
    private String last_updated_date_time;
    /**
     * With the wildcard element type, elements can be read only as Object, and only null can be
     * added through the getter.
     */
    private List<?> attachment_list;
    /**
     * Null until set; the getter and setter pass the same list reference in and out without
     * copying.
     */
    private List<ItemControlDataSourceList> item_control_data_source_list;

    public String getCheck_task_item_id() {
        return check_task_item_id;
    }

    public void setCheck_task_item_id(String check_task_item_id) {
        this.check_task_item_id = check_task_item_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getItem_content() {
        return item_content;
    }

    public void setItem_content(String item_content) {
        this.item_content = item_content;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIs_must_take_photo() {
        return is_must_take_photo;
    }

    public void setIs_must_take_photo(int is_must_take_photo) {
        this.is_must_take_photo = is_must_take_photo;
    }

    public String getControl_type() {
        return control_type;
    }

    public void setControl_type(String control_type) {
        this.control_type = control_type;
    }

    public String getDefault_val() {
        return default_val;
    }

    public void setDefault_val(String default_val) {
        this.default_val = default_val;
    }

    public int getCheck_result() {
        return check_result;
    }

    public void setCheck_result(int check_result) {
        this.check_result = check_result;
    }

    public String getCheck_result_content() {
        return check_result_content;
    }

    public void setCheck_result_content(String check_result_content) {
        this.check_result_content = check_result_content;
    }

    public int getCheck_result_val() {
        return check_result_val;
    }

    public void setCheck_result_val(int check_result_val) {
        this.check_result_val = check_result_val;
    }

    public String getCheck_user_id() {
        return check_user_id;
    }

    public void setCheck_user_id(String check_user_id) {
        this.check_user_id = check_user_id;
    }

    public String getCheck_user_name() {
        return check_user_name;
    }

    public void setCheck_user_name(String check_user_name) {
        this.check_user_name = check_user_name;
    }

    public String getCheck_date_time() {
        return check_date_time;
    }

    public void setCheck_date_time(String check_date_time) {
        this.check_date_time = check_date_time;
    }

    public String getCheck_comments() {
        return check_comments;
    }

    public void setCheck_comments(String check_comments) {
        this.check_comments = check_comments;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public int getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(int display_order) {
        this.display_order = display_order;
    }

    public String getLast_updated_date_time() {
        return last_updated_date_time;
    }

    public void setLast_updated_date_time(String last_updated_date_time) {
        this.last_updated_date_time = last_updated_date_time;
    }

    public List<?> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<?> attachment_list) {
        this.attachment_list = attachment_list;
    }

    public List<ItemControlDataSourceList> getItem_control_data_source_list() {
        return item_control_data_source_list;
    }

    public void setItem_control_data_source_list(List<ItemControlDataSourceList> item_control_data_source_list) {
        this.item_control_data_source_list = item_control_data_source_list;
    }

    /**
     * Declared static, so rows can be created without an enclosing TaskDetailsItemBean instance.
     */
    public static class ItemControlDataSourceList {
        private String check_task_item_control_data_source_id;
        /**
         * tenant_id, check_task_item_id and item_id repeat ids that also exist on the enclosing
         * item, and nothing here checks that they match.
         */
        private String tenant_id;
        private String check_task_item_id;
        private String item_control_data_source_id;
        private String item_id;
        /**
         * The text of one option; nothing here links it to default_val or check_result_content.
         */
        private String option_content;
        /**
         * Like the item's own display_order, this is stored but never used for sorting here.
         */
        private int display_order;

        public String getCheck_task_item_control_data_source_id() {
            return check_task_item_control_data_source_id;
        }

        public void setCheck_task_item_control_data_source_id(String check_task_item_control_data_source_id) {
            this.check_task_item_control_data_source_id = check_task_item_control_data_source_id;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public String getCheck_task_item_id() {
            return check_task_item_id;
        }

        public void setCheck_task_item_id(String check_task_item_id) {
            this.check_task_item_id = check_task_item_id;
        }

        public String getItem_control_data_source_id() {
            return item_control_data_source_id;
        }

        public void setItem_control_data_source_id(String item_control_data_source_id) {
            this.item_control_data_source_id = item_control_data_source_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getOption_content() {
            return option_content;
        }

        public void setOption_content(String option_content) {
            this.option_content = option_content;
        }

        public int getDisplay_order() {
            return display_order;
        }

        public void setDisplay_order(int display_order) {
            this.display_order = display_order;
        }
    }
}
