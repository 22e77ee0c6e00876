package com.ixvirex.adocker.ui.base.widgets.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvirex.adocker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A 3x3 grid of dots that the finger connects into a pattern. A cell is taken when the finger
 * comes near its dot; a dot jumped over in a straight line is taken too. Lifting the finger
 * hands the pattern to the listener; the next touch clears it.
 */
public class PatternView extends View {
    public static final int SIZE = 3;

    public enum DisplayMode {
        Correct, Wrong
    }

    /** One dot of the grid. */
    public static final class PatternCell {
        private final int row;
        private final int column;

        public PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PatternCell && ((PatternCell) o).row == row && ((PatternCell) o).column == column;
        }

        @Override
        public int hashCode() {
            return Objects.hash(row, column);
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    public interface PatternListener {
        default void onPatternStarted() {
        }

        default void onPatternProgressed(List<PatternCell> pattern) {
        }

        default void onPatternCleared() {
        }

        void onPatternDetected(List<PatternCell> pattern);
    }

    private final List<PatternCell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inProgress;
    private float fingerX;
    private float fingerY;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /** Removes the drawn pattern and shows the grid as new. */
    public void clearPattern() {
        pattern.clear();
        inProgress = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The dot within reach of (x, y), or null. */
    private PatternCell cellAt(float x, float y) {
        float reach = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= reach) {
                    return new PatternCell(row, column);
                }
            }
        }
        return null;
    }

    /** Takes the dot under (x, y) if it is new, with the dot it jumped over; true if one was taken. */
    private boolean addCellAt(float x, float y) {
        PatternCell cell = cellAt(x, y);
        if (cell == null || pattern.contains(cell)) {
            return false;
        }
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                PatternCell between = new PatternCell(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
                if (!pattern.contains(between)) {
                    pattern.add(between);
                }
            }
        }
        pattern.add(cell);
        return true;
    }

    private void onCellsAdded() {
        if (!inProgress) {
            inProgress = true;
            if (listener != null) {
                listener.onPatternStarted();
            }
        }
        if (listener != null) {
            listener.onPatternProgressed(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean hadPattern = !pattern.isEmpty();
                clearPattern();
                if (hadPattern && listener != null) {
                    listener.onPatternCleared();
                }
                if (addCellAt(fingerX, fingerY)) {
                    onCellsAdded();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                boolean added = false;
                for (int i = 0; i < event.getHistorySize(); i++) {
                    added |= addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                added |= addCellAt(fingerX, fingerY);
                if (added) {
                    onCellsAdded();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    clearPattern();
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = ContextCompat.getColor(getContext(), displayMode == DisplayMode.Wrong
                ? R.color.color_FF4F38 : R.color.default_theme_text_color);
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        linePaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell a = pattern.get(i - 1);
            PatternCell b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), linePaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), fingerX, fingerY, linePaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean taken = pattern.contains(new PatternCell(row, column));
                dotPaint.setColor(taken ? color : ContextCompat.getColor(getContext(), R.color.color_454545));
                canvas.drawCircle(centerX(column), centerY(row), taken ? radius * 1.5f : radius, dotPaint);
            }
        }
    }
}
