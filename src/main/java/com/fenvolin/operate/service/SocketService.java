/*
 * Keeps a background price-feed connection open. onStartCommand records the latest id and either
 * starts the single reader thread or queues the id on the sender executor for the open connection.
 * The reader thread owns the socket, publishes mSocket and mWriter for the other threads, and
 * clears them after each drop. Each received line is handed to the main looper, which stores it on
 * the application and broadcasts it. onDestroy clears mRunning, interrupts the reader and closes
 * the socket on the sender thread, which ends any blocking I/O.
 */
package com.fenvolin.operate.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fenvolin.operate.constant.NetConstantValue;
import com.talnotec.invest.app.base.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The price feed. Started with extra "id" (an app id), it keeps a TCP connection to the feed
 * server, sends the id as one line, and for every line received (a JSON array of prices) stores
 * it in MyApplication and broadcasts "tcp_price_change_action" on the main thread. Started again
 * with another id, it sends that id; after a drop it reconnects a few seconds later.
 */
public class SocketService extends Service {

    /**
     * Milliseconds slept after a dropped or refused connection before the next attempt.
     */
    private static final long RECONNECT_DELAY = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so ids written from onStartCommand and the socket close from onDestroy run
     * in the order they were submitted and off the main thread.
     */
    private final ExecutorService mSender = Executors.newSingleThreadExecutor();
    /**
     * Volatile because the main, reader and sender threads all read these fields; mAppId always
     * holds the last id received.
     */
    private volatile boolean mRunning;
    private volatile String mAppId;
    private volatile Socket mSocket;
    private volatile PrintWriter mWriter;
    /**
     * Touched only on the main thread. It is non-null once the first id has arrived, and after
     * that later ids go through the open writer instead of starting another thread.
     */
    private Thread mReader;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an id, changes nothing.
        String id = intent == null ? null : intent.getStringExtra("id");
        if (id != null) {
            mAppId = id;
            if (mReader == null) {
                mRunning = true;
                mReader = new Thread(this::readLoop, "price-feed");
                mReader.start();
            } else {
                // If no connection is up (mWriter is null), this task sends nothing, but readLoop
                // sends mAppId when it next connects.
                mSender.execute(() -> {
                    PrintWriter writer = mWriter;
                    if (writer != null) writer.println(id);
                });
            }
        }
        return START_NOT_STICKY;
    }

    private void readLoop() {
        while (mRunning) {
            // try-with-resources closes the socket on every exit: when the stream ends, when a
            // read fails or when the loop stops.
            try (Socket socket = new Socket()) {
                // Published before connecting so onDestroy can close it and unblock a pending
                // connect or read.
                mSocket = socket;
                // The connect fails with an IOException after 10000 ms, which leads to the retry
                // delay.
                socket.connect(new InetSocketAddress(NetConstantValue.getPriceFeedHost(),
                        NetConstantValue.getPriceFeedPort()), 10000);
                // Autoflush is true, so each println reaches the server at once.
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
                String sent = mAppId;
                writer.println(sent);
                mWriter = writer;
                // The id goes out before mWriter is published. If onStartCommand changed mAppId in
                // between, its task found mWriter null, so the newer id is sent here. Example: "A"
                // is sent, mAppId becomes "B" before mWriter is set, and this line sends "B".
                if (!sent.equals(mAppId)) writer.println(mAppId);
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                String line;
                // Ends when the server closes the stream (readLine returns null) or mRunning is
                // cleared; a close from onDestroy shows up as an IOException.
                while (mRunning && (line = reader.readLine()) != null) {
                    final String json = line;
                    mHandler.post(() -> {
                        // Drops lines still queued on the main thread after onDestroy.
                        if (!mRunning) return;
                        ((MyApplication) getApplicationContext()).setmTcpJson(json);
                        sendBroadcast(new Intent("tcp_price_change_action"));
                    });
                }
            } catch (IOException e) {
                // dropped or refused: retry below
            }
            // Cleared so that ids arriving during the reconnect gap wait for the next connection.
            mWriter = null;
            mSocket = null;
            if (!mRunning) break;
            // An interrupt from onDestroy wakes this sleep and ends the thread.
            try {
                Thread.sleep(RECONNECT_DELAY);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        mRunning = false;
        // The socket is captured now because readLoop nulls mSocket as it exits.
        final Socket socket = mSocket;
        if (mReader != null) mReader.interrupt();
        mSender.execute(() -> {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        });
        // shutdown still runs the queued close task before the executor stops.
        mSender.shutdown();
        super.onDestroy();
    }
}
