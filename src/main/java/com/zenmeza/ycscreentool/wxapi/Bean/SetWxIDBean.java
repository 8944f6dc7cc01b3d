/*
 * Write-only holder of a device id plus a flag name and value, set through setters; nothing reads
 * them back.
 */
package com.zenmeza.ycscreentool.wxapi.Bean;

public class SetWxIDBean {
    private String dev_id;
    private String flagName;
    private String flagValue;

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }
}
