/*
 * A vertical strip of index letters from the indexable_letter array that the user touches or drags
 * to pick one. onMeasure sizes square rows from the view width and centers them vertically.
 * Touches map y to a row, report changes to the listener and show the letter in a floating
 * TextView found in the parent. onDraw highlights the current row with the selector drawable or a
 * circle. setSelection moves the highlight from outside without calling the listener.
 */
package com.ixvirex.adocker.ui.base.widgets.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirex.adocker.R;

import app.helper.DensityUtils;

import java.util.Arrays;
import java.util.List;

/**
 * app自定义的索引字母控件
 *
 */

public class SlideBar extends View {
    private Paint textPaint;
    private Paint circlePaint;
    private TextView floatingText;
    private OnTouchingLetterChangedListener listener;
    /**
     * Fixed-size list from Arrays.asList; it must not be empty, since row height divides by its
     * size.
     */
    private List<String> letters;
    /**
     * Starts at 0, so the first letter is highlighted before any touch.
     */
    private int currentIndex = 0;//index索引

    private int selectedColor = Color.WHITE;
    private int normalColor = Color.BLACK;
    private int backgroundColor = Color.TRANSPARENT;
    private int selectorColor = android.R.color.transparent;
    /**
     * Measured width minus 15px; rows are square, so this also sets the row height.
     */
    private int itemWidth;//索引宽度
    private int itemHeight;//索引高度
    private int textSize = 28;
    private Drawable selectorDrawable;
    private boolean selectorEnabled;
    /**
     * Distance from the top of the view to the first row, recomputed on each measure.
     */
    private int topOffset;//顶部偏移
    private int totalHeight;//总高度
    private RectF rect;
    private int viewHeight;//view的高度

    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.gravity
    };

    /**索引字母变化*/
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int index);
    }

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        // Letters come from a string array resource, so their order on screen follows that array.
        letters = Arrays.asList(context.getResources().getStringArray(R.array.indexable_letter));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#454545"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.sp2px(context, 11));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // The size is read into textSize, while drawing uses textPaint's 11sp setting.
            textSize = a.getDimensionPixelSize(0, textSize);  //获取字体大小,默认28
            a.recycle();

            // Colors, selector drawable and selector flag are read by numeric position within the
            // s1 styleable, so each index must match that styleable's order.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.s1);
            selectedColor = ta.getColor(5, selectedColor);
            normalColor = ta.getColor(6, normalColor);
            backgroundColor = ta.getColor(3, backgroundColor);
            selectorDrawable = ta.getDrawable(4);
            selectorEnabled = ta.getBoolean(2, selectorEnabled);

            ta.recycle();
        }

    }

    /**更新显示的区域*/
    private void updateItemSize() {
        // Each row is itemWidth tall, so the strip's height follows the letter count times the
        // width, not the view height.
        totalHeight = itemWidth * letters.size();

        // Rows are centered only when the view is taller than they are. Otherwise topOffset is 0.
        if (viewHeight > totalHeight) {
            // Example: width 55 gives itemWidth 40; 27 letters give totalHeight 1080; in a 1200px
            // view topOffset is 60 plus top padding.
            topOffset = (viewHeight - totalHeight) / 2 + getPaddingTop();
        } else {
            topOffset = 0;
        }

        // Integer division of itemWidth · size by size gives back itemWidth; an empty letter array
        // would throw ArithmeticException here.
        itemHeight = totalHeight / letters.size();
    }

    /**设置索引字母及滑动切换*/
    private void setFloatTextAndScrollRecyclerView(float y) {
        // Example: y 150, topOffset 60, itemHeight 40 gives 2.25, truncated to row 2. Truncation
        // toward zero also maps touches up to one row above topOffset to row 0.
        int positionY = (int) ((y - topOffset) / itemHeight);
        if (positionY >= 0 && positionY < letters.size()) {
            // The listener and redraw fire only when the row changes; dragging within one row
            // stays silent.
            if (positionY != currentIndex) {
                currentIndex = positionY;
                if (listener != null) {
                    listener.onTouchingLetterChanged(currentIndex);
                }
                invalidate();
            }
            String currentChar = letters.get(currentIndex);
            // Looked up once in the parent, which must be a ViewGroup holding a view with id
            // tv_float, or the next line throws.
            if (floatingText == null) {
                floatingText = ((ViewGroup) getParent()).findViewById(R.id.tv_float);
            }
            // Shown and refreshed on every in-range touch event, even when the row hasn't changed.
            floatingText.setVisibility(VISIBLE);
            floatingText.setText(currentChar);
        }
    }

    /**返回当前索引*/
    public String getCurrentText() {
        // Returns the empty string when the index is out of range, which can happen only with an
        // empty letter array.
        if (currentIndex >= 0 && currentIndex < letters.size()) {
            return letters.get(currentIndex);
        }
        return "";
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < letters.size(); i++) {
            boolean isSelectedItem = i == currentIndex;
            //绘制背景
            if (isSelectedItem) {
                // A configured selector drawable takes priority over the default circle.
                if (selectorDrawable != null) {
                    RectF bounds = new RectF();
                    bounds.left = getPaddingLeft();
                    bounds.top = topOffset + i * itemHeight;
                    bounds.right = bounds.left + itemWidth;
                    bounds.bottom = bounds.top + itemHeight;

                    // saveLayer confines the drawable to this row's bounds; restore pops the layer
                    // so later rows draw normally.
                    canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
                    selectorDrawable.setBounds(
                            (int) bounds.left,
                            (int) bounds.top,
                            (int) bounds.right,
                            (int) bounds.bottom);
                    selectorDrawable.draw(canvas);
                    canvas.restore();
                } else {
                    // Circle centered in the row with radius half the item width; x ignores left
                    // padding, unlike the drawable bounds.
                    canvas.drawCircle(itemWidth/2, i * itemHeight + itemHeight / 2 + topOffset, itemWidth/2, circlePaint);
                }
            }
            //绘制文字
                textPaint.setColor(isSelectedItem?getResources().getColor(R.color.white):getResources().getColor(R.color.color_454545));
            Rect textRect = new Rect();
            String text = letters.get(i);
            // Only the first character is measured, so every letter string must be non-empty.
            textPaint.getTextBounds(text, 0, 1, textRect); // 获取 text 的边界
            int textHeight = textRect.height(); // 获取 text 的高度
            // Adding half the glyph height to the row center places the baseline so the letter
            // looks vertically centered.
            canvas.drawText(text, itemWidth / 2, textHeight/2 + i * itemHeight + itemHeight / 2 + topOffset, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The 15px reduction keeps rows narrower than the view, leaving a margin on the right.
        itemWidth = getMeasuredWidth()-15;

        viewHeight = getMeasuredHeight();
        // Must follow the itemWidth and viewHeight updates, since row size and offset derive from
        // them.
        updateItemSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving after DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setFloatTextAndScrollRecyclerView(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setFloatTextAndScrollRecyclerView(event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Sets a transparent background when the finger lifts or the gesture is cancelled.
                setBackgroundColor(0);
                if (floatingText == null) {
                    floatingText = ((ViewGroup) getParent()).findViewById(R.id.tv_float);
                }
                floatingText.setVisibility(GONE);
                break;
        }
        return true;
    }

    /**设置向上接口*/
    public void setOnTouchingLetterChangedListener(SlideBar.OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**根据索引字母设置当前所在位置*/
    public void setSelection(String letter) {
        // Letters not in the list are ignored; a match moves the highlight without calling the
        // listener.
        if (letters.contains(letter)) { //是否包含索引字符
            currentIndex = letters.indexOf(letter);
            invalidate();
        }
    }
}
