// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): the signing-certificate fingerprints it knows.
package com.brabevel.yyviewsdklibrary;

public enum SignEnum {
    // MD5 of the app's signing certificate, the value DataUtil.getSign holds by default
    alijia2021("231985E37CF25FD00266F409D089F87E");

    private final String mMd5;

    SignEnum(String md5) {
        mMd5 = md5;
    }

    public String getMd5() {
        return mMd5.toLowerCase();
    }
}
