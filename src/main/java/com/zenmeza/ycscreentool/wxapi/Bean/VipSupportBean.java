/*
 * Immutable pair of a name and an int image value, both set once in the constructor.
 */
package com.zenmeza.ycscreentool.wxapi.Bean;

public class VipSupportBean {
    private String name;
    private int img;

    public VipSupportBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
