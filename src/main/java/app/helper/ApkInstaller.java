/*
 * Installs APKs through the system package installer and checks whether a package is installed.
 * installApk first tries copyAssetToCache with the given name; when that returns null it treats
 * the name as a plain file path instead. It then wraps the file in a URI and starts an ACTION_VIEW
 * activity. fileExists and isPackageInstalled are separate checks that report any failure as
 * false.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.ixvirex.adocker.R;

import app.io.FileUtils;

import java.io.File;
import java.io.InputStream;

// 外部apk安装接口
public class ApkInstaller {

    public static String copyAssetToCache(Context context,String apkName){
        String apkPath=null;
        // The millisecond timestamp names the copy tmp_<millis>.apk, so each call writes a new
        // cache file rather than overwriting an earlier one.
        long now = System.currentTimeMillis();
        InputStream is = null;
        AssetManager assetManager = context.getAssets();
        try {
            is = assetManager.open(apkName);
            File dir = context.getCacheDir();
            if (!dir.exists()) {
                dir.mkdirs();

            }
            File f = new File(dir, "tmp_" + now + ".apk");

            FileUtils.writeToFile(is, f);

            apkPath = f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(is);

        }
        return apkPath;

    }

    public static boolean fileExists(String str) {
        // Any exception from the check is swallowed and reported as false, the same as a missing
        // file.
        try {
            File file = new File(str);

            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static void installApk(Context context, String originalApkPath) {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            Uri apkFileUri = null;
            String apkPath = copyAssetToCache(context, originalApkPath);
            File file=null;
            if(null!=apkPath){
                file = new File(apkPath);
            }else{
                file = new File(originalApkPath);
            }

            if (Build.VERSION.SDK_INT >= 24) {
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                apkFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".virtual.provider", file);

            } else {
                apkFileUri = Uri.fromFile(file);
            }
            i.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            ToastUtils.showToast(context, R.string.install_plugin_error);
            e.printStackTrace();
        }
    }

    public static boolean isPackageInstalled(Context context,String packageName) {
        try {
            // getPackageInfo throws when the package is unknown, so reaching the next line means
            // it is installed; every other exception also yields false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;  // Package is installed
        } catch (Exception e) {
            e.printStackTrace();
            return false; // Package is not installed
        }
    }
}
