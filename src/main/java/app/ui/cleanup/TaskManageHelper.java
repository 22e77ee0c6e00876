/*
 * Process-wide singleton that kills running apps not marked as protected in AppDataCache and
 * reports the freed size to one registered listener. startTask uses the same summing, killing and
 * before-minus-after clamp as the cleanup presenter. It delivers the result synchronously through
 * notifyProgress on the calling thread instead of through RxJava. When nothing throws, every
 * outcome of startTask, an empty app map included, ends in exactly one notifyProgress call.
 */
package app.ui.cleanup;

import com.ixvirex.adocker.entity.BaseAppInfo;

import app.core.cache.AppDataCache;
import app.core.ipc.ActivityProvider;

import java.util.List;
import java.util.Map;

public final class TaskManageHelper {
    private static final String TAG = "TaskManageHelper";
    /**
     * volatile, so that the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile TaskManageHelper instance;
    /**
     * Only one listener is held at a time. setListener replaces the previous one, and setting null
     * silences progress.
     */
    private TaskProgressListener listener;

    public interface TaskProgressListener {
        void onProgress(int i);
    }

    private TaskManageHelper() {
    }

    public static TaskManageHelper getInstance() {
        if (instance == null) {
            synchronized (TaskManageHelper.class) {
                if (instance == null) {
                    instance = new TaskManageHelper();
                }
            }
        }
        return instance;
    }

    public void notifyProgress(int size) {
        // Without a listener, the result is dropped.
        if (this.listener != null) {
            this.listener.onProgress(size);
        }
    }

    public void setListener(TaskProgressListener listener) {
        this.listener = listener;
    }

    public int getTotalSize() {
        int totalSize = 0;
        for (Map.Entry<BaseAppInfo, Integer> entry : AppDataCache.getInstance().getRunningAppSizes(-1).entrySet()) {
            totalSize += entry.getValue().intValue();
        }
        return totalSize;
    }

    public void startTask() {
        Map<BaseAppInfo, Integer> resultMap = AppDataCache.getInstance().getRunningAppSizes(-1);
        if (resultMap == null || resultMap.size() == 0) {
            notifyProgress(0);
            return;
        }
        List<BaseAppInfo> favoriteList = AppDataCache.getInstance().getProtectedApps(-1);
        // With no protected apps, every listed app is killed.
        boolean isAllClean = favoriteList == null || favoriteList.size() == 0;
        int cleanedSize = 0;
        for (Map.Entry<BaseAppInfo, Integer> entry : resultMap.entrySet()) {
            BaseAppInfo appInfo = entry.getKey();
            // Protected apps count toward the before-total even though they are not killed.
            cleanedSize += entry.getValue().intValue();
            // contains relies on BaseAppInfo.equals to decide protection.
            if (isAllClean || !favoriteList.contains(appInfo)) {
                ActivityProvider.get().killApp(appInfo.getPackageName(), appInfo.getUserId());
            }
        }
        if (cleanedSize == 0) {
            notifyProgress(0);
        } else {
            // For example, 120 before and 45 reported afterwards give 75. A larger after-total
            // clamps to 0.
            int after = cleanedSize - getTotalSize();
            int resultSize = after >= 0 ? after : 0;
            notifyProgress(resultSize);
        }
    }
}
