/*
 * Represents one color of a product, whose sizes arrive as JSON text in the field list.
 * getMinInventory and getColorSizeDetails both parse that text into ColorSizeDetail objects and
 * place them in the shared colorSizeDetails list. Each parse marks the first size as selected.
 * Both methods write to the same list, so calling one after the other can swap in freshly parsed
 * objects and reset the selection.
 */
package com.fenrenix.blaze.mvvm.goods.model;

import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ColorSize {
    /**
     * A JSON array of ColorSizeDetail objects; it is the only source for minInventory and
     * colorSizeDetails.
     */
    private String list;//尺寸
    private int minInventory;//最低库存
    private boolean selected; //当前颜色是否被选中
    private String color;
    private String color_pic;
    private List<ColorSizeDetail> colorSizeDetails;//尺寸详情

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorSizeDetails(List<ColorSizeDetail> colorSizeDetails) {
        this.colorSizeDetails = colorSizeDetails;
    }

    public void setColor_pic(String color_pic) {
        this.color_pic = color_pic;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setMinInventory(int minInventory) {
        this.minInventory = minInventory;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getColor() {
        return color;
    }

    public String getColor_pic() {
        return color_pic;
    }

    public String getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The cached value is used only when it is positive. A minimum of 0 is therefore recomputed on
     * every call, and each recompute rebuilds colorSizeDetails.
     */
    public int getMinInventory() {
        if (minInventory > 0) {
            return minInventory;
        }

        // Finds the smallest branch_invs across all sizes: for [5, 2, 7] the result is 2. If the
        // array is empty, the result stays 0.
        List<ColorSizeDetail> list = JSONArray.parseArray(this.list, ColorSizeDetail.class);
        int index = 0;
        int minInventory = 0;
        // This also refills colorSizeDetails, so a later getColorSizeDetails returns these same
        // objects without parsing again.
        if (colorSizeDetails == null) {
            // A CopyOnWriteArrayList lets callers iterate the details while this method clears and
            // refills them.
            colorSizeDetails = new CopyOnWriteArrayList<>();
        }
        // Emptying the existing list replaces any details the caller already holds, so any
        // selection made on the old objects is lost.
        colorSizeDetails.removeAll(colorSizeDetails);
        for (int i = 0; i < list.size(); i++) {
            ColorSizeDetail colorSizeDetail = list.get(i);
            if (index == 0) {
                minInventory = colorSizeDetail.getBranch_invs();
            } else {
                if (minInventory > colorSizeDetail.getBranch_invs()) {
                    minInventory = colorSizeDetail.getBranch_invs();
                }
            }
            // Only the first size becomes selected; every later size is deselected.
            colorSizeDetail.setSelected(index == 0);
            index++;
            colorSizeDetails.add(colorSizeDetail);
        }
        // The value is stored only here; getColorSizeDetails never updates this field.
        this.minInventory = minInventory;
        return minInventory;
    }

    public List<ColorSizeDetail> getColorSizeDetails() {
        // Once the list exists, including after getMinInventory has filled it, it is returned as
        // is, with any selection changes made since.
        if (colorSizeDetails != null) {
            return this.colorSizeDetails;
        }
        // Runs the same parse and first-item selection as getMinInventory but leaves the
        // minInventory field untouched.
        List<ColorSizeDetail> list = JSONArray.parseArray(this.list, ColorSizeDetail.class);
        int index = 0;
        int minInventory = 0;
        if (colorSizeDetails == null) {
            colorSizeDetails = new CopyOnWriteArrayList<>();
        }
        colorSizeDetails.removeAll(colorSizeDetails);
        for (int i = 0; i < list.size(); i++) {
            ColorSizeDetail colorSizeDetail = list.get(i);
            if (index == 0) {
                minInventory = colorSizeDetail.getBranch_invs();
            } else {
                if (minInventory > colorSizeDetail.getBranch_invs()) {
                    minInventory = colorSizeDetail.getBranch_invs();
                }
            }
            colorSizeDetail.setSelected(index == 0);
            index++;
            colorSizeDetails.add(colorSizeDetail);
        }
        return this.colorSizeDetails;
    }
}
