/*
 * Catalogues the screen tools shown to the user as enum constants, each carrying its group,
 * Chinese display name, drawable id, description, selection prompt and three flags. The constants
 * fall into three groups: Tool (12), Zxing (10) and Search (7). Each value is fixed by the
 * constructor, but the public setters can change it later. Because enum constants are process-wide
 * singletons, any such change is seen by every reader of that constant.
 */
package com.zenmeza.ycscreentool.Tool;

import com.zenmeza.ycscreentool.R;

public enum ToolEnum {
    /**
     * Scan is the only constant whose isVIP flag is false; every other entry passes true.
     */
    Scan(ToolGroupEnum.Tool, "文档扫描", R.drawable.m_scan, "快速扫描文档，可自动矫正", "", false, false, false),

    OCR(ToolGroupEnum.Tool, "识别文字", R.drawable.ii_s_ocr, "识别手机屏幕文字", "请拖动选择文字所在区域", false, true, true),
    /**
     * Several constants share these wrapped lines; each one still starts at its own name.
     * ShortCutFull, Matool and WxPay set needCut to false, and ShortCutFull does so even though it
     * has a non-empty tip.
     */
    Language(ToolGroupEnum.Tool, "翻译文字", R.drawable.ii_s_language, "翻译手机屏幕文字", "请拖动选择目标文字所在区域", false, true,
            true), Copy(ToolGroupEnum.Tool, "复制文字", R.drawable.ii_s_copy, "提取并复制屏幕文字内容", "请拖动选择文字所在区域", false,
            true, true), ShortCut(ToolGroupEnum.Tool, "区域截图", R.drawable.ii_s_shorcut, "截图屏幕区域，并支持分享", "请拖动选择图片",
                    false, true, true), ShortCutFull(ToolGroupEnum.Tool, "全屏截图", R.drawable.ii_fullcut, "对屏幕进行全屏截图，并支持分享",
                    "请拖动选择图片", false, true, false), Matool(ToolGroupEnum.Tool, "智能打码", R.drawable.ii_matool, "对屏幕进行全屏截图打码",
                            "", false, true, false), WxPay(ToolGroupEnum.Tool, "微信收付款", R.drawable.ii_pay_wx, "可一键打开微信收付款界面", "",
                            false, true, false), WxCut(ToolGroupEnum.Tool, "微信收藏", R.drawable.ii_wx_love, "可将截图内容直接添加到微信收藏",
                                    "请拖动选择图片", false, true, true), WxSend(ToolGroupEnum.Tool, "发给微信好友", R.drawable.ii_wxsend,
                                            "可以截图，然后发送给微信好友", "请拖动选择图片", false, true, true), JingDonBuy(ToolGroupEnum.Tool, "京东拍照购", R.drawable.ii_jindong,
                                                    "对屏幕截图，然后发送到京东拍照购", "请拖动选择图片", false, true, true), TaoBaoBuy(ToolGroupEnum.Tool, "淘宝拍立淘", R.drawable.taobao,
                                                            "对屏幕截图，然后发送到淘宝拍立淘", "请拖动选择图片", false, true, true),

    /**
     * The app-scanner entries have an empty tip and needCut false, which fits a tool that opens a
     * scan screen rather than cutting a screen region.
     */
    WxZxing(ToolGroupEnum.Zxing, "微信扫一扫", R.drawable.ii_zx_wx, "快速打开微信扫一扫", "", false, true, false),

    ZfbZxing(ToolGroupEnum.Zxing, "支付宝扫一扫", R.drawable.ii_zx_zfb, "快速打开支付宝扫一扫", "", false, true, false),

    JDZxing(ToolGroupEnum.Zxing, "京东扫一扫", R.drawable.ii_zx_jd, "快速打开京东扫一扫", "", false, true, false),

    MtZxing(ToolGroupEnum.Zxing, "美团扫一扫", R.drawable.ii_zx_mt, "快速打开美团扫一扫", "", false, true, false),

    TbZxing(ToolGroupEnum.Zxing, "淘宝扫一扫", R.drawable.ii_zx_taobao, "快速打开淘宝扫一扫", "", false, true, false),

