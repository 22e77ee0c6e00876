package app.sandbox.client.ui.base.util.lock;

import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;

import java.util.List;

/**
 * Encodes a drawn pattern as text, so that two drawings of the same cells in the same order give
 * the same string.
 */
public final class PatternUtils {

    private PatternUtils() {
    }

    /**
     * One character per cell, in drawing order: the cell's index row * size + column (base 36),
     * size being the grid's width. A null pattern gives "".
     */
    public static String patternToString(List<PatternView.PatternCell> pattern, int size) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(pattern.size());
        for (PatternView.PatternCell cell : pattern) {
            builder.append(Character.forDigit(cell.getRow() * size + cell.getColumn(), Character.MAX_RADIX));
        }
        return builder.toString();
    }
}
