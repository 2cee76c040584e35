/*
 * Runs the app's activities and services inside Robolectric as a device would, and provides the
 * steps that tests are built from. start pushes a controller onto the stack and pauses and stops
 * the one it covers. hostRequests runs on every 20 ms tick of runUntil: it drains the service and
 * activity starts and stops that Robolectric only recorded, builds what they name, and pops
 * finished activities, resuming the one below and handing it any result. Every wait goes through
 * runUntil, which sleeps in real time and advances the main looper by the same amount, so answers
 * from network threads are picked up. The static server and the console copy of System.out are
 * shared by every instance in a class loader, and SMS codes and handed-on intents are read back
 * from that console text.
 */
package com.talnotec.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.operate.utils.UserUtil;
import com.talnotec.invest.mvp.ui.activity.LauncherActivity;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.RegisterLoginActivity;
import com.talnotec.invest.mvp.ui.activity.SettingActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.TradeServer;

/**
 * The host's part that Robolectric leaves out: starts the activities and services the app asks
 * for, keeps the activity stack (finishing resumes the one below and hands it the result), hands
 * intents for other apps on by printing them, lets the main looper and the app's timers run in
 * step with real time (the network answers on other threads), and saves a PNG of each screen it
 * reaches under target/screens. Also the steps that job tests share. A test class holds it as a
 * @Rule, so that the services a test started stop after it.
 */
public class AppHost extends ExternalResource {
    /**
     * Set once per class loader by startServer and kept for every later test. It is null until
     * then, and credit and settle use it.
     */
    private static TradeServer server;
    /**
     * Receives all System.out output once startServer has run, including the server's SMS-code
     * lines and this host's "handed to another app" lines, which smsCodes and handedOn search. It
     * is never cleared, so the searches cover the whole run.
     */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * The activity stack with the bottom entry first; shown() returns the last entry's activity.
     */
    private final List<Started> stack = new ArrayList<>();
    /**
     * Running services keyed by class name, so that a repeated start reuses the same controller
     * and a stop can find it.
     */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * Numbers the screenshot files; it starts again with each new AppHost, and JUnit makes one per
     * test method.
     */
    private int screens;

    /** An activity on the stack: how it was started, and by whom. */
    private static class Started {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * A value of -1 means no result is wanted; hostRequests hands a result back only when this
         * is 0 or more.
         */
        final int requestCode;
        /**
         * The activity that was on top when the start was drained; it gets the result only if it
         * has not been destroyed by then.
         */
        final Activity caller;
        /**
         * Set by pause() so that a controller is never paused twice: once when it is covered, and
         * again when it pops after finishing.
         */
        boolean paused;

