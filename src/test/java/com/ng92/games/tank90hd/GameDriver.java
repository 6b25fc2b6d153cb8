/*
 * Runs the game activity under Robolectric and drives it with touch, key, text and list input,
 * network changes and restarts, then prints the current screen as text for tests to compare.
 * start() must come first: it points the saved URLs at the two local servers, sends AsyncTask work
 * to a thread pool whose futures it records, and launches the activity. Each input then idles the
 * main looper, so queued work runs before the next call. waitMs advances the looper clock and then
 * waits for the recorded futures, repeating until none remain. show() walks the engine's scene and
 * its child scenes, the visible Android views and Robolectric's records of toasts, dialogs and
 * started intents, and remembers what it has already printed.
 */
package com.ng92.games.tank90hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ng92.games.tank90hd.model.EnemyTank;

import java.lang.reflect.Field;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.andengine.c.c_2;
import org.andengine.entity.shape.RectangularShape;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stand.crypto.CryptoProvider;
import stand.maps.MapServer;
import stand.net.StreamContentHandler;
import stand.web.ImageServer;

/**
 * Drives the game as a user would: taps at camera coordinates, time passing, the back key, typing
 * and list picks, restarts, and a printout of the screen. Play and the tests use it.
 */
public class GameDriver
{
    /**
     * Printable names for engine entity classes, keyed by full class name; describe() uses the
     * simple class name for any class not listed.
     */
    private static final Map<String, String> ENGINE_NAMES = Map.of(
            "org.andengine.c.a_2", "Entity", "org.andengine.c.f.e", "Sprite",
            "org.andengine.c.f.a_2", "AnimatedSprite", "org.andengine.c.g.b_2", "Text",
            "org.andengine.c.g.d", "TickerText", "org.andengine.c.c.b", "Rectangle",
            "org.andengine.c.c.a_2", "Line", "org.andengine.c.d.e", "Scene",
            "org.andengine.b.a.a.a.e", "DigitalOnScreenControl", "org.andengine.c.b.f", "ParticleSystem");

    /**
     * Both are null until start() and are replaced on every restart() or setting(), so tests must
     * read activity again after those calls rather than keep an old reference.
     */
    public ActivityController<TankSingleActivity> controller;
    public TankSingleActivity activity;
    /** The language-pack and promo image server, on a free port of this machine. */
    public final ImageServer server = new ImageServer().start(0);
    /** The shared-maps server, on a free port of this machine. */
    public final MapServer mapServer = new MapServer().start(0);
    /**
     * Futures of AsyncTask work submitted since the last drain. It is guarded by its own monitor
     * because the executor override adds to it while finishBackgroundWork takes and clears it.
     */
    private final List<Future<?>> backgroundWork = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /**
     * Counts of toasts and dialogs already printed by show(), so each call reports only what
     * appeared since the previous one.
     */
    private int toastsSeen;
    private int dialogsSeen;

