/*
 * Shows a row of preset colour swatches, a white swatch and a button that opens a fuller picker,
 * and reports each chosen colour to one registered listener. The constructor inflates the layout
 * into this view, looks up the eight image views and gives each one a click handler. Each handler
 * does the same two steps: it repaints the swatches so that only the picked one is marked, and
 * then, if a listener is set, it passes on an int colour and a hex string. The picker button hands
 * the choice to YYColorPickerSDK and does both steps in that SDK's result callback. The only
 * selection state is the tints on the image views.
 */
package com.brabevel.yycolorpickerlibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabevel.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.brabevel.yycolorpickerlibrary.R;

public class YYColorView extends LinearLayout{

    /**
     * Kept so the picker button can pass this view's context to YYColorPickerSDK; it is set once,
     * in the constructor.
     */
    private Context mContext;
    /**
     * Callback for a chosen colour: color is an ARGB int and hex is a "#RRGGBB" string. For the
     * preset swatches the hex is a fixed literal passed next to the resource colour, not computed
     * from it.
     */
    public interface OnColorListener{
        void result(int color, String hex);
    }
    /**
     * Null until setOnColorListener is called. Each handler checks for null, so clicks before
     * registration only repaint the swatches and report nothing.
     */
    OnColorListener mOnColorListener;