        Started(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    /** Starts the stand-in server if need be and points the app at it; call before the app is created. */
    public static TradeServer startServer() throws Exception {
        if (server == null) {
            PrintStream real = System.out;
            // Tees System.out. Everything reaches console through super, but only println(String)
            // is also copied to the real stream.
            System.setOut(new PrintStream(console, true) {
                @Override
                public void println(String line) {
                    super.println(line);
                    real.println(line);
                }
            });
            // The ports are read back from the server through httpPort and feedPort, below.
            server = TradeServer.start(0, 0);
        }
        // each Robolectric sandbox (class loader) has its own server: point the app at this one
        System.setProperty("invest.server", "http://localhost:" + server.httpPort() + "/");
        // Both properties are set on every call, even when the server was already running.
        System.setProperty("invest.feed.port", String.valueOf(server.feedPort()));
        return server;
    }

    /** The SMS codes the stand-in printed for the mobile, oldest first. */
    public static List<String> smsCodes(String mobile) {
        // Scans the whole console text on each call, and the matches come in printing order.
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(console.toString());
        List<String> codes = new ArrayList<>();
        while (m.find()) codes.add(m.group(1));
        return codes;
    }

    /** Clicks the screen's get-code button and returns the code the stand-in then printed. */
    public String requestCode(int button, String mobile) throws Exception {
        // Counts the codes before clicking, so index before is the first new code. For example,
        // with two earlier codes for the mobile, get(2) returns the third.
        int before = smsCodes(mobile).size();
        click(button);
        assertTrue("the stand-in printed a code", runUntil(() -> smsCodes(mobile).size() > before, 10000));
        return smsCodes(mobile).get(before);
    }

    /** Adds money to the user's account (the stand-in's call for tests; recharge never credits). */
    public static void credit(String mobile, double amount) {
        // startServer must have run, since the server is static and null before that.
        server.credit(mobile, amount);
    }

    public Activity shown() {
        // Returns null before anything has been launched.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public AppHost() {
        // Frames come with the clock, so endless animations (the chart's pulsing dot) let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    public <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // A request code of -1 and no caller mean that finishing this activity delivers no result.
        return start(activity, intent, -1, null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Class<T> cls, Intent intent, int requestCode, Activity caller) {
        Activity top = shown();
        // With FLAG_ACTIVITY_SINGLE_TOP and the same class already on top, the top instance gets
        // newIntent and no new activity is stacked.
        if (top != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top.getClass() == cls) {
            stack.get(stack.size() - 1).controller.newIntent(intent);
            return (T) top;
        }
        // A finishing top activity is not paused or stopped here; hostRequests pauses and destroys
        // it when it pops it.
        if (top != null && !top.isFinishing()) pause(stack.get(stack.size() - 1)).controller.stop();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Started(controller, intent, requestCode, caller));
        // setup takes the new activity through create, start, resume and visible before it is
        // returned.
        controller.setup();
        System.out.println("showing: " + cls.getSimpleName());
        return controller.get();
    }

    /** Runs the app until the condition holds; false after the timeout. */
    public boolean runUntil(BooleanSupplier condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            // Sleeps 20 ms of real time and then advances the looper clock by 20 ms, so the app's
            // timers keep pace with network threads that answer in real time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Requests are handled on every tick, so the condition can see activities that the app
            // has just started.
            hostRequests();
        }
        return true;
    }

    /** Runs the app for a while, for things that come without a sign. */
    public void run(long ms) throws Exception {
        // The condition never holds, so this always runs the full time and ignores the false
        // result.
        runUntil(() -> false, ms);
    }

