package app.ui.remind;

import com.ixvirex.adocker.AppTestSupport;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvirex.adocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest extends AppTestSupport {
    private AppCompatActivity activity;
    private FragmentManager fm;
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    private DialogBuilder.Builder builder() {
        return DialogBuilder.create(activity, R.string.tips, R.string.network_tips,
                android.R.string.ok, (dialog, which) -> clicks.add(which),
                android.R.string.cancel, (dialog, which) -> clicks.add(which));
    }

    /** A button reports itself to its listener, then a cancelable dialog closes. */
    @Test
    public void button_callsBack_andClosesCancelableDialog() {
        DialogBuilder dialog = builder().buildAndShow(fm, "tips");
        idle();

        click(dialog.requireView(), android.R.id.button3);

        assertEquals(List.of(BUTTON_POSITIVE), clicks);
        assertNull(fm.findFragmentByTag("tips"));
    }

    /** A non-cancelable dialog stays after a button until its listener dismisses it. */
    @Test
    public void nonCancelableDialog_staysAfterButton() {
        DialogBuilder dialog = builder().setCancelable(false).buildAndShow(fm, "tips");
        idle();

        click(dialog.requireView(), android.R.id.button1);

        assertEquals(List.of(BUTTON_NEGATIVE), clicks);
        assertNotNull(fm.findFragmentByTag("tips"));
    }

    /** The remind dialog shows its checkbox text and hands ticks on to its listener. */
    @Test
    public void remindCheckbox_showsText_andReportsTicks() {
        List<Boolean> ticks = new ArrayList<>();
        RemindDialogFragment dialog = RemindDialogFragment.createBuilder(activity, R.string.tips,
                R.string.network_tips, R.string.no_remind_again, (box, checked) -> ticks.add(checked),
                android.R.string.ok, null, android.R.string.cancel, null).buildAndShow(fm, "remind");
        idle();

        CheckBox checkBox = dialog.requireView().findViewById(R.id.checkbox);
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        assertEquals(activity.getString(R.string.no_remind_again), checkBox.getText().toString());
        checkBox.performClick();
        assertEquals(List.of(true), ticks);
    }
}
