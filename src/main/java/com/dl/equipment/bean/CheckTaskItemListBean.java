/*
 * Plain holder for one check-task item's result, code and comments; it has no annotations, so a
 * serializer uses the snake_case field names as keys.
 */
package com.dl.equipment.bean;

public class CheckTaskItemListBean {

    private String check_task_item_id;
    /**
     * Primitive int, so it reads as 0 when never set or missing from JSON; 0 and missing can't be
     * told apart.
     */
    private int check_result;
    private String check_result_content;
    private String check_comments;

    public String getCheck_task_item_id() {
        return check_task_item_id;
    }

    public void setCheck_task_item_id(String check_task_item_id) {
        this.check_task_item_id = check_task_item_id;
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

    public String getCheck_comments() {
        return check_comments;
    }

    public void setCheck_comments(String check_comments) {
        this.check_comments = check_comments;
    }
}
