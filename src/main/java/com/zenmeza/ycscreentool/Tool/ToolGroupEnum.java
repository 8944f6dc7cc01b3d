/*
 * Tool groups, each with a Chinese display label returned by getName.
 */
package com.zenmeza.ycscreentool.Tool;

public enum ToolGroupEnum {
    Tool("工具"),
    Zxing("扫码识别"),
    Search("搜索");

    private String name;

    ToolGroupEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
