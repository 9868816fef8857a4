/*
 * Holds a starting quantity for one warehouse, identified by both id and name.
 */
package com.dl.equipment.bean;

public class InitQuantityConfigBean {

    private String wareHouseId;
    /**
     * int, so a quantity that was never set reads as 0.
     */
    private int initQuantity;
    private String wareHouseName;

    public String getWareHouseId() {
        return wareHouseId;
    }

    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public int getInitQuantity() {
        return initQuantity;
    }

    public void setInitQuantity(int initQuantity) {
        this.initQuantity = initQuantity;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }
}
