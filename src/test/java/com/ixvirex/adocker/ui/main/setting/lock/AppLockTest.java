package com.ixvirex.adocker.ui.main.setting.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import app.core.cache.AppDataCache;
import app.helper.AppLauncher;
import app.host.hook.IntentHook;
import app.sandbox.client.ui.base.util.lock.PatternUtils;
import app.sandbox.client.ui.base.util.lock.SecurityStore;
import app.util.hook.ActivityRunningTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app lock, from the My tab, the lock list and a locked clone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest extends AppTestSupport {
    /** Dots numbered 0-8 row by row. */
    private static final int[] PATTERN = {0, 3, 6, 7};
    private static final int[] OTHER = {2, 5, 8, 7};
    private static final String BIRTHDAY = "1990-03-07";

    @Before
    public void twoClones() throws Exception {
        firstStartWithTwoClones();
    }

    private static List<PatternView.PatternCell> cells(int... dots) {
        List<PatternView.PatternCell> list = new ArrayList<>();
        for (int dot : dots) {
            list.add(new PatternView.PatternCell(dot / 3, dot % 3));
        }
        return list;
    }

    /** Draws the dots with one finger stroke. */
    private static void draw(PatternView view, int... dots) {
        assertTrue("the grid is laid out", view.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < dots.length; i++) {
            x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3;
            y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static PatternView grid(Activity screen) {
        return screen.findViewById(R.id.pattern_view);
    }

    private static void assertTip(Activity screen, int text, int color) {
        TextView tip = screen.findViewById(R.id.tv_least_connection);
        assertEquals(screen.getString(text), tip.getText().toString());
        assertEquals(ContextCompat.getColor(screen, color), tip.getCurrentTextColor());
    }

    /** The lock as a first setup leaves it. */
    private void lockSet() {
        SecurityStore.setLockEnabled(true);
        SecurityStore.savePattern(cells(PATTERN), 3);
        SecurityStore.setPassword(BIRTHDAY);
    }

    private static void pickDate(Activity security, int year, int month, int day) {
        click(security, R.id.pwdsecurityview);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Draws a new pattern twice on the chooser; the lock list opens. */
    private void chooseNewPattern(int... dots) {
        ChooseLockPatternActivity choose = openStarted(ChooseLockPatternActivity.class);
        draw(grid(choose), dots);
        draw(grid(choose), dots);
        assertTrue(choose.isFinishing());
        openStarted(LockActivity.class);
        assertEquals(PatternUtils.patternToString(cells(dots), 3), SecurityStore.getPattern());
    }

    @Test
    public void firstLock_patternTwice_thenTheBirthday_thenTheLockList() {
        click(openMyTab(), R.id.tv_personal_double_lock);
        ChooseLockPatternActivity choose = openStarted(ChooseLockPatternActivity.class);

        draw(grid(choose), 0, 1, 2);
        assertTip(choose, R.string.least_connection, R.color.color_FF4F38);
        draw(grid(choose), PATTERN);
        assertEquals(choose.getString(R.string.draw_pattern_again), text(choose, R.id.tv_please_input_pwd));
        assertFalse(SecurityStore.isLockPatternSet());
        draw(grid(choose), PATTERN);
        assertTrue(SecurityStore.isLockPatternSet());

        PasswordSecurityActivity security = openStarted(PasswordSecurityActivity.class);
        click(security, R.id.btn_setting_security_ok);
        assertEquals(security.getString(R.string.is_empty), ShadowToast.getTextOfLatestToast());
        pickDate(security, 1990, 2, 7);
        click(security, R.id.btn_setting_security_ok);
        assertEquals(BIRTHDAY, SecurityStore.getSecurityAnswer());
        openStarted(LockActivity.class);
    }

    @Test
    public void lockList_showsEachCloneWithASwitch_andWhatIsSwitchedOnStaysLocked() throws Exception {
        lockSet();
        click(openMyTab(), R.id.tv_personal_double_lock);
        draw(grid(openStarted(ConfirmLockPatternActivity.class)), PATTERN);
        LockActivity lock = openStarted(LockActivity.class);

        RecyclerView list = lock.findViewById(R.id.lock_recyclerview);
        View calculator = awaitRow(list, 0);
        assertEquals("Calculator", text(calculator, R.id.tv_app_label));
        assertEquals("Notes", text(awaitRow(list, 1), R.id.tv_app_label));
        click(calculator, R.id.iv_status_switch);
        assertTrue(AppDataCache.getInstance().isLocked(CALC, 0));
        assertFalse(AppDataCache.getInstance().isLocked(NOTES, 0));

        LockActivity again = open(LockActivity.class);
        RecyclerView list2 = again.findViewById(R.id.lock_recyclerview);
        assertTrue(((CompoundButton) awaitRow(list2, 0).findViewById(R.id.iv_status_switch)).isChecked());
        assertFalse(((CompoundButton) awaitRow(list2, 1).findViewById(R.id.iv_status_switch)).isChecked());
    }

    /** A clone screen, as the engine runs it: its package is the clone's. */
    public static class CloneScreen extends Activity {
        @Override
        public String getPackageName() {
            return CALC;
        }
    }

    @Test
    public void lockedClone_wrongPatternShowsTheError_rightOneLaunches_andBackFromTheBackgroundAsksAgain() {
        lockSet();
        AppDataCache.getInstance().updateAppLock(CALC, 0, true);
        MainActivity main = open(MainActivity.class);
        // what tapping the clone on the home screen does
        AppLauncher.launchApp(main, CALC, 0, IntentHook.LaunchSource.ADocker);
        ConfirmLockPatternActivity confirm = openStarted(ConfirmLockPatternActivity.class);

        draw(grid(confirm), OTHER);
        assertTip(confirm, R.string.error_password, R.color.color_FF4F38);
        assertEquals("still asking", null, shadowOf(app).peekNextStartedActivity());
        draw(grid(confirm), PATTERN);
        Intent opening = shadowOf(app).getNextStartedActivity();
        assertEquals(SeparationOpeningActivity.class.getName(), opening.getComponent().getClassName());
        assertEquals(CALC, opening.getStringExtra("MODEL_ARGUMENT"));
        assertTrue(confirm.isFinishing());

        // its last screen went to the background, then one comes back
        ActivityRunningTracker tracker = new ActivityRunningTracker();
        tracker.onActivityStopped(new CloneScreen());
        tracker.onActivityStarted(new CloneScreen());
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmLockPatternActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(CALC, ask.getStringExtra("extra_package_name"));
    }

    @Test
    public void changeThePattern() {
        lockSet();
        click(open(LockActivity.class), R.id.btn_modify_password);
        chooseNewPattern(OTHER);
    }

    @Test
    public void turnTheLockOff_afterConfirming_clearsTheLockedClones() throws Exception {
        lockSet();
        AppDataCache.getInstance().updateAppLock(CALC, 0, true);
        LockActivity lock = open(LockActivity.class);
        click(lock, R.id.btn_delete_password);
        tapDialog(lock, "lock_tips", android.R.id.button3);
        await(lock::isFinishing);

        assertTrue(AppDataCache.getInstance().getLockedApps().isEmpty());
        assertFalse(AppDataCache.getInstance().isAppLockEnabled(CALC, 0));
        assertFalse(SecurityStore.isLockPatternSet());
    }

    @Test
    public void forgotThePattern_theBirthdayLetsADrawANewOne() {
        lockSet();
        click(openMyTab(), R.id.tv_personal_double_lock);
        ConfirmLockPatternActivity confirm = openStarted(ConfirmLockPatternActivity.class);
        click(confirm, R.id.tv_forget_pwd);
        PasswordSecurityActivity security = openStarted(PasswordSecurityActivity.class);

        pickDate(security, 2001, 0, 1);
        click(security, R.id.btn_setting_security_ok);
        assertEquals(security.getString(R.string.security_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(security.isFinishing());
        pickDate(security, 1990, 2, 7);
        click(security, R.id.btn_setting_security_ok);
        chooseNewPattern(OTHER);
    }

    @Test
    public void theCloneSettingsLockSwitch_asksForThePatternBeforeItTurnsOff() throws Exception {
        lockSet();
        AppDataCache.getInstance().setSeparationFlag(CALC, 0, true);
        SeparationSettingActivity.start(open(MainActivity.class), 0, CALC);
        SeparationSettingActivity settings = openStarted(SeparationSettingActivity.class);
        await(() -> settings.mTvDoubleLock.getSwitchIsChecked());

        settings.mTvDoubleLock.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ConfirmLockPatternActivity confirm = openStarted(ConfirmLockPatternActivity.class);
        draw(grid(confirm), OTHER);
        assertTrue("a wrong pattern leaves it on", AppDataCache.getInstance().isLocked(CALC, 0));
        draw(grid(confirm), PATTERN);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        returnResult(settings, confirm);
        assertFalse(AppDataCache.getInstance().isLocked(CALC, 0));
        assertFalse(settings.mTvDoubleLock.getSwitchIsChecked());
    }
}
