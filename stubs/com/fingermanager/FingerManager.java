/*
 * Stand-in for the fingerprint library com.fingermanager, which no registry here serves: the support
 * check, authentication and the bookkeeping of enrolled prints, handing on to the platform's
 * FingerprintManager. It remembers the ids of the prints the user trusted (updateFingerData); once a
 * check finds the enrolled prints differ, it keeps reporting a change until resetFingerData.
 */
package com.fingermanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.Fingerprint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import java.util.Set;
import java.util.TreeSet;

public class FingerManager {
    private static final String PREFS = "finger_manager";
    private static final String KEY_IDS = "enrolled_ids";
    private static final String KEY_CHANGED = "changed";

    public enum SupportResult {
        SUPPORT, SUPPORT_WITHOUT_DATA, DEVICE_UNSUPPORTED
    }

    public static SupportResult checkSupport(Context context) {
        FingerprintManager manager = manager(context);
        if (manager == null || !manager.isHardwareDetected()) {
            return SupportResult.DEVICE_UNSUPPORTED;
        }
        return manager.hasEnrolledFingerprints() ? SupportResult.SUPPORT : SupportResult.SUPPORT_WITHOUT_DATA;
    }

    /** Asks for a fingerprint; the callback hears the match, a mismatch or an error. */
    public static CancellationSignal authenticate(Context context, FingerprintManager.AuthenticationCallback callback) {
        CancellationSignal cancel = new CancellationSignal();
        manager(context).authenticate(null, cancel, 0, callback, null);
        return cancel;
    }

    /** True when the enrolled prints are not the trusted ones; the first check trusts the prints it finds. */
    public static boolean isFingerDataChange(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_CHANGED, false)) {
            return true;
        }
        if (!prefs.contains(KEY_IDS)) {
            updateFingerData(context);
            return false;
        }
        boolean changed = !enrolledIds(context).equals(prefs.getString(KEY_IDS, ""));
        if (changed) {
            prefs.edit().putBoolean(KEY_CHANGED, true).apply();
        }
        return changed;
    }

    /** Trusts the prints enrolled now. */
    public static void updateFingerData(Context context) {
        prefs(context).edit().putString(KEY_IDS, enrolledIds(context)).apply();
    }

    /** Forgets a change found earlier. */
    public static void resetFingerData(Context context) {
        prefs(context).edit().putBoolean(KEY_CHANGED, false).apply();
    }

    private static String enrolledIds(Context context) {
        Set<Integer> ids = new TreeSet<>();
        for (Fingerprint fingerprint : manager(context).getEnrolledFingerprints()) {
            ids.add(fingerprint.getBiometricId());
        }
        return ids.toString();
    }

    private static FingerprintManager manager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
