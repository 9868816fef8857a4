package com.dl.equipment.bean;

import com.ocnyang.cartlayout.bean.CartItemBean;

import java.util.Objects;

/**
 * Category header row of the material picker (not JSON). Two headers of the same category id are
 * equal, so the picker lists each category once.
 */
public class MaterialGroupBean extends CartItemBean {

    private String materialCategoryId;
    private String materialCategoryName;

    public String getMaterialCategoryId() {
        return materialCategoryId;
    }

    public void setMaterialCategoryId(String materialCategoryId) {
        this.materialCategoryId = materialCategoryId;
    }

    public String getMaterialCategoryName() {
        return materialCategoryName;
    }

    public void setMaterialCategoryName(String materialCategoryName) {
        this.materialCategoryName = materialCategoryName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaterialGroupBean && Objects.equals(materialCategoryId, ((MaterialGroupBean) o).materialCategoryId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(materialCategoryId);
    }
}
