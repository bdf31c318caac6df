/*
 * Supplies a device identifier and the build's brand and model strings.
 */
package cc.alvavia.wisdomepa.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cc.alvavia.toolsmoudle.SPrefUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备号: 10.0以下取IMEI, 取不到时用ANDROID_ID, 再取不到时用安装时生成并保存的编号
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEICode(Context context) {
        String code = null;
        // Below API 29 (Q) the telephony device id is tried, and a SecurityException from a
        // missing phone permission leaves code null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                code = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                code = null;
            }
        }
        if (TextUtils.isEmpty(code)) {
            // ANDROID_ID is the next source when the telephony id is null or empty.
            code = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(code)) {
            // Last resort is a 32-hex-character UUID without dashes, generated once and kept under
            // DEVICE_CODE so later calls return the same value.
            code = (String) SPrefUtils.get(context, "DEVICE_CODE", "");
            if (TextUtils.isEmpty(code)) {
                code = UUID.randomUUID().toString().replace("-", "");
                SPrefUtils.put(context, "DEVICE_CODE", code);
            }
        }
        return code;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
