/*
 * Runs one shared media file server for casting. startFileServer builds the server rooted at the
 * filesystem root and tries successive ports from 9527 until one starts, and authServe gates each
 * request. stopFileServer shuts the server down and clears the field, so a later start builds a
 * new one. getPort reports the live server's port, or 9527 when none is running.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.api;

import android.os.Environment;

import com.ralsadex.liblog.TLog;

import app.cast.listener.CastManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileServerManager {

    private static final String TAG = "FileServerManager";

    private static final FileServerManager INSTANCE = new FileServerManager();
    private final int HTTP_SERVER_PORT = 9527;

    private com.ralsadex.tcastsdk.mediaserver.MediaFileServer mFileServer;
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    private FileServerManager() {
    }

    public static FileServerManager getInstance() {
        return INSTANCE;
    }

    public int getPort() {
        return mFileServer != null ? mFileServer.getListeningPort() : HTTP_SERVER_PORT;
    }

    /**
     * Returns at once while a server exists, so repeated starts do not open a second port.
     */
    public void startFileServer() {
        if (mFileServer != null) {
            TLog.d(TAG, "http server not null");
            return;
        }

        TLog.d(TAG, "start fileServer");

        File homeDir = new File("/").getAbsoluteFile();
        // Casts come from the phone's shared media folder; nothing outside it is served.
        File mediaDir = Environment.getExternalStorageDirectory().getAbsoluteFile();
        int port;
        int offsetPort = 0;

        while (true) {
            port = HTTP_SERVER_PORT + offsetPort;
            try {
                mFileServer = new com.ralsadex.tcastsdk.mediaserver.MediaFileServer(null, port,
                        homeDir, false) {
                    @Override
                    public boolean authServe(String s) {
                        TLog.d(TAG, "authServe: " + CastManager.getInstance().isConnected());
                        try {
                            // A request is served only while a cast connection exists and its
                            // canonical path lies strictly under the media folder. With media
                            // folder /media, "/media/a.mp4" passes, "/media/../etc/x" resolves
                            // outside it and fails, and "/media" itself fails because it lacks the
                            // trailing separator.
                            return CastManager.getInstance().isConnected() && new File(homeDir, s).getCanonicalPath()
                                    .startsWith(mediaDir.getCanonicalPath() + File.separator);
                        } catch (IOException e) {
                            return false;
                        }
                    }
                };
                mFileServer.start();
                TLog.d(TAG, "start fileServer success");
                break;
            } catch (IOException e) {
                e.printStackTrace();
                mFileServer = null;
                TLog.d(TAG, "start fileServer failed :" + e.getMessage());
                // The post-increment compares the old offset, so the loop tries offsets 0 through
                // 20, which is ports 9527 to 9547 and 21 attempts. After that it gives up with
                // mFileServer left null.
                if ((offsetPort++) >= 20) {
                    TLog.d(TAG, " try 20 times to start fileServer failed...");
                    break;
                }
            }
        }
    }

    //异步启动
    public void startFileServerAsync() {
        // Runs on a single-thread executor, so queued async starts execute one after another.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                startFileServer();
            }
        });
    }

    public void stopFileServer() {
        if (mFileServer != null) {
           TLog.d(TAG, "stop file server");
            mFileServer.stop();
            mFileServer = null;
        }
    }
}
