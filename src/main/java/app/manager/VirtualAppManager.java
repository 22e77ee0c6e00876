package app.manager;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.InstallResult;

import java.io.File;
import java.util.List;

import org.jdeferred2.Promise;

/**
 * Listing and parsing are asynchronous and report through jdeferred Promises. installApp returns
 * its result synchronously to the caller.
 */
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

}
