package com.talnotec.invest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.TradeServer;

/**
 * The host's part that Robolectric leaves out: starts the activities and services the app asks
 * for, lets the main looper and the app's timers run in step with real time (the network answers
 * on other threads), and saves a PNG of each screen it reaches under target/screens.
 */
public class AppHost {
    private static TradeServer server;
    private Activity shown;
    private int screens;

    /** Starts the stand-in server and points the app at it; call before the app is created. */
    public static TradeServer startServer() throws Exception {
        if (server == null) {
            server = TradeServer.start(0, 0);
            System.setProperty("invest.server", "http://localhost:" + server.httpPort() + "/");
            System.setProperty("invest.feed.port", String.valueOf(server.feedPort()));
        }
        return server;
    }

    public Activity shown() {
        return shown;
    }

    public AppHost() {
        // Frames come with the clock, so endless animations (the chart's pulsing dot) let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    public <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return show(Robolectric.buildActivity(activity, intent).setup().get());
    }

    /** Runs the app until the condition holds; false after the timeout. */
    public boolean runUntil(BooleanSupplier condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            startRequested();
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void startRequested() throws Exception {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
        while ((intent = app.getNextStartedActivity()) != null) {
            launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        }
    }

    private <T extends Activity> T show(T activity) {
        shown = activity;
        System.out.println("showing: " + activity.getClass().getSimpleName());
        return activity;
    }

    /** Saves what the shown activity draws now as target/screens/NN-name.png. */
    public File screenshot(String name) throws Exception {
        View root = shown.getWindow().getDecorView();
        runUntil(() -> false, 300); // a few frames: layout and the pictures that just came
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
