/*
 * Robolectric tests for the login screen. Each test fills the phone and password fields and taps
 * login, then checks the toast, the next activity and what was written to the spLoginInfo
 * preferences. setUp gets a server from TestSupport and builds the activity before each test.
 */
package com.service.cmsh.moudles.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.common.utils.SharedPreferencesUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The click runs the local field checks at once, so their toasts can be asserted right away;
     * only the server's answer needs waitFor.
     */
    private void login(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    private String saved(String key) {
        return SharedPreferencesUtil.getValString(activity, Constants.spLoginInfo, key);
    }

    @Test
    public void loginSavesAccountAndOpensMain() {
        login("admin", "admin123");
        // Finishing is the sign that the server accepted the login; the checks that follow read
        // what was saved along the way.
        TestSupport.waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("admin", saved("phoneNo"));
        assertEquals("admin123", saved("password"));
        assertEquals("管理员", saved("nickName"));
        assertEquals("admin", saved("role"));
        // Only the token's length is checked, since its value comes from the server.
        assertEquals(32, saved("token").length());

        // A second screen pre-fills both fields from the saved phone and password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("admin", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("admin123", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void checksFieldsAndShowsServerRefusal() {
        // The checks run in order: empty user name, then empty password, then length. "12345" has
        // five characters, one below the six-character minimum.
        login("", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login("admin", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("admin", "12345");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // This password passes the local checks, so the refusal comes from the server and arrives
        // later.
        login("admin", "wrong-password");
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login stores no token; a missing key reads back as the empty string.
        assertEquals("", saved("token"));
    }
}
