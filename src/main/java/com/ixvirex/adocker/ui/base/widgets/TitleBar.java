/*
 * A title bar that inflates toolbar_layout into itself and caches its title text, two left texts,
 * left image, right text, right image and divider. At construction it reads the M1 styleable once
 * to set background, visibility, images, text, sizes and colors. After that, callers change each
 * piece through the setters or take the child views from the getters for anything the setters
 * don't cover. Every setter acts on a view cached in initViews, and all three constructors chain
 * into the one that runs it.
 */
package com.ixvirex.adocker.ui.base.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvirex.adocker.R;

/**
 * app自定义toolbar
 *
 */

public class TitleBar extends RelativeLayout {

    /**
     * Child views cached from the inflated layout; each is non-null only if toolbar_layout
     * contains the matching id.
     */
    private TextView titleText;
    private TextView leftText;
    private TextView oneLeftText;
    private TextView rightText;

    private ImageView leftImage;
    private ImageView rightImage;
    private RelativeLayout layoutTitle;
    private View divider;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs once for every instance, whichever
     * constructor is used.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(final Context context, AttributeSet attrs, int defStyle) {
        // Attaching to root adds the layout's children directly to this RelativeLayout, which is
        // why findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this, true);

        layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        titleText = (TextView) findViewById(R.id.text_title);
        oneLeftText = (TextView) findViewById(R.id.text_one_left);
        leftText = (TextView) findViewById(R.id.text_left);
        leftImage = (ImageView) findViewById(R.id.img_left);
        rightText = (TextView) findViewById(R.id.text_right);
        rightImage = (ImageView) findViewById(R.id.img_right);


        divider = findViewById(R.id.divider);

        // When the bar is built from code with no attributes, nothing below runs and the children
        // keep the look defined in toolbar_layout.
        if (attrs != null) {
            // Attributes are read by numeric position within the M1 styleable, so each index below
            // must match that styleable's order.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.M1);
            if (array != null){
                Resources r = context.getResources();

                // The background is applied even when the attribute is absent, using -1 as the
                // fallback color.
                int bgColor = array.getColor(1, -1);
                setTitleBackgroundColor(bgColor);

                // The if/else sets visibility from the flag, but the setter call that follows runs
                // with the same flag and decides the final state: true ends VISIBLE, false ends
                // GONE. With the default false the left text ends GONE.
                boolean hideLeftText = array.getBoolean(10, false);
                if (hideLeftText){
                    leftText.setVisibility(GONE);
                }else{
                    leftText.setVisibility(VISIBLE);
                }
                setLeftTextVisible(hideLeftText);

                // As above, setLeftOneTextVisible decides the final state; with the default false
                // the text ends GONE.
                boolean hideLeftPublicText = array.getBoolean(6, false);
                if (hideLeftPublicText){
                    oneLeftText.setVisibility(GONE);
                }else{
                    oneLeftText.setVisibility(VISIBLE);
                }
                setLeftOneTextVisible(hideLeftPublicText);

                // The default is true, so with no attribute the left image ends VISIBLE after
                // setLeftImageVisible(true).
                boolean hideLeftImg = array.getBoolean(3, true);
                if (hideLeftImg){
                    leftImage.setVisibility(VISIBLE);
                }else{
                    leftImage.setVisibility(GONE);
                }
                setLeftImageVisible(hideLeftImg);

                // Trace with the default true: the branch sets GONE, then
                // setTitleTextVisible(true) sets VISIBLE, so the title shows.
                boolean hideTitleText = array.getBoolean(20, true);
                if (hideTitleText){
                    titleText.setVisibility(GONE);
                }else{
                    titleText.setVisibility(VISIBLE);
                }
                setTitleTextVisible(hideTitleText);

                // Default false, so setRightTextVisible(false) leaves the right text GONE.
                boolean hideRightText = array.getBoolean(16, false);
                if (hideRightText){
                    rightText.setVisibility(GONE);
                }else{
                    rightText.setVisibility(VISIBLE);
                }
                setRightTextVisible(hideRightText);

                // Default false, so setRightimgVisible(false) leaves the right image GONE.
                boolean hideRightImg = array.getBoolean(13, false);  //right img invisible
                if (hideRightImg){
                    rightImage.setVisibility(GONE);
                }else{
                    rightImage.setVisibility(VISIBLE);
                }
                setRightimgVisible(hideRightImg);

                // The divider is shown unless the attribute is set to false.
                boolean dividerVisibility = array.getBoolean(0, true);
                divider.setVisibility(dividerVisibility ? View.VISIBLE : View.GONE);

                // Both images fall back to nav_icon_back, so the right image carries the back icon
                // too unless an attribute overrides it.
                int leftImgSrc = array.getResourceId(2, R.mipmap.nav_icon_back);

                int rightImgSrc = array.getResourceId(12, R.mipmap.nav_icon_back);
                setRightImage(rightImgSrc);
                setLeftImage(leftImgSrc);

                // Sizes come back in pixels; the 15 fallback is raw pixels, not scaled by density,
                // while the title falls back to the size_18 dimension.
                int leftTextSize = array.getDimensionPixelSize(9, 15);
                // getString returns null when the attribute is absent; TextView shows null as
                // empty text.
                String leftTextString = array.getString(8);
                int leftTextColor = array.getColor(11, Color.BLACK);

                int leftOneTextSize = array.getDimensionPixelSize(5, 15);
                String leftOneTextString = array.getString(4);
                int leftOneTextColor = array.getColor(7, Color.BLACK);

                int rightTextSize = array.getDimensionPixelSize(15, 15);
                String rightTextString = array.getString(14);
                int rightTextColor = array.getColor(17, Color.BLACK);

                int titleTextSize = array.getDimensionPixelSize(19, r.getDimensionPixelSize(R.dimen.size_18));
                String titleTextString = array.getString(18);
                int titleTextColor = array.getColor(21, Color.BLACK);

                // COMPLEX_UNIT_PX is needed because getDimensionPixelSize already converted to
                // pixels; the default sp unit would scale the value a second time.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                setTitleText(titleTextString);
                setTitleTextColor(titleTextColor);

                leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
                setLeftText(leftTextString);
                setLeftTextColor(leftTextColor);

                oneLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftOneTextSize);
                setLeftOneText(leftOneTextString);
                setLeftOneTextColor(leftOneTextColor);

                rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
                setRightText(rightTextString);
                setRightTextColor(rightTextColor);
                // Recycling must follow the last read, since the TypedArray can't be used after it
                // is returned to the pool.
                array.recycle();
            }
        }

    }

    /**
     * Getters hand out the child views themselves, so callers can change properties no setter
     * covers.
     */
    public RelativeLayout getLayoutTitle() {
        return layoutTitle;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getOneLeftText() {
        return oneLeftText;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * Takes a drawable resource id; the same method is used at construction with the attribute or
     * fallback icon.
     */
    public void setLeftImage(int resourceId) {
        leftImage.setImageResource(resourceId);
    }

    /**
     * A null listener is ignored, so this method cannot clear a listener already set; the other
     * click setters behave the same.
     */
    public void setLeftImageOnClickListener(OnClickListener listener) {

        if (listener != null) {
            leftImage.setOnClickListener(listener);

        }
    }

    /**
     * true shows the left image and false removes it from layout with GONE, not INVISIBLE.
     */
    public void setLeftImageVisible(boolean flag) {
        if (flag) {
            leftImage.setVisibility(VISIBLE);

        } else {
            leftImage.setVisibility(GONE);

        }
    }

    public void setLeftOneText(String text) {
        oneLeftText.setText(text);
    }

    public void setLeftOneTextColor(int color) {
        oneLeftText.setTextColor(color);
    }
    public void setLeftOneTextOnClickListener(OnClickListener listener) {
        if (listener != null) {
            oneLeftText.setOnClickListener(listener);

        }
    }

    /**
     * TextView.setTextSize(float) reads the number as scaled pixels (sp), not as a resource id and
     * not as the pixel sizes set in initViews.
     */
    public void setLeftOneTextSize(int resourceId) {
        oneLeftText.setTextSize(resourceId);
    }

    public void setLeftOneTextVisible(boolean flag) {
        if (flag) {
            oneLeftText.setVisibility(VISIBLE);

        } else {
            oneLeftText.setVisibility(GONE);

        }
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftTextOnClickListener(OnClickListener listener) {
        if (listener != null) {
            leftText.setOnClickListener(listener);

        }
    }

    /**
     * The value is read as sp, as with the other public size setters.
     */
    public void setLeftTextSize(int dimension) {
        leftText.setTextSize(dimension);
    }

    public void setLeftTextVisible(boolean flag) {
        if (flag) {
            leftText.setVisibility(VISIBLE);

        } else {
            leftText.setVisibility(GONE);

        }
    }

    public void setRightImage(int srcid) {
        rightImage.setImageResource(srcid);
    }

    public void setRightImageOnClickListener(OnClickListener listener) {
        if (listener != null) {
            rightImage.setOnClickListener(listener);

        }
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        if (listener != null) {
            rightText.setOnClickListener(listener);

        }
    }

    /**
     * Read as sp; for example 16 gives 16sp, which on a scaled density of 2 draws at 32px.
     */
    public void setRightTextSize(int size) {
        rightText.setTextSize(size);
    }

    public void setRightTextVisible(boolean flag) {
        if (flag) {
            rightText.setVisibility(VISIBLE);

        } else {
            rightText.setVisibility(GONE);

        }
    }

    /**
     * Controls the right image; the lowercase i is part of the name callers use.
     */
    public void setRightimgVisible(boolean flag) {
        if (flag) {
            rightImage.setVisibility(VISIBLE);

        } else {
            rightImage.setVisibility(GONE);

        }
    }

    /**
     * Colors layoutTitle, the inner layout, not this RelativeLayout itself.
     */
    public void setTitleBackgroundColor(int color) {
        layoutTitle.setBackgroundColor(color);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleTextOnClickListener(OnClickListener listener) {
        if (listener != null) {
            titleText.setOnClickListener(listener);

        }
    }

    /**
     * Read as sp, unlike the pixel value from the size attribute applied at construction.
     */
    public void setTitleTextSize(int size) {
        titleText.setTextSize(size);
    }

    public void setTitleTextVisible(boolean flag) {
        if (flag) {
            titleText.setVisibility(VISIBLE);

        } else {
            titleText.setVisibility(GONE);

        }
    }
}
