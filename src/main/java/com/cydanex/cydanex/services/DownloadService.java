/*
 * Downloads an APK from the url given in the start intent through the system DownloadManager, then
 * opens the package installer on it once the download succeeds. onStartCommand reads the url and
 * version extras, swaps in a fresh completion receiver, and calls startDownload, which stores the
 * download id in enqueue. The receiver matches broadcasts against that id, checks the status and
 * rebuilds the same Downloads path from version. On failure it shows a toast, and in either case
 * the service stops itself.
 */
package com.cydanex.cydanex.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.cydanex.cydanex.Utils.AppUtils;
import com.cydanex.cydanex.Utils.ToastUtils;

import java.io.File;

public class DownloadService extends Service {

    private DownloadManager dm;
    private BroadcastReceiver receiver;
    /**
     * Id returned by DownloadManager.enqueue for the current download; completion broadcasts
     * carrying any other id are ignored.
     */
    private long enqueue;
    private String apk_url = "";
    private String version = "";

    public DownloadService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void startDownload() {
        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apk_url));
        request.setTitle(AppUtils.getAppName(getApplicationContext()));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // This name must match the path rebuilt in the receiver; version "2.1" gives
        // cydanex_v2.1.apk, a null version gives cydanex_v.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "cydanex_v"+(version == null ? "" : version)+".apk");
        enqueue = dm.enqueue(request);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps the previous url and version.
        if (intent != null) {
            apk_url = intent.getStringExtra("url");
            version = intent.getStringExtra("version");
        }
        // Only one receiver stays registered; a repeated start drops the old one, whose download
        // id is overwritten anyway.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != enqueue) {
                    return;
                }
                try {
                    // The broadcast also fires for failed downloads, so the status must be
                    // STATUS_SUCCESSFUL before installing.
                    Cursor c = dm.query(new DownloadManager.Query().setFilterById(enqueue));
                    boolean ok = c != null && c.moveToFirst()
                            && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                    if (c != null) {
                        c.close();
                    }
                    if (!ok) {
                        throw new IllegalStateException("download not successful");
                    }
                    File file = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS)+"/cydanex_v"+(version == null ? "" : version)+".apk");
                    Intent in = new Intent(Intent.ACTION_VIEW);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        Uri apkUri = FileProvider.getUriForFile(context,
                                "com.cydanex.cydanex.fileprovider",//与清单文件中provider的authorities对应
                                file);
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        in.setDataAndType(apkUri,
                                "application/vnd.android.package-archive");
                    }else{
                        in.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    context.startActivity(in);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getApplicationContext(), "更新出错，可在应用商店中手动更新应用:");
                }
                // Reached after both success and failure, ending the service once this download is
                // handled.
                stopSelf();
            }
        };
        // Registered before the download is enqueued so that a fast completion cannot be missed.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();
        // If the process is killed, the system restarts the service with the same intent, which
        // enqueues the download again.
        return START_REDELIVER_INTENT;
    }
}
