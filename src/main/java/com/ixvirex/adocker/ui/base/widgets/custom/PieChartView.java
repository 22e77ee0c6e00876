/*
 * Draws a pie or ring chart whose slices each have a dot, a two-segment leader line and a text
 * label outside the ring. setData stores the slices and computeAngles writes each one's start and
 * sweep, beginning at the top and going clockwise. onSizeChanged works out the content area, label
 * width, scale and radius; onMeasure then uses that scale to pick a height when only an upper
 * bound is given. onDraw moves the origin to the chart center and draws slices, then the hole,
 * then labels, so it depends on the angles from setData and the radius from onSizeChanged.
 */
package com.ixvirex.adocker.ui.base.widgets.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 饼形图数据统计 界面
 *
 */

public class PieChartView extends View {

    /**
     * Shared by slices and hole; its color is set again before each fill.
     */
    private Paint arcPaint;
    /**
     * Used for dots, leader lines and text; drawLabels switches its style and alignment while
     * drawing.
     */
    private Paint labelPaint;
    /**
     * Held by reference: computeAngles writes angles into these objects, and later changes to the
     * list take effect only after another setData.
     */
    private List<PieSlice> slices;
    private float viewHeight;
    private float contentWidth;
    private float contentHeight;
    /**
     * Ratio of content width to the height the chart needs; it stays 0 until the first
     * onSizeChanged, which onMeasure checks.
     */
    private float chartScale;
    private float radius;
    private RectF arcBounds;
    private boolean showHole = true;
    private int holeColor = Color.WHITE;
    /**
     * Hole radius as a percent of the chart radius; 59 on a 200px radius gives a 118px hole.
     */
    private float holeRadiusPercent = 59f;
    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 starts the first slice at 12 o'clock.
     */
    private float startAngle = -90;
    /**
     * Gap in pixels between the ring edge and each label dot.
     */
    private float outerOffset = 14f;
    private float dotRadius = 3f;
    private float dotOuterRadius = 7f;
    private float elbowX = 5f;
    private float elbowY = 10f;
    /**
     * Starting value only; onSizeChanged replaces it with the measured width of a sample label.
     */
    private float labelWidth = 180;

