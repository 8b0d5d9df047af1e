/*
 * Covers the main screen: tab taps swap the fragment in main_content, and the top bar and game
 * buttons start their screens. It also checks that a headline row opens LotActivity, that the draw
 * table lays out every row, that HomeLeft's close button and binding work, and that LockActivity
 * opens empty.
 */
package com.example.administrator.sschc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.sschc.det.DLT;
import com.example.administrator.sschc.det.KUAISAN;
import com.example.administrator.sschc.det.PL3;
import com.example.administrator.sschc.det.PL5;
import com.example.administrator.sschc.det.RX9;
import com.example.administrator.sschc.det.SDFC;
import com.example.administrator.sschc.det.SSQ;
import com.example.administrator.sschc.det.SYXW;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen, its three tabs, HomeLeft and LockActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** Taps a view; the looper then runs, so that ButterKnife's debounce lets the next tap in. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Clicks and fragment commits both complete only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity2 activity) {
        // Reads whichever fragment the container holds once the pending replace has run.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static String started(Activity activity) {
        // Takes the next recorded start off the queue; when there is none, this line fails with a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreenSwitchesTabsAndOpensBothSides() {
        // setupActivity runs through resume with no saved state, so onCreate puts Fragment3 in.
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        assertTrue(shown(activity) instanceof Fragment3);
        tap(activity, R.id.tab_news);
        assertTrue(shown(activity) instanceof Fragment4);
        tap(activity, R.id.tab_draws);
        assertTrue(shown(activity) instanceof Fragment5);
        tap(activity, R.id.tab_games);
        assertTrue(shown(activity) instanceof Fragment3);
        // Robolectric records started activities instead of opening them, so the main screen stays
        // and its intents are read one at a time.
        tap(activity, R.id.home_left);
        assertEquals(HomeLeft.class.getName(), started(activity));
        tap(activity, R.id.home_right);
        assertEquals(HomeRight.class.getName(), started(activity));
    }

    @Test
    public void eachGameButtonOpensItsScreenWhichFinishCloses() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        // Parallel arrays: the button at index i must open the class at index i. The buttons live
        // in Fragment3, which shows throughout, so findViewById on the activity reaches them.
        int[] buttons = {R.id.pailie5, R.id.pailie3, R.id.kuaisan, R.id.suangseqiu, R.id.daletou, R.id.sandifucai, R.id.renwuan9, R.id.shiyixuanwu};
        Class<?>[] games = {PL5.class, PL3.class, KUAISAN.class, SSQ.class, DLT.class, SDFC.class, RX9.class, SYXW.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(activity, buttons[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(games[i].getName(), intent.getComponent().getClassName());
            Activity game = Robolectric.buildActivity(games[i].asSubclass(Activity.class), intent).setup().get();
            tap(game, R.id.ic_finish);
            assertTrue(game.isFinishing());
        }
    }

    @Test
    public void headlineRowOpensThatHeadline() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        tap(activity, R.id.tab_news);
        ListView list = activity.findViewById(R.id.fragment1_lv);
        assertEquals(8, list.getAdapter().getCount());
        // Position 3 with id 3 matches an adapter whose ids equal its positions; row 3 must
        // already be laid out for getChildAt to return it.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("pos", -1));
        LotActivity lot = Robolectric.buildActivity(LotActivity.class, intent).setup().get();
        // LotActivity shows headlines[pos], so this literal must be the array's entry at index 3.
        assertEquals("前方传喜讯 东关大街销售厅累积奖又下一城", ((TextView) lot.findViewById(R.id.lot_text)).getText().toString());
    }

    @Test
    public void drawTableLaysOutAllRowsInsideTheScrollView() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        tap(activity, R.id.tab_draws);
        ListView table = activity.findViewById(R.id.f2lv);
        // getChildCount counts rows that have views, not adapter items, so 8 means every row was
        // laid out.
        assertEquals(8, table.getChildCount());
        // Index 7 is the last row, and child 0 is its first cell.
        TextView last = (TextView) ((ViewGroup) table.getChildAt(7)).getChildAt(0);
        assertEquals("分分彩", last.getText().toString());
    }

    @Test
    public void homeLeftFinishClosesThroughItsHandWrittenBinding() {
        HomeLeft activity = Robolectric.setupActivity(HomeLeft.class);
        tap(activity, R.id.finish);
        assertTrue(activity.isFinishing());

        // A new binding on the same activity: unbinding it must clear the listener on finish, and
        // it may be unbound only once.
        Unbinder unbinder = ButterKnife.bind(activity);
        assertEquals(HomeLeft_ViewBinding.class, unbinder.getClass());
        unbinder.unbind();
        assertFalse(activity.findViewById(R.id.finish).hasOnClickListeners());
        try {
            unbinder.unbind();
            fail("a second unbind must throw");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void lockScreenOpensEmpty() {
        LockActivity activity = Robolectric.setupActivity(LockActivity.class);
        assertFalse(activity.isFinishing());
        // android.R.id.content holds the layout given to setContentView; having no children means
        // nothing was added to it.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
