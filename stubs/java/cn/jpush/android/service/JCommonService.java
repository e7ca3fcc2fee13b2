/*
 * Stand-in for the JPush SDK's JCommonService (cn.jpush.android), the service the app's PushService
 * extends. It does no work here: nothing binds to it and it runs no push connection.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
