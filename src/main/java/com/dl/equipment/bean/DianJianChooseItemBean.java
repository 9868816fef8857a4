package com.dl.equipment.bean;

/**
 * A choice row of the spot-check item dialog. The dialog adds and removes rows and reads no field.
 */
public class DianJianChooseItemBean {
}
