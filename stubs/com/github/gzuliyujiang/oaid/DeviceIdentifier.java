// Replacement for the device-identifier (OAID) library, which no registry reached here serves:
// each identifier is computed from the device the app runs on.
package com.github.gzuliyujiang.oaid;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    /** Reads the OAID from the device's provider, keeps it for DeviceID.getOAID and reports it. */
    public static void register(Application application, IRegisterCallback callback) {
        String oaid = "";
        Exception error = null;
        try {
            oaid = readOAID(application);
        } catch (Exception e) {
            error = e;
        }
        DeviceID.oaid = oaid;
        callback.onComplete(oaid, error);
    }

    private static String readOAID(Context context) {
        if (!DeviceID.supportedOAID(context)) {
            throw new IllegalStateException("no OAID provider on this device: " + DeviceID.PROVIDER);
        }
        try (Cursor cursor = context.getContentResolver().query(DeviceID.OAID_URI, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
        }
        throw new IllegalStateException("the OAID provider gave no value");
    }

    /** "" unless the app holds READ_PHONE_STATE and the device gives an IMEI. */
    public static String getIMEI(Context context) {
        if (context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = Build.VERSION.SDK_INT >= 26 ? telephony.getImei() : telephony.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random id, made on the first call and kept in the app's preferences. */
    public static synchronized String getGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_identifier", Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", "");
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("guid", guid).apply();
        }
        return guid;
    }

    /** The same for every app on devices of one build: made from the device's Build fields. */
    public static String getPseudoID() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
