/*
 * Plain holder for one step of a check task: step and task ids, tenant id, a numeric step code, a
 * description, the user's id and name, and a date-time kept as text. It has no annotations, so a
 * serializer maps keys straight to these snake_case field names.
 */
package com.dl.equipment.bean;

public class StepInfoBean {

    private String check_task_step_id;
    private String check_task_id;
    private String tenant_id;
    /**
     * int, so a step code that was never set or is missing reads as 0.
     */
    private int step_code;
    private String step_description;
    /**
     * The user id and user name are set independently; nothing here keeps them in step with each
     * other.
     */
    private String step_user_id;
    private String step_user_name;
    /**
     * Kept as a String with no parsing or format check, so callers must parse it themselves.
     */
    private String step_date_time;

    public String getCheck_task_step_id() {
        return check_task_step_id;
    }

    public void setCheck_task_step_id(String check_task_step_id) {
        this.check_task_step_id = check_task_step_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getCheck_task_id() {
        return check_task_id;
    }

    public void setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
    }

    public int getStep_code() {
        return step_code;
    }

    public void setStep_code(int step_code) {
        this.step_code = step_code;
    }

    public String getStep_description() {
        return step_description;
    }

    public void setStep_description(String step_description) {
        this.step_description = step_description;
    }

    public String getStep_user_id() {
        return step_user_id;
    }

    public void setStep_user_id(String step_user_id) {
        this.step_user_id = step_user_id;
    }

    public String getStep_user_name() {
        return step_user_name;
    }

    public void setStep_user_name(String step_user_name) {
        this.step_user_name = step_user_name;
    }

    public String getStep_date_time() {
        return step_date_time;
    }

    public void setStep_date_time(String step_date_time) {
        this.step_date_time = step_date_time;
    }
}