    /**
     * Replaces any earlier listener, since only one is kept; passing null turns reporting off.
     */
    public void setOnColorListener(OnColorListener onColorListener) {
        this.mOnColorListener = onColorListener;
    }
    /**
     * Preset swatches: each is tinted with its own cc colour resource when unselected and with
     * white when selected.
     */
    private ImageView mBtColor01;
    private ImageView mBtColor02;
    private ImageView mBtColor03;
    private ImageView mBtColor04;
    private ImageView mBtColor05;
    private ImageView mBtColor06;
    /**
     * The white swatch works the other way round: it is tinted white normally and with the cc02
     * colour when selected.
     */
    private ImageView mBtColorWhite;
    /**
     * Opens the fuller picker; this button is never tinted.
     */
    private ImageView mBtColorMore;
    /**
     * Constructor for views built in code; it passes null attributes so that both constructors
     * share the same setup.
     */
    public YYColorView(Context context) {
        this(context, null);
    }
    public YYColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // attachToRoot is true, so inflate returns this view itself and the children are found
        // inside it. If the layout lacks one of these ids, findViewById returns null and the
        // setOnClickListener call below throws.
        LayoutInflater mInflater = LayoutInflater.from(context);
        View v=mInflater.inflate(R.layout.yy_color_view,this,true);
        mBtColor01=(ImageView)v.findViewById(R.id.bt_color01);
        mBtColor02=(ImageView)v.findViewById(R.id.bt_color02);
        mBtColor03=(ImageView)v.findViewById(R.id.bt_color03);
        mBtColor04=(ImageView)v.findViewById(R.id.bt_color04);
        mBtColor05=(ImageView)v.findViewById(R.id.bt_color05);
        mBtColor06=(ImageView)v.findViewById(R.id.bt_color06);
        mBtColorWhite=(ImageView)v.findViewById(R.id.bt_color_white);
        mBtColorMore=(ImageView)v.findViewById(R.id.bt_color_more);
        // Each preset handler resets every swatch to its unselected tint and tints its own swatch
        // white, so after a click exactly one swatch is marked, whatever was marked before.
        // setColorFilter with a plain int applies the colour in SRC_ATOP mode over the image. A
        // new swatch would need its reset line added to every handler.
        mBtColor01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtColor01.setColorFilter(0xFFFFFFFF);
                mBtColor02.setColorFilter(getResources().getColor(R.color.cc02));
                mBtColor03.setColorFilter(getResources().getColor(R.color.cc03));
                mBtColor04.setColorFilter(getResources().getColor(R.color.cc04));
                mBtColor05.setColorFilter(getResources().getColor(R.color.cc05));
                mBtColor06.setColorFilter(getResources().getColor(R.color.cc06));
                // The white swatch goes back to its unselected white tint here and in every other
                // preset handler.
                mBtColorWhite.setColorFilter(0xFFFFFFFF);
                if(mOnColorListener!=null){
                    // The int comes from the cc01 resource but the hex is a literal, so changing
                    // the resource colour changes only the int; the two must be edited together to
                    // stay consistent.
                    mOnColorListener.result(getResources().getColor(R.color.cc01),"#5C8DFF");
                }
            }
        });
        mBtColor02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtColor01.setColorFilter(getResources().getColor(R.color.cc01));
                mBtColor02.setColorFilter(0xFFFFFFFF);
                mBtColor03.setColorFilter(getResources().getColor(R.color.cc03));
                mBtColor04.setColorFilter(getResources().getColor(R.color.cc04));
                mBtColor05.setColorFilter(getResources().getColor(R.color.cc05));
                mBtColor06.setColorFilter(getResources().getColor(R.color.cc06));
                mBtColorWhite.setColorFilter(0xFFFFFFFF);
                if(mOnColorListener!=null){
                    mOnColorListener.result(getResources().getColor(R.color.cc02),"#57BD7C");
                }
            }
        });
        mBtColor03.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtColor01.setColorFilter(getResources().getColor(R.color.cc01));
                mBtColor02.setColorFilter(getResources().getColor(R.color.cc02));
                mBtColor03.setColorFilter(0xFFFFFFFF);
                mBtColor04.setColorFilter(getResources().getColor(R.color.cc04));
                mBtColor05.setColorFilter(getResources().getColor(R.color.cc05));
                mBtColor06.setColorFilter(getResources().getColor(R.color.cc06));
                mBtColorWhite.setColorFilter(0xFFFFFFFF);
                if(mOnColorListener!=null){
                    mOnColorListener.result(getResources().getColor(R.color.cc03),"#FF954F");
                }
            }
        });
        mBtColor04.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtColor01.setColorFilter(getResources().getColor(R.color.cc01));
                mBtColor02.setColorFilter(getResources().getColor(R.color.cc02));
                mBtColor03.setColorFilter(getResources().getColor(R.color.cc03));
                mBtColor04.setColorFilter(0xFFFFFFFF);
                mBtColor05.setColorFilter(getResources().getColor(R.color.cc05));
                mBtColor06.setColorFilter(getResources().getColor(R.color.cc06));
                mBtColorWhite.setColorFilter(0xFFFFFFFF);
                if(mOnColorListener!=null){
                    mOnColorListener.result(getResources().getColor(R.color.cc04),"#9166FF");
                }
            }
        });
        mBtColor05.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtColor01.setColorFilter(getResources().getColor(R.color.cc01));
                mBtColor02.setColorFilter(getResources().getColor(R.color.cc02));
                mBtColor03.setColorFilter(getResources().getColor(R.color.cc03));
                mBtColor04.setColorFilter(getResources().getColor(R.color.cc04));
                mBtColor05.setColorFilter(0xFFFFFFFF);
                mBtColor06.setColorFilter(getResources().getColor(R.color.cc06));
                mBtColorWhite.setColorFilter(0xFFFFFFFF);
                if(mOnColorListener!=null){
                    mOnColorListener.result(getResources().getColor(R.color.cc05),"#E96B6B");
                }
            }
        });
        mBtColor06.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtColor01.setColorFilter(getResources().getColor(R.color.cc01));
                mBtColor02.setColorFilter(getResources().getColor(R.color.cc02));
                mBtColor03.setColorFilter(getResources().getColor(R.color.cc03));
                mBtColor04.setColorFilter(getResources().getColor(R.color.cc04));
                mBtColor05.setColorFilter(getResources().getColor(R.color.cc05));
                mBtColor06.setColorFilter(0xFFFFFFFF);
                mBtColorWhite.setColorFilter(0xFFFFFFFF);
                if(mOnColorListener!=null){
                    mOnColorListener.result(getResources().getColor(R.color.cc06),"#CB78FD");
                }
            }
        });
        // Selecting white tints the white swatch with cc02 instead of white, restores all six
        // presets, and reports opaque white 0xFFFFFFFF with its hex.
        mBtColorWhite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtColor01.setColorFilter(getResources().getColor(R.color.cc01));
                mBtColor02.setColorFilter(getResources().getColor(R.color.cc02));
                mBtColor03.setColorFilter(getResources().getColor(R.color.cc03));
                mBtColor04.setColorFilter(getResources().getColor(R.color.cc04));
                mBtColor05.setColorFilter(getResources().getColor(R.color.cc05));
                mBtColor06.setColorFilter(getResources().getColor(R.color.cc06));
                mBtColorWhite.setColorFilter(getResources().getColor(R.color.cc02));
                if(mOnColorListener!=null){
                    mOnColorListener.result(0xFFFFFFFF,"#FFFFFF");
                }
            }
        });
        // The picker starts from Color.RED every time; the previous choice is not passed in. The
        // boolean argument goes to choseColor unchanged.
        mBtColorMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repainting waits for the SDK's result callback instead of happening on click, so
                // the current selection stays marked until a colour comes back.
                YYColorPickerSDK.getInstance().choseColor(mContext, Color.RED, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String hex) {
                        // A custom colour matches no swatch, so all presets return to their own
                        // colours and the white swatch to white, leaving none marked.
                        mBtColor01.setColorFilter(getResources().getColor(R.color.cc01));
                        mBtColor02.setColorFilter(getResources().getColor(R.color.cc02));
                        mBtColor03.setColorFilter(getResources().getColor(R.color.cc03));
                        mBtColor04.setColorFilter(getResources().getColor(R.color.cc04));
                        mBtColor05.setColorFilter(getResources().getColor(R.color.cc05));
                        mBtColor06.setColorFilter(getResources().getColor(R.color.cc06));
                        mBtColorWhite.setColorFilter(0xFFFFFFFF);
                        if (mOnColorListener != null) {
                            // The colour and hex from the SDK are forwarded unchanged.
                            mOnColorListener.result(color, hex);
                        }
                    }
                });
            }
        });
    }

}
