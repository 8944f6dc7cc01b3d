/*
 * Holder for the translation response, where each trans_result element carries one translated text
 * in dst. The field names must match the JSON keys.
 */
package com.zenmeza.ycscreentool.Tool.Bdocr;

import java.util.List;

/**
 * 翻译接口返回的 JSON
 */
public class LanguageBeanRes {
    private List<TransResultBean> trans_result;

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public static class TransResultBean {
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