    public GameDriver start()
    {
        // Installed before launch(), so they are already in place while the activity is created.
        CryptoProvider.install();
        StreamContentHandler.install();
        // The URLs go into the same "settings" preferences as the run settings. They are saved
        // before launch, so the first start already uses the local servers.
        save("languagePackUrl", server.url("language/"));
        save("mapServerUrl", mapServer.url());
        save("newsUrl", server.url("news"));
        // Every AsyncTask execute now runs on the cached pool instead of Robolectric's paused
        // executor, and its future is recorded so finishBackgroundWork can wait for it before
        // idling the main looper.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            synchronized (backgroundWork)
            {
                backgroundWork.add(pool.submit(task));
            }
        });
        // Run settings are written after the server URLs, so a -Dprefs file that names one of the
        // same keys overrides it.
        saveRunSettings();
        launch();
        return this;
    }

    private void launch()
    {
        // setup() takes the activity through create, start, post-create, resume and visible; the
        // idle() that follows runs whatever the activity posted to the main looper while starting.
        controller = Robolectric.buildActivity(TankSingleActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Saves the settings of the properties file named by -Dprefs (e.g. this run's device name, or
     * the port of the two-player link) before the game starts, as the game saves them.
     */
    private static void saveRunSettings()
    {
        // Without -Dprefs nothing is written, and only the server URLs are saved.
        String file = System.getProperty("prefs");
        if (file == null)
        {
            return;
        }
        Properties values = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get(file)))
        {
            values.load(in);
        }
        catch (IOException e)
        {
            // A missing or unreadable file ends the run with IllegalArgumentException before any
            // value is saved.
            throw new IllegalArgumentException(e);
        }
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        for (String key : values.stringPropertyNames())
        {
            String value = values.getProperty(key);
            // Whole numbers with an optional minus are stored as ints and anything else as
            // strings: port=5000 is saved with putInt as 5000, and name=alpha with putString. A
            // number too large for int also matches, so Integer.parseInt throws
            // NumberFormatException.
            if (value.matches("-?\\d+"))
            {
                editor.putInt(key, Integer.parseInt(value));
            }
            else
            {
                editor.putString(key, value);
            }
        }
        // commit() writes synchronously, so the values are saved before launch() builds the
        // activity.
        editor.commit();
    }

    /** The activity is recreated; what it saved stays. */
    public void restart()
    {
        // The old activity is taken down fully before the new one is built. The preferences belong
        // to the application, which survives, so the new activity reads the saved settings again.
        controller.pause().stop().destroy();
        launch();
    }

    /**
     * With the game closed, a saved setting is set as text (e.g. updateInfo or serverInfo, a JSON
     * array of strings; {server} stands for the image server's address); then the game starts again.
     */
    public void setting(String key, String value)
    {
        controller.pause().stop().destroy();
        // For example "{server}promo.png" becomes the image server's url("") followed by
        // promo.png. The value is saved while no activity runs, so the next launch reads it when
        // the activity is created.
        save(key, value.replace("{server}", server.url("")));
        launch();
    }

    private static void save(String key, String value)
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /** The device's network connection comes or goes. */
    public void network(boolean on)
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Off sets the active network to null, and on reports a connected Wi-Fi network; the
        // idle() afterwards runs anything queued in response.
        shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        idle();
    }

    private void touch(int action, float x, float y)
    {
        // Down time and event time are both now, and meta state is 0. The event is recycled after
        // dispatch, so nothing may hold on to it.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    public void down(float x, float y)
    {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void move(float x, float y)
    {
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    public void up(float x, float y)
    {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Because touch() idles after each event, handlers posted by the down run before the up
     * arrives.
     */
    public void tap(float x, float y)
    {
        down(x, y);
        up(x, y);
    }

    /** Game time passes; background work started meanwhile finishes and reports back. */
    public void waitMs(long ms)
    {
        // idleFor moves the looper's clock forward by ms and runs each task that falls due.
        // Background work is waited for only after that, so work started during the interval
        // finishes and its posted results run before the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        finishBackgroundWork();
    }

    /** Real time passes, for a peer on the network. */
    public void sleepMs(long ms) throws InterruptedException
    {
        // Thread.sleep leaves the looper's fake clock where it is, so idle() runs only messages
        // that are already due, such as those posted without delay from other threads. Unlike
        // waitMs, it does not wait for the background futures.
        Thread.sleep(ms);
        idle();
    }

    private void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finishBackgroundWork()
    {
        // Loops because results run on the main looper can start new AsyncTasks; it ends only when
        // a drain finds the list empty.
        while (true)
        {
            List<Future<?>> pending;
            synchronized (backgroundWork)
            {
                // The snapshot is taken and the list cleared under the lock, so tasks added while
                // waiting are caught by the next round rather than lost.
                pending = new ArrayList<>(backgroundWork);
                backgroundWork.clear();
            }
            if (pending.isEmpty())
            {
                return;
            }
            for (Future<?> work : pending)
            {
                try
                {
                    // Each task gets up to 20 seconds. A task that throws, times out or is
                    // interrupted is cancelled with interruption, and the wait moves on, so one
                    // failing task does not stop the drain.
                    work.get(20, TimeUnit.SECONDS);
                }
                catch (Exception e)
                {
                    work.cancel(true);
                }
            }
            // Runs whatever the finished tasks posted back to the main looper.
            idle();
        }
    }

    public void back()
    {
        // A full press is a down followed by an up, both dispatched before idling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Types into the text field shown. */
    public void type(String text)
    {
        // Only the first visible EditText, in depth-first order from the decor view, is set;
        // setText replaces the whole text rather than sending key strokes.
        for (View view : shownViews())
        {
            if (view instanceof EditText)
            {
                ((EditText) view).setText(text);
                idle();
                return;
            }
        }
        throw new IllegalStateException("no text field shown");
    }

    /** Picks row n (from 1) of the list shown. */
    public void pick(int n)
    {
        for (View view : shownViews())
        {
            if (view instanceof ListView)
            {
                ListView list = (ListView) view;
                // Rows count from 1 here and from 0 in the adapter, so pick(1) clicks position 0
                // with id 0. The adapter builds the row view fresh, with no view to reuse.
                list.performItemClick(list.getAdapter().getView(n - 1, null, list), n - 1, n - 1);
                idle();
                return;
            }
        }
        throw new IllegalStateException("no list shown");
    }

    private List<View> shownViews()
    {
        List<View> views = new ArrayList<>();
        // Searches the activity's own window only, starting at its decor view; views in a dialog's
        // separate window are not reached.
        collect(activity.getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View view, List<View> views)
    {
        // INVISIBLE and GONE views are skipped together with all their children, even children
        // marked visible. The result lists each parent before its children, and children in child
        // order.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /** The screen id, the visible entities, the views over them and what was shown since last time. */
    public String show()
    {
        // nextSceneId is printed first, and tests match it as "screen N\n".
        StringBuilder out = new StringBuilder("screen " + activity.nextSceneId + "\n");
        org.andengine.c.d.e scene = activity.scene;
        // The scene itself is the depth-0 root and is not printed; its children start at depth 1
        // with no indent.
        print(scene, scene, 0, out);
        // Child scenes are followed down the chain until getChildScene returns null, and each is
        // printed as its own tree after its parent.
        for (org.andengine.c.d.e child = scene.getChildScene(); child != null; child = child.getChildScene())
        {
            print(child, child, 0, out);
        }
        for (View view : shownViews())
        {
            if (view instanceof EditText)
            {
                out.append("text field: \"").append(((EditText) view).getText()).append("\"\n");
            }
            else if (view instanceof ListView)
            {
                ListView list = (ListView) view;
                for (int i = 0; i < list.getAdapter().getCount(); i++)
                {
                    out.append("row ").append(i + 1).append(": ").append(list.getAdapter().getItem(i)).append('\n');
                }
            }
        }
        // Only the latest toast is printed, and only if the count grew. If two toasts appeared
        // since the previous show(), the first one's text is not reported.
        if (ShadowToast.shownToastCount() > toastsSeen)
        {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // dialogsSeen moves past every dialog printed, so each shown dialog appears once, printed
        // through its toString.
        for (; dialogsSeen < dialogs.size(); dialogsSeen++)
        {
            out.append("dialog: ").append(dialogs.get(dialogsSeen)).append('\n');
        }
        // getNextStartedActivity removes each intent it returns, so this drains the queue and each
        // intent shows up in one show() only. The line gives action, data string and extras
        // separated by spaces, which is why tests end the expected intent text with a space.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                intent = shadowOf(activity).getNextStartedActivity())
        {
            out.append("intent: ").append(intent.getAction()).append(' ').append(intent.getDataString())
                    .append(' ').append(intent.getExtras()).append('\n');
        }
        return out.toString();
    }

    /**
     * An entity for which g() is false is skipped with its whole subtree. The indent is two spaces
     * for each level below the first, so a depth-3 entity gets four spaces.
     */
    private static void print(c_2 entity, org.andengine.c.d.e scene, int depth, StringBuilder out)
    {
        if (!entity.g())
        {
            return;
        }
        if (depth > 0)
        {
            out.append("  ".repeat(depth - 1)).append(describe(entity, scene)).append('\n');
        }
        for (int i = 0; i < entity.getChildCount(); i++)
        {
            print(entity.a(i), scene, depth + 1, out);
        }
    }

    /**
     * Builds one line from the class name and the values of k() and m() through number(). Where
     * they apply, it adds width x height for rectangular shapes, the tile index of tiled sprites,
     * alpha when it is not exactly 1, [touch] when the scene lists the entity as a touch area, and
     * the quoted text of org.andengine.c.g.b_2 entities. For example: "Slot2Button 272 390 144x144
     * tile=1 alpha=0.4 [touch]".
     */
    public static String describe(c_2 entity, org.andengine.c.d.e scene)
    {
        Class<?> type = entity.getClass();
        // Game classes keep their simple names, and engine classes go through ENGINE_NAMES.
        String name = type.getName().startsWith("com.ng92") ? type.getSimpleName()
                : ENGINE_NAMES.getOrDefault(type.getName(), type.getSimpleName());
        StringBuilder line = new StringBuilder(name).append(' ').append(number(entity.k()))
                .append(' ').append(number(entity.m()));
        if (entity instanceof RectangularShape)
        {
            RectangularShape shape = (RectangularShape) entity;
            line.append(' ').append(number(shape.getWidth())).append('x').append(number(shape.getHeight()));
        }
        if (entity instanceof org.andengine.entity.sprite.TiledSprite)
        {
            line.append(" tile=").append(((org.andengine.entity.sprite.TiledSprite) entity).getCurrentTileIndex());
        }
        if (entity.getAlpha() != 1f)
        {
            line.append(" alpha=").append(number(entity.getAlpha()));
        }
        if (scene.getTouchAreas().contains(entity))
        {
            line.append(" [touch]");
        }
        if (entity instanceof org.andengine.c.g.b_2)
        {
            line.append(" \"").append(((org.andengine.c.g.b_2) entity).getText()).append('"');
        }
        return line.toString();
    }

    private static String number(float value)
    {
        // Two decimals in the root locale, so the separator is always a dot; then trailing zeros
        // and a bare dot are dropped. 477.5 gives "477.50" and then "477.5"; 272 gives "272.00",
        // then "272.", then "272". Values are rounded, so 0.7373 prints as "0.74".
        String text = String.format(java.util.Locale.ROOT, "%.2f", value).replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    /** Every enemy of the battle shown is destroyed: none is left to come, those on the board blow up. */
    public void destroyEnemies()
    {
        // Reads the battle by reflection from the activity's currentScene field. The method does
        // not idle the looper, so nothing queued as a result runs until the next input or wait.
        Object battle = read(activity, "currentScene");
        ((List<?>) read(battle, "enemyIcons")).clear();
        for (Object enemy : (List<?>) read(battle, "enemies"))
        {
            ((EnemyTank) enemy).setState(3);
        }
    }

    /** A field of a game object, declared in its class or higher up, for tests that look inside. */
    public static Object read(Object owner, String name)
    {
        // Walks from the object's class up to Object. The first class declaring the name wins, so
        // a subclass field hides a same-named field higher up. A name found in no class ends in
        // IllegalStateException.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
        {
            try
            {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            }
            catch (NoSuchFieldException e)
            {
                // declared higher up
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }
}
