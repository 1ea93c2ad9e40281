/*
 * Tests MainActivity against a fresh StandInServer, with storage permissions granted unless a test
 * denies them. It covers the redirect to login without a token, the permission-denied toast, and
 * the four tabs with their fragments and tiles. It also covers the double back press to exit, the
 * badge counts and their clamp at 99, and the version dialog. start logs in before building the
 * activity, so its first requests carry a saved token. shown returns the single visible
 * BaseFragment, and opened clicks a tile and reports which activity it started.
 */
package com.service.cmsh.moudles.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.base.BaseFragment;
import com.service.cmsh.common.custview.MainRadioButton.MainRadioButton;
import com.service.cmsh.moudles.device.clear.ClearActivity;
import com.service.cmsh.moudles.device.warm.WarnActivity;
import com.service.cmsh.moudles.device.watermeter.WatermeterActivity;
import com.service.cmsh.moudles.fee.deviceaccount.DeviceAccoutActivity;
import com.service.cmsh.moudles.fee.koufeihistrory.KoufeiActivity;
import com.service.cmsh.moudles.fee.payhistory.PayHistoryActivity;
import com.service.cmsh.moudles.main.device.DeviceFragment;
import com.service.cmsh.moudles.main.fee.FeeFragment;
import com.service.cmsh.moudles.main.me.MeFragment;
import com.service.cmsh.moudles.main.user.UserFragment;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.user.advise.AdviseActivity;
import com.service.cmsh.moudles.user.afterservice.AfterServiceActivity;
import com.service.cmsh.moudles.user.complain.ComplainActivity;
import com.service.cmsh.moudles.user.install.InstallActivity;
import com.service.cmsh.moudles.user.repair.RepairActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can add rows to the server's tables before the activity starts.
     */
    StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Granted for every test so startup does not take the denial path; the denial test
        // overrides this before starting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private MainActivity start() throws Exception {
        // Login must come first so the token is in preferences when the activity's first requests
        // go out.
        TestSupport.login("13800000001", "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int badge(MainActivity a, int tab) {
        return ((MainRadioButton) a.findViewById(tab)).getmNum();
    }

    private static Fragment shown(MainActivity a) {
        Fragment visible = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only BaseFragment instances count, so other fragments such as dialogs are skipped.
            // The assertion fails if two tab fragments are visible at once.
            if (!f.isHidden() && f instanceof BaseFragment) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    private static String opened(MainActivity a, View tile) {
        tile.performClick();
        // Robolectric records the started intent without launching it. Each read consumes it, so
        // the next tile's check sees only its own intent.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutTokenOpensLogin() {
        // Only create runs, so the redirect to login and the finish must both happen during
        // creation.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deniedStoragePermissionIsToldToTheUser() throws Exception {
        // Overrides the grant from setUp before start, so the activity asks for permissions and
        // there is a recorded request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity a = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Answers the recorded request with both permissions denied, as the system would after the
        // user refuses.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了我们的权限请求，部分功能将无法正常使用.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsShowTheirFragmentTilesOpenScreensAndBackTwiceExits() throws Exception {
        MainActivity a = start();
        // Each row holds the tab id, the fragment that tab must show, then the activities its
        // tiles must open in grid order. The me tab has no tiles to check.
        Object[][] tabs = {
                {R.id.main_tab, UserFragment.class, AfterServiceActivity.class, InstallActivity.class, RepairActivity.class,
                        AdviseActivity.class, ComplainActivity.class},
                {R.id.notify_tab, DeviceFragment.class, WatermeterActivity.class, ClearActivity.class, WarnActivity.class},
                {R.id.charge_tab, FeeFragment.class, PayHistoryActivity.class, KoufeiActivity.class, DeviceAccoutActivity.class},
                {R.id.me_tab, MeFragment.class}};
        int[] tiles = {R.id.ll_service_grid1, R.id.ll_service_grid2, R.id.ll_service_grid3, R.id.ll_service_grid4,
                R.id.ll_service_grid5};
        // Switches away first so the user tab is then selected by a real click, not just left as
        // the default.
        a.findViewById(R.id.me_tab).performClick();
        for (Object[] tab : tabs) {
            a.findViewById((Integer) tab[0]).performClick();
            Fragment f = shown(a);
            assertEquals(tab[1], f.getClass());
            for (int i = 2; i < tab.length; i++) {
                // tiles[i - 2] pairs the third element of a row with grid1. For example, on the
                // device tab, i = 3 clicks grid2, which must start ClearActivity.
                assertEquals(((Class<?>) tab[i]).getName(), opened(a, f.getView().findViewById(tiles[i - 2])));
            }
        }

        // The first back press only warns and keeps the activity. The second, right after it,
        // finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void badgesShowServiceAndAlarmCounts() throws Exception {
        MainActivity a = start();
        // Badge counts arrive asynchronously; the notify tab reaching 2 signals that they were
        // applied.
        TestSupport.waitFor(() -> badge(a, R.id.notify_tab) == 2);
        // The service tab's 5 equals the sum of the five tile counts checked below: 2 + 1 + 0 + 1
        // + 1.
        assertEquals(5, badge(a, R.id.main_tab));
        View user = shown(a).getView();
        int[] ids = {R.id.text_arlramNum1, R.id.text_arlramNum2, R.id.text_arlramNum3, R.id.text_arlramNum4, R.id.text_arlramNum5};
        String[] shownNums = {"2", "1", "0", "1", "1"};
        for (int i = 0; i < ids.length; i++) {
            TextView num = user.findViewById(ids[i]);
            assertEquals(shownNums[i], num.getText().toString());
            // Only the third tile has a zero count. It keeps its text but is INVISIBLE, which
            // hides it while keeping its space in the layout.
            assertEquals(i == 2 ? View.INVISIBLE : View.VISIBLE, num.getVisibility());
        }
        a.findViewById(R.id.notify_tab).performClick();
        // The device fragment's alarm number matches its tab badge, 2.
        assertEquals("2", ((TextView) shown(a).getView().findViewById(R.id.text_arlramNum)).getText().toString());
    }

    @Test
    public void badgesAreClampedAt99() throws Exception {
        JSONArray warns = server.list("warns");
        JSONArray afterServices = server.list("afterServices");
        // Adds 120 copies of the first warning and 120 after-service records with status "0",
        // pushing both counts well past 99.
        for (int i = 0; i < 120; i++) {
            // Copies through toString so each added row is a separate object rather than the same
            // instance put again.
            warns.put(new JSONObject(warns.getJSONObject(0).toString()));
            afterServices.put(new JSONObject().put("id", 1000 + i).put("status", "0").put("type", "0"));
        }
        MainActivity a = start();
        // Badge numbers stop at 99, while the text views show 99+ instead of the real count.
        TestSupport.waitFor(() -> badge(a, R.id.notify_tab) == 99);
        assertEquals(99, badge(a, R.id.main_tab));
        assertEquals("99+", ((TextView) shown(a).getView().findViewById(R.id.text_arlramNum1)).getText().toString());
        a.findViewById(R.id.notify_tab).performClick();
        assertEquals("99+", ((TextView) shown(a).getView().findViewById(R.id.text_arlramNum)).getText().toString());
    }

    private DialogFragment versionDialog(MainActivity a) {
        // The dialog is added only after the version request answers, so the test polls for the
        // fragment by its tag.
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("VersionDialogFragment") != null);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("VersionDialogFragment");
    }

    @Test
    public void newerVersionIsOfferedForcedOnlyForTypeOneAndInstalled() throws Exception {
        JSONArray versions = server.list("versions");
        // A row with versionCode 2 and no versionType must be offered as an optional update:
        // cancelable, with its cancel button visible.
        versions.put(new JSONObject().put("packageName", "com.service.cmsh").put("versionCode", 2).put("versionName", "1.1.0")
                .put("downloadPath", "/files/Cmsh_1.1.0.apk").put("updateDesc", "修复问题").put("apk", "cmsh 1.1.0"));
        DialogFragment optional = versionDialog(start());
        assertTrue(optional.isCancelable());
        assertEquals(View.VISIBLE, optional.getView().findViewById(R.id.btn_cancel).getVisibility());

        // Adds versionCode 3 with versionType 1. This one must be offered as forced: not
        // cancelable, titled with its version name, and with no cancel button.
        versions.put(new JSONObject().put("packageName", "com.service.cmsh").put("versionCode", 3).put("versionName", "2.0.0")
                .put("versionType", 1).put("downloadPath", "/files/Cmsh_2.0.0.apk").put("updateDesc", "新界面").put("apk", "cmsh 2.0.0"));
        // Mounting external storage and allowing package installs let the update be saved and the
        // install intent be started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity a = start();
        DialogFragment forced = versionDialog(a);
        assertFalse(forced.isCancelable());
        assertEquals("2.0.0新版本发布啦", ((TextView) forced.getView().findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, forced.getView().findViewById(R.id.btn_cancel).getVisibility());

        forced.getView().findViewById(R.id.btn_update).performClick();
        // One-element array so the lambda can keep the intent it found.
        Intent[] install = new Intent[1];
        // Each poll consumes the next started intent. Polling continues until one is the VIEW
        // intent that opens the downloaded package.
        TestSupport.waitFor(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "cmsh/update-s.apk");
        // The saved file holds the 2.0.0 row's apk text, showing that the forced version was the
        // one downloaded.
        assertEquals("cmsh 2.0.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
