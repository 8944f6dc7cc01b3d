// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): listener of YYSDK.showPopup.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
