/*
 * Gives one device UUID per install: the first constructor call loads it from the preferences file
 * or makes and saves it, and every later call reuses the static value.
 */
package com.cydanex.cydanex.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A device id that stays the same across starts: made once from ANDROID_ID (or at random when
 * there is none) and kept in the preferences file "device_id.xml".
 */
public class DeviceUUidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * Shared by all instances; getDeviceUuid throws NullPointerException if no constructor has run
     * yet.
     */
    private static UUID uuid;

    public DeviceUUidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUUidFactory.class) {
                // Checked again under the lock so two threads starting together create and save
                // only one id.
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // The same ANDROID_ID always yields the same name-based UUID.
                        uuid = androidId != null
                                ? UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")))
                                : UUID.randomUUID();
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
    }

    public String getDeviceUuid() {
        return uuid.toString();
    }
}