    BBZxing(ToolGroupEnum.Zxing, "B站扫一扫", R.drawable.ii_zx_bb, "快速打开B站扫一扫", "", false, true, false),

    FSZxing(ToolGroupEnum.Zxing, "飞书扫一扫", R.drawable.ii_zx_fs, "快速打开飞书扫一扫", "", false, true, false),

    YsfZxing(ToolGroupEnum.Zxing, "云闪付扫一扫", R.drawable.ii_zx_ysf, "快速打开云闪付扫一扫", "", false, true, false),

    /**
     * Zxing and Zxing_line are the only Zxing-group entries that need a selected region, so they
     * carry a tip.
     */
    Zxing(ToolGroupEnum.Zxing, "二维码识别", R.drawable.ii_s_zxing, "提取二维码内容，并自从自动调整", "请拖动选择二维码所在区域", false, true,
            true), Zxing_line(ToolGroupEnum.Zxing, "条形码识别", R.drawable.ii_s_tiao, "提取条形码内容并在线查询", "请拖动选择条形码所在区域",
                    false, true, true),
    /**
     * Every Search entry needs a cut region and has a non-empty tip prompting the text selection.
     */
    Baidu(ToolGroupEnum.Search, "百度搜索", R.drawable.ii_s_baidu, "通过百度搜索屏幕文字内容", "请拖动选择要百度的文字内容", false, true, true),

    Baike(ToolGroupEnum.Search, "百科搜索", R.drawable.ii_s_baike, "通过百科搜索屏幕文字内容", "请拖动选择要百科的文字内容", false, true, true),

    JingDong(ToolGroupEnum.Search, "京东搜索", R.drawable.ii_s_jingdon, "京东搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),

    Taobao(ToolGroupEnum.Search, "淘宝搜索", R.drawable.ii_s_taobao, "淘宝搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),

    DouBan(ToolGroupEnum.Search, "豆瓣搜索", R.drawable.ii_s_douban, "豆瓣搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),

    ZhiHu(ToolGroupEnum.Search, "知乎搜索", R.drawable.ii_s_zhihu, "知乎搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),

    APP(ToolGroupEnum.Search, "应用搜索", R.drawable.ii_s_store, "应用市场搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true);

    /**
     * Group used to bucket constants; it is not final, so setToolGroupEnum can move a constant
     * between groups at runtime.
     */
    private ToolGroupEnum mToolGroupEnum;

    private String name;

    /**
     * Drawable resource id from the generated R class, not an index.
     */
    private int img;

    private String detial;

    /**
     * Prompt shown while the user drags out a region; it is empty for most entries that set
     * needCut to false.
     */
    private String tip;

    /**
     * Set to false for every constant declared here.
     */
    private boolean isAs;

    private boolean isVIP;

    /**
     * True when the tool works on a user-selected screen area before acting.
     */
    private boolean needCut;

    /**
     * Arguments map positionally, so the three trailing booleans are isAs, isVIP and needCut in
     * that order; swapping them silently changes behaviour.
     */
    ToolEnum(ToolGroupEnum mToolGroupEnum, String name, int img, String detial, String tip, boolean isAs, boolean isVIP, boolean needCut) {
        this.mToolGroupEnum = mToolGroupEnum;
        this.name = name;
        this.img = img;
        this.detial = detial;
        this.tip = tip;
        this.isAs = isAs;
        this.isVIP = isVIP;
        this.needCut = needCut;
    }

    public ToolGroupEnum getToolGroupEnum() {
        return mToolGroupEnum;
    }

    /**
     * Mutates the shared singleton, so every later lookup of this constant sees the new group.
     */
    public void setToolGroupEnum(ToolGroupEnum mToolGroupEnum) {
        this.mToolGroupEnum = mToolGroupEnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public boolean isNeedCut() {
        return needCut;
    }

    /**
     * Like the other setters, this changes the value for the whole process, not for one caller.
     */
    public void setNeedCut(boolean needCut) {
        this.needCut = needCut;
    }
}
