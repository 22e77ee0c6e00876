/*
 * Permission groups and request codes for runtime permission requests.
 */
package app.config;

import android.Manifest;

public class PermissionConstants {
    public static final int REQUEST_CODE_ALL = 100;
    /**
     * Both request codes are 100, so a result callback cannot tell these two requests apart by
     * code.
     */
    public static final int REQUEST_CODE_STORAGE = 100;
    
    public static final String[] PERMISSIONS_ALL = new String[] {
        // 获取设备IMEI需要电话权限
        Manifest.permission.READ_PHONE_STATE,
        // 读写内存需要读写内存权限
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        
    };

    public static final String[] PERMISSIONS_PHONE = new String[] {
        // 获取设备IMEI需要电话权限
        Manifest.permission.READ_PHONE_STATE,
    };
    
    public static final String[] PERMISSIONS_READ_STORAGE = new String[] {
        // 读取存储需要读存储权限
        Manifest.permission.READ_EXTERNAL_STORAGE,
    };
}
