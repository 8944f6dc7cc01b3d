/*
 * Fixed list of notifications, where each id serves NoticManager as both the notify/cancel id and
 * the PendingIntent request code.
 */
package com.zenmeza.ycscreentool.App;

/**
 * 通知栏通知的种类：id 是通知编号，title/content 是通知栏显示的文字
 */
public enum NoticEnum {

    CutNotic(1001, "截图工具", "点击打开工具菜单");

    private int id;
    private String title;
    private String content;

    NoticEnum(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