    public PieChartView(Context context) {
        this(context, null);

    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Drawn after the slices with the same paint, so it covers their centers and turns the pie
     * into a ring.
     */
    private void drawHole(Canvas canvas) {
        if (showHole)
        {
            arcPaint.setColor(holeColor);
            canvas.drawCircle(0, 0, radius * holeRadiusPercent / 100, arcPaint);
        }
    }

    private void drawLabels(Canvas canvas) {
        // atan(10/5) is about 63.4 degrees, so the elbow's x step is about 0.447 and its y step
        // about 0.894 per unit length.
        double angle = Math.atan(elbowY / elbowX);// 指引线折角的角度
        float xCos = (float) Math.cos(angle);// 折角的横轴坐标增量方向
        float xSin = (float) Math.sin(angle);// 折角的纵轴坐标增量方向
        int lastDirection = 0;// 0 表示第一象限的首个标签尚未绘制（向上引出），之后为 1（向下引出）
        for (PieSlice slice : slices) {
            // The label hangs off the slice's middle angle; a slice starting at -90 with sweep 90
            // has its middle at -45.
            float angleMiddle = slice.getPercentStartAngle() + slice.getSweepAngle() / 2;

            float cx = (float) Math.cos(Math.toRadians(angleMiddle));// 中间角度的余弦
            float cy = (float) Math.sin(Math.toRadians(angleMiddle));// 中间角度的正弦
            // 饼图引出线起点的横坐标
            float sx = (radius + outerOffset) * cx;
            // 饼图引出线起点的纵坐标
            float sy = (radius + outerOffset) * cy;
            // 画出内部点
            canvas.drawCircle(sx, sy, dotRadius, labelPaint);
            // STROKE draws only the outline ring around the filled dot; FILL is restored because
            // the next dot and the text need it.
            labelPaint.setStyle(Paint.Style.STROKE);
            // 画出外部点
            canvas.drawCircle(sx, sy, dotOuterRadius, labelPaint);
            labelPaint.setStyle(Paint.Style.FILL);

            // The cast applies to angleMiddle + 90 before dividing by 90, giving the quadrant: -45
            // gives 45/90 = 0 (upper right), 30 gives 1 (lower right), 120 gives 2 (lower left),
            // 200 gives 3 (upper left).
            int direction = (int) (angleMiddle + 90) / 90;// 绘制指引线的方向
            float endX = 0;// 拆线的横坐标
            float endY = 0;// 拆线的纵坐标
            float scendX = 0;// 拆线的横坐标
            float scendY = 0;// 拆线的纵坐标
            float labelX = 0;// 文字及第二段线终点的横坐标
            // Moves the line's start from the dot center to its outer ring along the elbow
            // direction: about 3.1px across and 6.3px vertically for the 7px outer radius.
            float labelXOffset = dotOuterRadius * xCos;// Label的横坐标偏移
            float labelYOffset = dotOuterRadius * xSin;// Label的纵坐标偏移

            String label = slice.getLabel();// Label名称
            switch (direction) {
                case 0:
                    scendX = sx + labelXOffset;
                    endX = scendX + elbowX;
                    // Only the first slice in quadrant 0 bends upward; every later one there bends
                    // downward like quadrant 1.
                    if (lastDirection == 0) {
                        scendY = sy - labelYOffset;
                        endY = scendY - elbowY;
                        lastDirection = 1;
                    } else {
                        scendY = sy + labelYOffset;
                        endY = scendY + elbowY;
                    }
                    labelX = endX + labelWidth;
                    // With right alignment the text ends at labelX, the outer end of the second
                    // segment, so it sits above that segment.
                    labelPaint.setTextAlign(Paint.Align.RIGHT);// 右

                    // The baseline sits 5px above the horizontal segment so the text clears the
                    // line.
                    canvas.drawText(label, labelX, endY - 5, labelPaint);
                    break;
                case 1:
                    scendX = sx + labelXOffset;
                    scendY = sy + labelYOffset;
                    endX = scendX + elbowX;
                    endY = scendY + elbowY;
                    labelX = endX + labelWidth;
                    labelPaint.setTextAlign(Paint.Align.RIGHT);// 右

                    canvas.drawText(label, labelX, endY - 5, labelPaint);
                    break;
                case 2:
                    scendX = sx - labelXOffset;
                    scendY = sy + labelYOffset;
                    endX = scendX - elbowX;
                    endY = scendY + elbowY;
                    labelX = endX - labelWidth;
                    // Left alignment starts the text at the segment's outer left end, mirroring
                    // the right side.
                    labelPaint.setTextAlign(Paint.Align.LEFT);// 左

                    canvas.drawText(label, labelX, endY - 5, labelPaint);
                    break;
                case 3:
                    scendX = sx - labelXOffset;
                    scendY = sy - labelYOffset;
                    endX = scendX - elbowX;
                    endY = scendY - elbowY;
                    labelX = endX - labelWidth;
                    labelPaint.setTextAlign(Paint.Align.LEFT);// 左

                    canvas.drawText(label, labelX, endY - 5, labelPaint);
                    break;
                // A middle angle of 270 or more, reachable only when percents add up past 100,
                // lands here: no text is drawn and both lines collapse to the origin.
                default:
                    break;
            }
            // First segment is the angled elbow from the dot; the second runs horizontally out to
            // labelX.
            canvas.drawLine(scendX, scendY, endX, endY, labelPaint);// 画第一段线

            canvas.drawLine(endX, endY, labelX, endY, labelPaint);// 画第二段线

        }
    }

    private void drawSlices(Canvas canvas) {
        for (PieSlice slice : slices) {
            arcPaint.setColor(slice.getColor());
            // useCenter true closes each arc back to the origin, giving filled wedges inside
            // arcBounds.
            canvas.drawArc(arcBounds, slice.getPercentStartAngle(), slice.getSweepAngle(), true, arcPaint);

        }
    }

    /**
     * Does nothing on a null or empty list; otherwise each slice starts where the previous one
     * ended.
     */
    private void computeAngles() {
        if (isEmpty()) {
            return;
        }

        float myStartAngle = startAngle;
        for (int i = 0; i < slices.size(); i++) {
            PieSlice slice = slices.get(i);
            slice.setStartAngle(myStartAngle);

            // Percent is mapped onto 360 degrees: 25 gives a sweep of 90. Percents are not
            // normalized, so a total other than 100 leaves a gap or overlaps the start.
            float sweep = slice.getPercent() / 100 * 360;
            slice.setSweepAngle(sweep);
            myStartAngle += sweep;

        }
    }

    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setStrokeWidth(1);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.BLACK);
        // Converts 11sp with the system scaled density, so labels follow the user's font scale.
        labelPaint.setTextSize(spToPx(11));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(1);
    }

    private void initBounds() {
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // Full line height of the label text, leading included, used to reserve room above and
        // below the ring.
        float labelHeight = fm.bottom - fm.top + fm.leading;// 显示文字的高度
        float verFactor = outerOffset + dotOuterRadius + elbowY;// 竖直方向的影响因素

        float horFactor = outerOffset + dotOuterRadius + elbowX + labelWidth;// 水平方向的影响因素

        float verRate = 2 * verFactor + contentWidth + 2 * labelHeight;// 竖直方向的比率

        float horRate = 2 * horFactor;// 水平方向的比率

        // verRate minus horRate reduces to contentWidth + 2·labelHeight + 2·(elbowY − elbowX −
        // labelWidth). With width 1000, labelHeight 40, labelWidth 200 that is 1000 + 80 + 10 −
        // 400 = 690, giving chartScale 1000/690 ≈ 1.45.
        chartScale = contentWidth / (verRate - horRate);// 图表的缩放比例

        // A wide area uses the full content height as the diameter; otherwise contentWidth /
        // chartScale is used. For 1000×500 with chartScale 1.45, 2 ≥ 1.45, so the diameter is 500
        // and the radius 250.
        radius = contentWidth / contentHeight >= chartScale ? contentHeight : contentWidth / chartScale;// 图表的半径

        radius = radius / 2;

        // Centered on (0,0) because onDraw moves the origin to the chart center before drawing.
        arcBounds = new RectF(-radius, -radius, radius, radius);// 图表的大小

    }

    private boolean isEmpty() {
        return slices == null || slices.size() == 0;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 11sp at scaled density 2.75 is
     * 30.25, and 30.75 truncates to 30.
     */
    public static int spToPx(float spValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The x center ignores right padding by using left padding plus half the content width;
        // the y center is half the full view height, not padding-adjusted.
        canvas.translate(getPaddingLeft() + contentWidth / 2, viewHeight / 2);
        // The order matters: the hole must cover the slices, and the labels go on top of both.
        if (!isEmpty()) {
            drawSlices(canvas);
            drawHole(canvas);
            drawLabels(canvas);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // On the first pass chartScale is still 0, so the normal measured height stands; once
        // sizes are known, an AT_MOST height becomes contentWidth / chartScale (690 in the example
        // above).
        if (chartScale != 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            setMeasuredDimension(getMeasuredWidth(), (int) (contentWidth / chartScale));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        contentWidth = w - getPaddingLeft() - getPaddingRight();// 图表的实际宽度

        contentHeight = h - getPaddingTop() - getPaddingBottom();// 图表的实际高度

        viewHeight = h;// View的总高度

        // The sample string fixes the label width, so longer labels can run past their line.
        labelWidth = labelPaint.measureText("000.00MB");

        // Must run after contentWidth, contentHeight and labelWidth are set, because the scale and
        // radius derive from them.
        initBounds();
    }

    /**
     * Angles are computed immediately, so onDraw only reads them; a null or empty list just leaves
     * the chart blank.
     */
    public void setData(List<PieSlice> slices) {
        this.slices = slices;
        computeAngles();
        invalidate();

    }

    public void setShowHole(boolean showHole) {
        this.showHole = showHole;
        invalidate();
    }

    /**
     * The caller supplies percent, label and color; startAngle and sweepAngle are filled in by
     * computeAngles.
     */
    static public class PieSlice {
        private float percent;// 占比
        private float startAngle;// 开始角度
        private float sweepAngle;// 扫过角度
        private String label;// 名称
        private int color;// 颜色

        public PieSlice(float percent, String label, int color) {
            super();
            this.percent = percent;
            this.label = label;
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        /**
         * Returns the start angle written by computeAngles, in degrees with -90 at the top.
         */
        public float getPercentStartAngle() {
            return startAngle;
        }

        public String getLabel() {
            return label;
        }

        public float getPercent() {
            return percent;
        }

        public float getSweepAngle() {
            return sweepAngle;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

    }

}
