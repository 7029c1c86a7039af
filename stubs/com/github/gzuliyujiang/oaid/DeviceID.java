// Replacement for the device-identifier (OAID) library, which no registry reached here serves.
// It knows one OAID provider, the one that vivo phones publish.
package com.github.gzuliyujiang.oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

public final class DeviceID {
    static final String PROVIDER = "com.vivo.vms.IdProvider";
    static final Uri OAID_URI = Uri.parse("content://" + PROVIDER + "/IdentifierId/OAID");
    /** What DeviceIdentifier.register read last. */
    static String oaid = "";

    private DeviceID() {
    }

    public static boolean supportedOAID(Context context) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(PROVIDER);
        if (client == null) {
            return false;
        }
        client.close();
        return true;
    }

    public static String getOAID() {
        return oaid;
    }
}
