/*
 * Drives the app from one screen to the next. Each started intent is built into an activity, and
 * the looper and real time run until that activity starts another; then the screen is printed and
 * drawn. When a screen starts nothing and holds a ViewPager, its pages are advanced one at a time
 * until something starts or the last page is reached. The walk ends on an intent with no component
 * or on a screen that starts nothing.
 */
package com.example.administrator.sschc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (README), not a test: opens the launcher activity, or the class named by
 * -Dactivity, runs the main looper, pages through a guide as a person would, follows each activity
 * that is started and prints every screen, saving a picture of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchHarness {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        // A -Dactivity value must be the fully qualified name of one of the app's classes; without
        // it the launcher intent is used, and a null intent skips the loop.
        Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        int screen = 0;
        while (intent != null) {
            // An implicit intent, such as a view action with a url, has no class that can be built
            // here.
            if (intent.getComponent() == null) {
                System.out.println("==> leaves the app: " + intent);
                return;
            }
            // setup takes the activity through create, start and resume and makes it visible, so
            // its views are measured before show draws them.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Settling first lets timers, posted messages and background threads act, so the
            // printout shows the screen as it stands afterwards.
            intent = settle(activity);
            show(activity, ++screen);
            ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
            // With three pages starting on 0, this moves to 1, settles, then moves to 2 and
            // settles, printing pages 2 and 3. It stops there because 2 equals 3 - 1.
            while (intent == null && pager != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                System.out.println("    (guide page " + (pager.getCurrentItem() + 1) + ")");
                intent = settle(activity);
            }
        }
    }

    /** Runs the main looper for up to five seconds, or until the activity starts another. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // Each round moves the looper clock by 100 ms and sleeps 50 ms of real time, which allows
        // up to 10 s of scheduled work and 5 s for other threads.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // This removes the intent from the queue, so each start is followed only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\""
                + (activity.isFinishing() ? " (finished)" : ""));
        print(root);
        // The latest dialog and toast come from the whole run, not just this activity. So the
        // dialog prints only while it is showing, and a toast can repeat on later screens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // A decor view with no size was never laid out, and a bitmap of zero size cannot be
        // created.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels print. WebView is checked before ViewGroup so
        // that its url prints instead of its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Searches depth-first, parent before children; the first match wins, and null means none was
     * found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
