/*
 * Immutable pair of a day string and the OCR count for that day, so any change needs a new
 * instance.
 */
package com.zenmeza.ycscreentool.Tool.Bdocr;

/**
 * OCR 每日次数（保存到文件的 JSON）
 */
public class NumBean {
    private String day;
    private int num;

    public NumBean(String day, int num) {
        this.day = day;
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
