// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary):
// the answer of a permission request made through YYPerUtils.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    /**
     * @param granted    true when every asked permission is granted
     * @param permission the asked permission names, comma separated
     */
    void result(boolean granted, String permission);
}
