/*
 * Checks launch and the start config against a MockWebServer. Each test starts a fresh server,
 * points the app's backend url property at it and queues the answer before StartActivity asks. The
 * config decides the next screen: no show or a failed lookup opens the home page, and a shown web
 * url opens in OfficalMainActivity. An apk url asks for storage and then opens outside or offers
 * the update dialog, and a dropped connection gives a reload snackbar.
 */
package com.example.administrator.sschc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.sschc.gengxin.GXDialog;
import com.example.administrator.sschc.start.LeadingActivity;
import com.example.administrator.sschc.start.StartActivity;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch, guide, start config (against a local backend) and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The page AgentWebActivity must load whenever the config does not show its own url.
     */
    private static final String HOME = "http://www.chinanews.com/wap/cj";
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and request
     * count.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The port is known only after start, and the property must be set before StartActivity is
        // created.
        System.setProperty("bmob.url", "http://127.0.0.1:" + server.getPort());
        // Static fields outlive a single activity, so they are reset to keep one test's config
        // from reaching the next.
        StartActivity.isUpdate = false;
        StartActivity.downLoadUrl = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms real sleep, about 5 s in all. Each round runs the main
        // looper so that callbacks posted by background threads get their turn, and the final
        // assert fails if time runs out.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts StartActivity with the backend answering config, and waits for the next screen. */
    private Activity startWith(MockResponse config) throws Exception {
        // Queued before the activity exists, so the answer is already there whenever StartActivity
        // asks.
        server.enqueue(config);
        final Activity activity = Robolectric.setupActivity(StartActivity.class);
        // Waits for any of the three outcomes: a started screen, the update dialog by its tag, or
        // a permission request. peek leaves the intent in the queue for assertOpens.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null
                || activity.getFragmentManager().findFragmentByTag("dialog") != null
                || shadowOf(activity).getLastRequestedPermission() != null);
        return activity;
    }

    private static MockResponse config(boolean show, String url) {
        // The url is inserted raw, so it must not contain a quote; config(false, "") gives a body
        // with show false and an empty url.
        return new MockResponse().setBody("{\"objectId\":\"xL6ACCCM\",\"show\":" + show + ",\"url\":\"" + url + "\"}");
    }

    private static void assertOpens(Activity activity, Class<?> screen, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        // StartActivity must also finish itself, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchWithGuideSeenGoesStraightToStart() {
        // commit writes at once, so the flag is in place before LeadingActivity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstload", Context.MODE_PRIVATE).edit().putBoolean("load", true).commit();
        LeadingActivity activity = Robolectric.setupActivity(LeadingActivity.class);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsGuideAndLastPageOpensStart() {
        LeadingActivity activity = Robolectric.setupActivity(LeadingActivity.class);
        ViewPager pager = activity.findViewById(R.id.leading_vp);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // A middle page starts nothing; the last page starts StartActivity and stores the seen
        // flag.
        assertNull(shadowOf(activity).getNextStartedActivity());
        pager.setCurrentItem(2);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getSharedPreferences("firstload", Context.MODE_PRIVATE).getBoolean("load", false));
    }

    @Test
    public void configWithoutShowOpensHomePage() throws Exception {
        assertOpens(startWith(config(false, "")), AgentWebActivity.class, HOME);
        // The first recorded request must name the Config4 table and the config object.
        assertEquals("/Config4/xL6ACCCM", server.takeRequest().getPath());
    }

    @Test
    public void configShowingWebUrlOpensIt() throws Exception {
        assertOpens(startWith(config(true, "http://127.0.0.1/wap")), OfficalMainActivity.class, "http://127.0.0.1/wap");
    }

    @Test
    public void unknownConfigObjectOpensHomePage() throws Exception {
        // A 404 for the object is handled like a config that does not show.
        assertOpens(startWith(new MockResponse().setResponseCode(404)), AgentWebActivity.class, HOME);
    }

    @Test
    public void apkUrlWithStorageRefusedOpensItOutside() throws Exception {
        StartActivity activity = (StartActivity) startWith(config(true, "http://127.0.0.1/app.apk"));
        // Index 1 of the requested permissions must be storage write, which is not granted by
        // default.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        // Calls the result callback directly with request code 1 and a denial; StartActivity then
        // hands the apk url to an app that can view it.
        activity.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/app.apk", intent.getDataString());
    }

    @Test
    public void apkUrlWithStorageGrantedShowsUpdateDialogForIt() throws Exception {
        // Granted beforehand, so StartActivity goes straight to the update dialog without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = startWith(config(true, "http://127.0.0.1/app.apk"));
        GXDialog dialog = (GXDialog) activity.getFragmentManager().findFragmentByTag("dialog");
        // The dialog's button queues a DownloadManager download of the configured apk url.
        dialog.getView().findViewById(R.id.buttonview).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounce take taps again
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://127.0.0.1/app.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    @Test
    public void unreachableBackendOffersReloadThatAsksAgain() throws Exception {
        // The socket closes at once, so the config request fails as if the backend could not be
        // reached.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        final Activity activity = Robolectric.setupActivity(StartActivity.class);
        await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("网络错误，请重新加载", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        TextView action = activity.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("重新加载", action.getText().toString());

        // The second answer is queued before the reload tap, which must send a new request, making
        // two in all.
        server.enqueue(config(false, ""));
        action.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(activity, AgentWebActivity.class, HOME);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void webScreensLoadTheirUrl() {
        // AgentWebActivity inherits onCreate from OfficalMainActivity, so both must load the url
        // extra into R.id.webview.
        for (Class<? extends Activity> screen : new Class[]{OfficalMainActivity.class, AgentWebActivity.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", "http://127.0.0.1/page");
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            WebView webView = activity.findViewById(R.id.webview);
            assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
        }
    }
}
