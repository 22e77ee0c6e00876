package app.sandbox.client.ui.base.util.lock;

import com.ixvirex.adocker.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;
import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView.PatternCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * How a drawn pattern becomes the stored text: which dots a finger takes, and their encoding.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternUtilsTest extends AppTestSupport {

    private static List<PatternCell> cells(int... indexes) {
        List<PatternCell> list = new ArrayList<>();
        for (int i : indexes) {
            list.add(new PatternCell(i / 3, i % 3));
        }
        return list;
    }

    @Test
    public void everyDotAndOrderGiveOtherText() {
        Set<String> singles = new HashSet<>();
        for (int i = 0; i < 9; i++) {
            singles.add(PatternUtils.patternToString(cells(i), 3));
        }
        assertEquals("nine dots, nine codes", 9, singles.size());
        assertEquals(PatternUtils.patternToString(cells(0, 1, 2, 5), 3), PatternUtils.patternToString(cells(0, 1, 2, 5), 3));
        assertNotEquals(PatternUtils.patternToString(cells(0, 1, 2, 5), 3), PatternUtils.patternToString(cells(5, 2, 1, 0), 3));
        assertEquals("", PatternUtils.patternToString(null, 3));
    }

    /** A stroke along the top row from the left dot to the right one takes the middle dot too. */
    @Test
    public void strokeOverADot_takesIt_andLiftingHandsThePatternOn() {
        PatternView view = new PatternView(app);
        view.layout(0, 0, 300, 300);
        List<List<PatternCell>> detected = new ArrayList<>();
        int[] cleared = {0};
        view.setOnPatternListener(new PatternView.PatternListener() {
            @Override
            public void onPatternStarted() {
            }

            @Override
            public void onPatternProgressed(List<PatternCell> pattern) {
            }

            @Override
            public void onPatternCleared() {
                cleared[0]++;
            }

            @Override
            public void onPatternDetected(List<PatternCell> pattern) {
                detected.add(pattern);
            }
        });
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 250, 150, 0));

        assertEquals(Arrays.asList(cells(0, 1, 2, 5)), detected);
        // the next touch starts over
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_DOWN, 150, 150, 0));
        assertEquals(1, cleared[0]);
    }
}
