/*
 * Robolectric tests for the me tab of the main screen and for the presenter's role title lookup.
 * setUp gets a server from TestSupport, logs in, and writes a nickname and role into the login
 * preferences. It then builds MainActivity and waits for the notify tab badge to reach 2, so no
 * test clicks anything before start-up loading has shown its count. The tab tests check that the
 * screen first shows the saved values and then the values the server returns.
 */
package com.service.cmsh.moudles.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.common.custview.MainRadioButton.MainRadioButton;
import com.service.cmsh.common.utils.SharedPreferencesUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.MainActivity;
import com.service.cmsh.moudles.me.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * One Application instance serves every preference read and write, so the test and the screens
     * share the same spLoginInfo store.
     */
    Application app = RuntimeEnvironment.getApplication();
    StandInServer server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("13800000001", "123456");
        // These values are written after login, so they are what the tab shows before any reload
        // replaces them.
        SharedPreferencesUtil.putValString(app, Constants.spLoginInfo, "nickName", "张工");
        SharedPreferencesUtil.putValString(app, Constants.spLoginInfo, "role", "engineer");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ((MainRadioButton) main.findViewById(R.id.notify_tab)).getmNum() == 2);
    }

    /**
     * Casts the view to TextView, so an id that names any other kind of view fails with
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsSavedAccountAndReloadsIt() throws Exception {
        // The server's first user is edited before the tab opens, so saved and server values now
        // differ: the immediate checks see the saved ones and the wait sees the reloaded ones.
        server.list("users").getJSONObject(0).put("nickName", "王工").put("role", "editor");
        main.findViewById(R.id.me_tab).performClick();
        assertEquals("张工", text(R.id.txt_nickname));
        assertEquals("售后工程师", text(R.id.txt_devnum));
        TestSupport.waitFor(() -> "王工".equals(text(R.id.txt_nickname)));
        assertEquals("客服", text(R.id.txt_devnum));
        // The reload also writes the new role back into the preferences, not only onto the screen.
        assertEquals("editor", SharedPreferencesUtil.getValString(app, Constants.spLoginInfo, "role"));

        main.findViewById(R.id.btn_toggle).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredLoginOnRefreshGoesToLogin() {
        // Another TestSupport.server() call comes before the tab opens; the test then expects the
        // refresh to end with the expired-login toast, a finished activity and LoginActivity
        // started.
        TestSupport.server();
        main.findViewById(R.id.me_tab).performClick();
        TestSupport.waitFor(main::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roleTitles() {
        MePresent present = new MePresent(app);
        // Pairs of stored role and expected title. The empty and "guest" rows show that these
        // roles fall back to the engineer title.
        String[][] roles = {{"admin", "管理员"}, {"editor", "客服"}, {"engineer", "售后工程师"}, {"", "售后工程师"}, {"guest", "售后工程师"}};
        for (String[] role : roles) {
            // One presenter instance returns a different title after each write, so getRoleName
            // reads the stored role on every call.
            SharedPreferencesUtil.putValString(app, Constants.spLoginInfo, "role", role[0]);
            assertEquals(role[1], present.getRoleName());
        }
    }
}
