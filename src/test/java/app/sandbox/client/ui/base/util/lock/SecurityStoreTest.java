package app.sandbox.client.ui.base.util.lock;

import com.ixvirex.adocker.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView.PatternCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The lock counts as set only while it is on and a pattern is stored; nothing read is ever null.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityStoreTest extends AppTestSupport {
    private static final List<PatternCell> L_SHAPE = Arrays.asList(new PatternCell(0, 0),
            new PatternCell(1, 0), new PatternCell(2, 0), new PatternCell(2, 1));

    @Test
    public void lockIsSetOnlyWhenOnWithAPattern() {
        assertEquals("", SecurityStore.getPattern());
        assertEquals("", SecurityStore.getSecurityAnswer());
        SecurityStore.setLockEnabled(true);
        assertFalse("on, but no pattern", SecurityStore.isLockPatternSet());

        SecurityStore.savePattern(L_SHAPE, 3);
        assertTrue(SecurityStore.isLockPatternSet());
        assertTrue(SecurityStore.isGranted());

        // turning the lock off keeps the pattern, yet the lock no longer counts as set
        SecurityStore.setLockEnabled(false);
        assertFalse(SecurityStore.isLockPatternSet());
        assertFalse(SecurityStore.isGranted());
    }

    @Test
    public void storedPatternMatchesOnlyTheSameDrawing_andTheAnswerIsOneValue() {
        SecurityStore.savePattern(L_SHAPE, 3);
        assertEquals(SecurityStore.getPattern(), PatternUtils.patternToString(L_SHAPE, 3));
        assertNotEquals(SecurityStore.getPattern(), PatternUtils.patternToString(L_SHAPE.subList(0, 3), 3));

        SecurityStore.setPassword("1990-03-07");
        assertEquals("1990-03-07", SecurityStore.getPassword());
        assertEquals("1990-03-07", SecurityStore.getSecurityAnswer());
    }
}
