/*
 * Declares the app-management operations of the virtual space: listing and parsing host APKs,
 * installing into the virtual space, listing installed virtual apps, and per-user notification
 * switches for those apps. The slow operations return jdeferred Promises that resolve with a list
 * or reject with a Throwable, and they report no progress values.
 */
package app.manager;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.InstallResult;

import app.core.ipc.ActivityProvider;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.jdeferred2.Promise;

public interface VirtualAppManager {

    /**
     * 校验应用是否已经安装到指定用户
     */
    boolean isInstalledForUser(String packageName, int userId);

    /**
     * 获得当前设备上安装的应用列表
     */
    Promise<List<AppInfo>, Throwable, Void> listInstalledApps(Context context);

    /**
     * 解析指定路径的文件是否是应用安装包
     */
    Promise<List<AppInfo>, Throwable, Void> parseApkFile(Context context, File file);

    /**
     * 安装应用到虚拟空间
     */
    InstallResult installApp(AppInfoLite appInfo);


    /**
     * 列出已经安装虚拟应用的列表
     */
    Promise<List<VirtualAppInfo>, Throwable, Void> listVirtualApps();

    /**
     * 允许分身应用发出通知
     */
    void enable(String packageName, int userId);

    /**
     * 禁止分身应用发出通知
     */
    void disable(String packageName, int userId);

    /**
     * 分身应用是否可以发出通知
     */
    boolean isEnabled(String packageName, int userId);

    /**
     * 被禁止通知的应用包名, 按用户分组; userId 为 -1 时包含所有用户
     */
    Map<Integer, List<String>> getForbiddenPackages(int userId);

    /**
     * Each call builds a new ActivityLoaderImpl from ActivityProvider's context, so callers do not
     * share an instance.
     */
    static VirtualAppManager getInstance() {
        return new ActivityLoaderImpl(ActivityProvider.get().getContext());
    }

}
