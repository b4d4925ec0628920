/*
 * Holds one entry's values: a store id and name, an image path, a color, a roll length, a made
 * description, and the month and day as separate strings with no date parsing. Lombok generates
 * the getters for the class, and each field has one plain setter.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import lombok.Getter;

@Getter
public class TaskBookOrder {
  private int storeId;

    private String imagePath;
    private String storeName;
    private String colorTemp;
    private String rollLength;
    private String month;
    private String day;
    private String madeDesc;

    public void setColorTemp(String colorTemp){
        this.colorTemp = colorTemp;
    }

    public void setDay(String day){
        this.day = day;
    }

    public void setImagePath(String imagePath){
        this.imagePath = imagePath;
    }

    public void setMadeDesc(String madeDesc){
        this.madeDesc = madeDesc;
    }

    public void setMonth(String month){
        this.month = month;
    }

    public void setRollLength(String rollLength){
        this.rollLength = rollLength;
    }

    public void setStoreId(int storeId){
        this.storeId = storeId;
    }

    public void setStoreName(String storeName){
        this.storeName = storeName;
    }
}
