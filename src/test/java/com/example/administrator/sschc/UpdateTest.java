/*
 * Checks HomeRight's toggles and finish button, and the update path from its gengx button. It
 * covers the dialog, the DownloadManager request, and progress that starts nothing. It also covers
 * the install intent once the download succeeds, the dialog's wave stopping on dismiss, and a
 * toast with no download when there is no url.
 */
package com.example.administrator.sschc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.administrator.sschc.gengxin.GXDialog;
import com.example.administrator.sschc.start.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** HomeRight's settings and the update dialog with its download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static void tap(View view) {
        view.performClick();
        // Running the looper lets ButterKnife's debounce take the next tap and lets the click's
        // posted work finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens HomeRight, taps gengx and then the dialog's button. */
    private static HomeRight tapUpdate(String url) {
        // Set before HomeRight opens, because GXDialog.getInstance reads this static field when
        // the dialog is made.
        StartActivity.downLoadUrl = url;
        HomeRight activity = Robolectric.setupActivity(HomeRight.class);
        tap(activity.findViewById(R.id.gengx));
        // show commits asynchronously; running the pending transactions puts the dialog and its
        // view in place before the lookup.
        activity.getFragmentManager().executePendingTransactions();
        GXDialog dialog = (GXDialog) activity.getFragmentManager().findFragmentByTag("dialog");
        tap(dialog.getView().findViewById(R.id.buttonview));
        return activity;
    }

    @Test
    public void togglesToastTheirNewStateAndFinishCloses() {
        HomeRight activity = Robolectric.setupActivity(HomeRight.class);
        String[] toasts = {"接收消息", "取消接收", "接收开奖消息", "取消开奖接收"};
        int[] toggles = {R.id.message, R.id.message, R.id.kaijmessage, R.id.kaijmessage};
        // Each toggle is tapped twice, so the toasts alternate between its on text and its off
        // text.
        for (int i = 0; i < toggles.length; i++) {
            tap(activity.findViewById(toggles[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        tap(activity.findViewById(R.id.finish));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDownloadsTheUrlAndInstallsWhenDone() {
        HomeRight activity = tapUpdate("http://127.0.0.1/app.apk");
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals("http://127.0.0.1/app.apk", request.getUri().toString());
        // The download goes to a file named demo.apk, which the install intent opens later.
        assertEquals("demo.apk", request.getDestination().getLastPathSegment());

        request.setTotalSize(100);
        request.setBytesSoFar(40);
        // A second of looper time with progress at 40 of 100 must not start the installer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Success is noticed only after the looper runs, and the installer is started for a
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent install = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("demo.apk", install.getData().getLastPathSegment());
    }

    /** Runs the main looper frame by frame, for a choreographer that is paused. */
    private static void runFrames(int millis) {
        // Advances in steps of 100 ms, so 500 ms is five steps; while the choreographer is paused,
        // frames run only as this clock moves.
        for (int i = 0; i < millis; i += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void closingTheDialogStopsItsWave() {
        // While paused, the choreographer draws frames only when the looper clock advances, so the
        // animator counts depend on runFrames.
        ShadowChoreographer.setPaused(true);
        HomeRight activity = Robolectric.setupActivity(HomeRight.class);
        tap(activity.findViewById(R.id.gengx));
        runFrames(500);
        // One animator runs while the dialog shows; after dismiss and more frames, none is left.
        assertEquals(1, AnimationHandler.getAnimationCount());
        ((GXDialog) activity.getFragmentManager().findFragmentByTag("dialog")).dismiss();
        runFrames(500);
        assertEquals(0, AnimationHandler.getAnimationCount());
    }

    @Test
    public void updateWithoutUrlDownloadsNothing() {
        HomeRight activity = tapUpdate(null);
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // A null url gives the no-update toast, so no request reaches DownloadManager.
        assertEquals("暂无更新", ShadowToast.getTextOfLatestToast());
    }
}
