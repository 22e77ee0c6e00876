// Stand-in for the virtual engine's hook that relabels a clone's recent-task entry.
package app.host.hook;

import android.app.ActivityManager;

public interface TaskDescriptionHook {
    ActivityManager.TaskDescription relabel(ActivityManager.TaskDescription input);
}
