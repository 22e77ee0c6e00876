/*
 * Appends a separation suffix to a task description's label, keeping the same icon and primary
 * color.
 */
package app.util.hook;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import com.ixvirex.adocker.ADockerApp;

import app.clone.CloneCounter;
import app.common.CommonUtils;
import app.host.hook.TaskDescriptionHook;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TaskDescriptionLabeler implements TaskDescriptionHook {

    @Override
    public ActivityManager.TaskDescription relabel(ActivityManager.TaskDescription input) {
        if (input == null) {
            return null;
        }

        // The suffix is CommonUtils' label suffix plus count + 1 when CloneCounter's count is
        // non-zero; a count of 0 adds nothing, and a count of 2 appends 3.
        String s = CommonUtils.getSeparationLabelSuffix(ADockerApp.getApp()) + (CloneCounter.getInstance().getCount() == 0 ? "" : CloneCounter.getInstance().getCount() + 1);

        String label = input.getLabel();
        if (label == null) {
            label = "";
        }
        // The endsWith check stops repeated relabeling from stacking the suffix. A null label is
        // treated as empty, so the result is just the suffix.
        if (!label.endsWith(s)) {
            return new ActivityManager.TaskDescription(label + s,
                    input.getIcon(), input.getPrimaryColor());
        }
        return input;
    }
}
