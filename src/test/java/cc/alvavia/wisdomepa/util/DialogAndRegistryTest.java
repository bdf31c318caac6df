/*
 * Robolectric tests of JudgeDialog and of the static activity and component registries in
 * LauncherAppUtils and ActivityListManagerUtils. A login screen hosts the dialog, and answers
 * collects every value the dialog passes to its callback. The registries are static, so they are
 * emptied before each test and the counts asserted here start from zero.
 */
package cc.alvavia.wisdomepa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.rn.CommonRNActivity;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;
import cc.alvavia.wisdomepa.ui.web.Html5Activity;
import cc.alvavia.wisdomepa.widget.Dialog.JudgeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogAndRegistryTest {
    /**
     * Values the dialog reports, in click order: cancel gives false and sure gives true.
     */
    private final List<Object> answers = new ArrayList<>();
    private Activity login;

    @Before
    public void start() throws Exception {
        Screens.freshProcess();
        login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Empties the static lists so entries left by earlier tests or screens do not shift the
        // indexes or sizes asserted below.
        LauncherAppUtils.clearActivityList();
        LauncherAppUtils.clearComponent();
        ActivityListManagerUtils.activityList.clear();
    }

    /**
     * Builds and shows a JudgeDialog on the login screen with answers::add as its callback, so
     * each button press appends one boolean.
     */
    private JudgeDialog judge(String title, String content, boolean showCancel) {
        JudgeDialog dialog = new JudgeDialog(login, title, content, answers::add, showCancel);
        dialog.show();
        return dialog;
    }

    @Test
    public void judgeDialogReportsTheButtonAndCloses() {
        // Empty title and content fall back to default texts.
        JudgeDialog dialog = judge("", "", true);
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.judge_title_tv)).getText().toString());
        assertEquals("确定要执行此操作吗？", ((TextView) dialog.findViewById(R.id.judge_content_tv)).getText().toString());
        Screens.click(dialog.findViewById(R.id.cancel_btn));
        assertFalse(dialog.isShowing());

        // With showCancel false the cancel button is gone; pressing sure closes the dialog and
        // leaves no dialog open.
        JudgeDialog sure = judge("退出", "确定退出登录吗？", false);
        assertEquals("确定退出登录吗？", ((TextView) sure.findViewById(R.id.judge_content_tv)).getText().toString());
        assertEquals(View.GONE, sure.findViewById(R.id.cancel_btn).getVisibility());
        Screens.click(sure.findViewById(R.id.sure_btn));
        assertFalse(sure.isShowing());
        assertNull(Screens.openDialog());
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void launcherRegistryKeepsActivitiesAndComponents() {
        // CommonRNActivity, built but not yet added, is listed as not loaded until it is added;
        // Html5Activity does not appear in that list.
        Activity web = Robolectric.buildActivity(Html5Activity.class).get();
        CommonRNActivity mini = Robolectric.buildActivity(CommonRNActivity.class).get();
        assertEquals(List.of(CommonRNActivity.class), LauncherAppUtils.getActivityUnLoad());
        LauncherAppUtils.addActivity(mini);
        // Adding web twice still leaves web at index 1, after mini at index 0.
        LauncherAppUtils.addActivity(web);
        LauncherAppUtils.addActivity(web);
        assertEquals(Collections.emptyList(), LauncherAppUtils.getActivityUnLoad());
        assertSame(web, LauncherAppUtils.getActivity(1));
        assertEquals(0, LauncherAppUtils.getActivityIndexByKill());

        // Components are kept unique: adding A a second time keeps the size at 2, with B at index
        // 1.
        LauncherAppUtils.addComponent("A");
        LauncherAppUtils.addComponent("B");
        LauncherAppUtils.addComponent("A");
        assertEquals(2, LauncherAppUtils.getComponentListSize());
        assertEquals(1, LauncherAppUtils.getComponentIndex("B"));
        LauncherAppUtils.removeComponent("A");
        assertFalse(LauncherAppUtils.isComponentContains("A"));
        LauncherAppUtils.removeComponent("B");
        assertTrue(LauncherAppUtils.isComponentListEmpty());

        // Finishing by class closes web, and removing the first cached activity closes mini; after
        // both steps the activity list is empty.
        LauncherAppUtils.finishSingleActivityByClass(Html5Activity.class);
        assertTrue(web.isFinishing());
        LauncherAppUtils.removeFirstCacheActivity();
        assertTrue(mini.isFinishing());
        assertTrue(LauncherAppUtils.activityList.isEmpty());
    }

    @Test
    public void activityListsFinishAndRemoveByClass() {
        Activity first = Robolectric.buildActivity(Html5Activity.class).get();
        Activity second = Robolectric.buildActivity(Html5Activity.class).get();
        Activity other = Robolectric.buildActivity(CommonRNActivity.class).get();
        // Removing one Html5Activity drops both instances of that class and leaves only the other
        // activity.
        ActivityListManagerUtils.activityList.addAll(List.of(first, second, other));
        ActivityListManagerUtils.removeActivity(first);
        assertEquals(List.of(other), ActivityListManagerUtils.activityList);

        ActivityListManagerUtils.activityList.add(first);
        // exitClient finishes every activity in activityList, and exitweb does the same for
        // webList.
        ActivityListManagerUtils.exitClient(login);
        assertTrue(other.isFinishing());
        assertTrue(first.isFinishing());
        ActivityListManagerUtils.webList.add(second);
        ActivityListManagerUtils.exitweb(login);
        assertTrue(second.isFinishing());
        // webList is static and is not cleared in start, so it is emptied here.
        ActivityListManagerUtils.webList.clear();
    }
}