    @SuppressWarnings("unchecked")
    private void hostRequests() throws Exception {
        // Robolectric only records startService, stopService and startActivity calls; the loops
        // below carry them out.
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            // An intent without a component names no class of this app, so it is only printed,
            // which is what handedOn reads.
            if (intent.getComponent() == null) {
                System.out.println("handed to another app: " + intent);
                continue;
            }
            String name = intent.getComponent().getClassName();
            ServiceController<?> running = services.get(name);
            if (running == null) {
                running = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, running);
            }
            // Every start delivers the intent through startCommand with flags 0 and start id 1.
            running.withIntent(intent).startCommand(0, 1);
        }
        while ((intent = app.getNextStoppedService()) != null) {
            // A stop for a service that was never built here is ignored.
            ServiceController<?> running = intent.getComponent() == null ? null : services.remove(intent.getComponent().getClassName());
            if (running != null) running.destroy();
        }
        ShadowActivity.IntentForResult started;
        while ((started = app.getNextStartedActivityForResult()) != null) {
            // Robolectric records each activity start in both queues, with -1 as the request code
            // for plain starts. Taking the plain entry as well keeps the two queues in step.
            app.getNextStartedActivity();
            intent = started.intent;
            if (intent.getComponent() == null) {
                System.out.println("handed to another app: " + intent);
                continue;
            }
            // The caller is whatever is on top when the queue is drained.
            start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent, started.requestCode, shown());
        }
        // Walks from the top down, so removing an entry does not shift the indexes still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Started s = stack.get(i);
            Activity a = s.controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            boolean top = i == stack.size() - 1;
            stack.remove(i);
            // An activity that is already destroyed is only dropped: it gets no pause, no result,
            // and nothing resumes because of it.
            if (a.isDestroyed()) continue;
            // Pauses the finished activity before its result goes back and before the activity
            // below resumes, which is the order Android uses.
            pause(s);
            if (s.requestCode >= 0 && s.caller != null && !s.caller.isDestroyed()) {
                ShadowActivity result = shadowOf(a);
                // Delivers the original intent together with the code and data that the finished
                // activity passed to setResult.
                shadowOf(s.caller).receiveResult(s.intent, result.getResultCode(), result.getResultIntent());
            }
            // Only a popped top brings back the activity below; a finished activity further down
            // simply leaves the stack.
            if (top && !stack.isEmpty()) {
                Started below = stack.get(stack.size() - 1);
                // restart comes before resume because start stopped this activity when it was
                // covered.
                below.controller.restart().resume();
                below.paused = false;
                System.out.println("showing: " + shown().getClass().getSimpleName());
            }
            s.controller.stop().destroy();
        }
    }

    private static Started pause(Started s) {
        // pause() may run twice on the same entry, in start and in hostRequests; the flag makes
        // the second call do nothing.
        if (!s.paused) s.controller.pause();
        s.paused = true;
        return s;
    }

    /** The view with the id in the top open dialog, or the one on screen in the top popup or screen of the shown activity. */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        // Looks at dialogs from the last shown to the first, because a dialog covers the activity
        // and any earlier dialog.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return (V) dialogs.get(i).findViewById(id);
        }
        ViewGroup content = shown().findViewById(android.R.id.content);
        // Searches the content's children from the last to the first, which is top-drawn first.
        // showing accepts only views that are shown and on screen, so among several views with the
        // same id the visible one wins.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View v = showing(content.getChildAt(i), id);
            if (v != null) return (V) v;
        }
        // Falls back to any view with the id, even a hidden one, or null if none exists.
        return shown().findViewById(id);
    }

    private static View showing(View v, int id) {
        // getGlobalVisibleRect is false for a view with no area on screen, such as one scrolled
        // away or of zero size.
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = showing(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Waits, as a finger does, until the view that find gives shows, laid out, and, inside a list, stands in
     * a drawn row: the list laid out with no pending adapter updates and the row's holder at a
     * position (until then the list's click listeners ignore a click). Returns it; nothing runs
     * between this check and the caller's click.
     */
    private View awaitDrawn(String what, Supplier<View> find) throws Exception {
        View[] found = new View[1];
        // All four checks must hold on the same tick. The one-slot array lets the lambda hand back
        // the view it found.
        assertTrue("shows: " + what, runUntil(() -> (found[0] = find.get()) != null && found[0].isShown() && found[0].getWidth() > 0 && drawn(found[0]), 10000));
        return found[0];
    }

    private static boolean drawn(View v) {
        // Checks every RecyclerView ancestor, so a row inside nested lists must be bound in each
        // of them.
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (!(child.getParent() instanceof RecyclerView)) continue;
            RecyclerView list = (RecyclerView) child.getParent();
            if (list.isLayoutRequested() || list.hasPendingAdapterUpdates()
                    || list.getChildViewHolder(child).getBindingAdapterPosition() == RecyclerView.NO_POSITION) return false;
        }
        return true;
    }

    /** Clicks the view once it shows in a drawn row, if in a list; a view in an AdapterView's row clicks that row. */
    private void click(String what, Supplier<View> find) throws Exception {
        View v = awaitDrawn(what, find);
        // An AdapterView only reacts to a row through performItemClick, so its row is clicked
        // through the list rather than with performClick.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        // Gives the app 100 ms to react before the next step.
        run(100);
    }

    private static String name(int id) {
        // Gives the id's resource name for assertion messages, such as "shows: btn_submit".
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** Waits for the view to show, then clicks it. */
    public void click(int id) throws Exception {
        click(name(id), () -> view(id));
    }

    /** The back key on the shown activity. */
    public void back() throws Exception {
        // Sends both the down and the up event, since an activity acts on back only once the key
        // comes up.
        shown().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(100);
    }

    /**
     * Sets the text directly, without waiting, focus or key events, so the view must already
     * exist.
     */
    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The text of the view with the id inside the scope (a tab, a list row, a dialog). */
    public static String text(View scope, int id) {
        return ((TextView) scope.findViewById(id)).getText().toString();
    }

    /** The view of the main screen's tab (0 home, 1 market, 2 trade, 3 follow, 4 mine). */
    public View tab(int page) {
        // Valid only while MainActivity is on top. A tab's getView is null until its fragment has
        // made its view, which startToMain waits out.
        return ((MainActivity) shown()).getMFragmentList().get(page).getView();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity of the class shows. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T await(Class<T> cls) throws Exception {
        // Uses a longer timeout, 15 s, than the other waits.
        assertTrue(cls.getSimpleName() + " shows", runUntil(() -> cls.isInstance(shown()), 15000));
        return (T) shown();
    }

    /** From the launcher to the main screen as a first-time user: past the guide, terms accepted on the home tab, the activity popup closed. */
    public MainActivity startToMain() throws Exception {
        MainActivity main = skipGuide(launchApp());
        // tab(0) is null until the home fragment's view exists, so that is checked before isShown.
        assertTrue("the home tab shows", runUntil(() -> tab(0) != null && tab(0).isShown(), 10000));
        click(R.id.tv_dialog_click);            // the terms read: 同意
        click(R.id.bt_close_index_activity);    // the activity popup that follows them
        return main;
    }

    /** Starts the app from its launcher icon, with the stand-in server. */
    public LauncherActivity launchApp() throws Exception {
        // The server must run first so that the app reads the server properties when it is
        // created.
        startServer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        return launch(LauncherActivity.class, launch);
    }

    /** From the shown launcher to the main screen, past the guide if it shows. */
    public MainActivity skipGuide(LauncherActivity launcher) throws Exception {
        View guide = launcher.findViewById(R.id.vp_welcome);
        // Waits for either outcome because the launcher may go straight to the main screen without
        // showing the guide.
        assertTrue("the guide or the main screen shows", runUntil(() -> guide.isShown() || shown() instanceof MainActivity, 10000));
        if (guide.isShown()) {
            screenshot("guide");
            launcher.findViewById(R.id.tv_out_time).performClick();
        }
        return await(MainActivity.class);
    }

    /** Registers the mobile on RegisterLoginActivity's screen with the printed SMS code; that logs in. */
    public void register(String mobile, String password) throws Exception {
        // Requires a logged-out user, because openLogin goes through the mine tab's login prompt.
        openLogin();
        type(R.id.et_mobile, mobile);
        type(R.id.et_code, requestCode(R.id.tv_get_code, mobile));
        type(R.id.et_password, password);
        ((CompoundButton) view(R.id.cb_privacy)).setChecked(true);
        click(R.id.btn_submit);
        await(MainActivity.class);
        assertTrue("logged in", runUntil(() -> UserUtil.getIsLogin(shown()), 10000));
        // Lets the answers to the requests made after login arrive before the test goes on.
        settle();
    }

    /** Logs in on RegisterLoginActivity's login form. */
    public void login(String mobile, String password) throws Exception {
        openLogin();
        // Switches from the register form to the password login form.
        click(R.id.rb_login);
        type(R.id.et_mobile, mobile);
        type(R.id.et_password, password);
        click(R.id.btn_submit);
        await(MainActivity.class);
        assertTrue("logged in", runUntil(() -> UserUtil.getIsLogin(shown()), 10000));
        settle();
    }

    /**
     * Runs the app until the stand-in has answered nothing for half a second, so that the answers to
     * what logging in asked for are taken: one that comes after a test's credit would put back the
     * balance from before it.
     */
    private void settle() throws Exception {
        long since = System.currentTimeMillis();
        // Measures from the later of the server's last answer and this call. For example, if an
        // answer comes 300 ms in, the wait ends 500 ms after that answer, about 800 ms after the
        // call.
        assertTrue("the app's requests settle", runUntil(() -> System.currentTimeMillis() - Math.max(server.lastAnswered(), since) > 500, 10000));
    }

    /** A logged-out user's way to the login screen: the mine tab's profile, then the login prompt. */
    public RegisterLoginActivity openLogin() throws Exception {
        click(R.id.rb_my);
        // Clicks the profile row and then the prompt's confirm button, which opens the login
        // screen.
        click(R.id.rl_person);
        click(R.id.tv_confirm);
        return await(RegisterLoginActivity.class);
    }

    /** What the app handed to other apps (the printed intents), oldest first. */
    public static List<String> handedOn() {
        // Uses the same console scan as smsCodes.
        Matcher m = Pattern.compile("handed to another app: (.*)").matcher(console.toString());
        List<String> intents = new ArrayList<>();
        while (m.find()) intents.add(m.group(1));
        return intents;
    }

    /** Waits for a shown text on the screen, then clicks it: its list row, or its nearest clickable parent. */
    public void clickText(String text) throws Exception {
        // Matches only the whole text, exactly.
        Predicate<View> match = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
        click(text, () -> {
            View v = find(shown().getWindow().getDecorView(), match);
            while (v != null && !v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
            return v;
        });
    }

    /** In the shown picker, turns the wheel that lists the item to it, then confirms. */
    public void pick(String item) throws Exception {
        // Takes the topmost shown NumberPicker whose displayed values include the item; wheels
        // without displayed values are skipped.
        NumberPicker wheel = (NumberPicker) find(shown().getWindow().getDecorView(), v -> v instanceof NumberPicker
                && ((NumberPicker) v).getDisplayedValues() != null && Arrays.asList(((NumberPicker) v).getDisplayedValues()).contains(item));
        assertTrue("a wheel lists " + item, wheel != null);
        // Uses the item's index in the displayed values as the wheel's value.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        clickText("确定");
    }

    /** The topmost shown view that matches. */
    private static View find(View v, Predicate<View> match) {
        // A hidden view's whole subtree is skipped.
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    /** Waits for the view with the id inside the scope (a tab, a list row) to show, then clicks it. */
    public void clickIn(View scope, int id) throws Exception {
        clickIn(() -> scope, id);
    }

    /** Waits for the view with the id inside the scope that find gives (a list row found anew, as it may be redrawn) to show, then clicks it. */
    public void clickIn(Supplier<View> scope, int id) throws Exception {
        // Asks for the scope again on every tick; a null scope counts as not found yet.
        click(name(id), () -> scope.get() == null ? null : scope.get().findViewById(id));
    }

    /** Waits for the list row that find gives to show, then clicks it. */
    public void clickRow(Supplier<View> row) throws Exception {
        click("a row", row);
    }

    /** Taps the list row (found anew) until its details (ll_child_root) show: a list reload may fold it right away. */
    public void openRow(Supplier<View> row) throws Exception {
        // Makes up to three taps, each followed by up to 1 s of waiting for ll_child_root to show.
        for (int tap = 0; tap < 3; tap++) {
            clickRow(row);
            if (runUntil(() -> { View r = row.get(); return r != null && r.findViewById(R.id.ll_child_root).isShown(); }, 1000)) return;
        }
        fail("the row opens");
    }

    /** The laid-out row at the list's adapter position, or null. */
    public static View rowAt(RecyclerView list, int position) {
        // Returns null when the position is not laid out, for example when it is scrolled off
        // screen.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** Stops the services the app left running: their threads post to the main looper, which the next test reuses. */
    @Override
    protected void after() {
        // Only services are stopped here; the activities on the stack are not destroyed.
        for (ServiceController<?> running : services.values()) running.destroy();
        services.clear();
    }

    /** Touches the shown view's middle as a finger does: down and up through its window, so whatever lies on top there takes the touch. */
    public void tap(int id) throws Exception {
        View v = awaitDrawn(name(id), () -> view(id));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The middle of the view in window coordinates: its window location plus half its width
        // and height.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events are dispatched from the root view, so a view that covers this one at that
        // point gets them.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down, at the same point.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(100);
    }

    /** The page the shown web view loads, fetched as the web view would (Robolectric's fetches nothing). */
    public String webPage() throws Exception {
        // Uses the first WebView in the shown window and the URL it last loaded.
        String url = shadowOf((WebView) find(shown().getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url + " answers", 200, http.getResponseCode());
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // With "\\A" as the delimiter, the Scanner reads the whole body as a single token.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Calls the method that the shown web view offers its page's script as object.method(args), as the script would. */
    public void script(String object, String method, Object... args) throws Exception {
        Object bridge = shadowOf((WebView) find(shown().getWindow().getDecorView(), v -> v instanceof WebView)).getJavascriptInterface(object);
        for (Method m : bridge.getClass().getMethods())
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) m.invoke(bridge, args);
        run(100);
    }

    /** Logs out from the mine tab's settings. */
    public void logout() throws Exception {
        click(R.id.rb_my);
        click(R.id.ll_setting);
        await(SettingActivity.class);
        click(R.id.tv_out);
        await(MainActivity.class);
        assertTrue("logged out", runUntil(() -> !UserUtil.getIsLogin(shown()), 10000));
    }

    /** On the market tab, buys its product with the button (bt_buy_up or bt_buy_down): lots of the spec at the index (0 the cheapest), paid from the balance. */
    public void marketOrder(int button, int spec, int lots) throws Exception {
        click(R.id.rb_market);
        // Waits until the available-funds text shows a number, which means the account has loaded.
        assertTrue("the account shows", runUntil(() -> text(R.id.tv_avi_money).matches("可用资金 [\\d.]+"), 10000));
        click(button);
        clickRow(() -> rowAt(view(R.id.recycle_product_spec), spec));
        // The amount stepper is chosen by button: the red one for bt_buy_up and the green one for
        // any other button.
        View amount = view(button == R.id.bt_buy_up ? R.id.sbr_amount_red : R.id.sbr_amount_green);
        // The amount starts at one lot, so bt_add is clicked lots minus 1 times; for 3 lots it is
        // clicked twice.
        for (int i = 1; i < lots; i++) amount.findViewById(R.id.bt_add).performClick();
        submitOrder();
    }

    /** Submits the shown order panel and closes the success dialog ("继续下单"). */
    public void submitOrder() throws Exception {
        click(R.id.btn_submit);
        assertTrue("the order is placed", runUntil(() -> {
            // view() looks in dialogs first, so this finds the success dialog's title once it
            // opens.
            View title = view(R.id.tv_title);
            return title instanceof TextView && title.isShown() && "商品订购成功！".contentEquals(((TextView) title).getText());
        }, 10000));
        // tv_right is the dialog's button that closes it.
        click(R.id.tv_right);
    }

    /** Waits for the row of the shown list whose view with the id shows the text, and scrolls it into view. */
    public View row(int list, int id, String text) throws Exception {
        View[] found = new View[1];
        // Uses a longer timeout, 15 s, because findRow has to scroll through the whole list on
        // each tick.
        assertTrue("a row shows " + text, runUntil(() -> (found[0] = findRow(list, id, text)) != null, 15000));
        return found[0];
    }

    /** The row of the shown list whose view with the id shows the text, scrolled into view, or null. */
    public View findRow(int list, int id, String text) {
        RecyclerView rv = view(list);
        for (int i = 0; rv != null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // Scrolls to each position and runs the looper for 20 ms so that the row is laid out.
            // The list is left scrolled to the matching row.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View row = rowAt(rv, i);
            View v = row == null ? null : row.findViewById(id);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return row;
        }
        return null;
    }

    /** Pulls the shown list's SwipeRefreshLayout (the id) down with a finger, to refresh it. */
    public void pull(int id) throws Exception {
        View v = view(id);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The finger goes down at y 10, makes ten moves 60 px apart and 16 ms apart, and comes up
        // at y 610 after 200 ms, a 600 px pull.
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 610, 0));
        run(300);
        // Robolectric runs the spinner's animation without calling the view's onAnimationEnd, which starts the refresh: the host calls it
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(v, "mCircleView"), "onAnimationEnd");
        // Gives the refresh 100 ms to begin after onAnimationEnd.
        run(100);
    }

    /** Saves what the shown activity draws now as target/screens/NN-name.png. */
    public File screenshot(String name) throws Exception {
        View root = shown().getWindow().getDecorView();
        run(300); // a few frames: layout and the pictures that just came
        // The decor view must already have a width and height greater than zero to make the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The number comes before the name: the third screenshot, named "guide", becomes
        // 03-guide.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
