/*
 * Write-only pair of a flag name and a flag value; it has setters and no getters.
 */
package com.zenmeza.ycscreentool.wxapi.Bean;

public class FindUserBean {
    private String flagName;
    private String flagValue;

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }
}
