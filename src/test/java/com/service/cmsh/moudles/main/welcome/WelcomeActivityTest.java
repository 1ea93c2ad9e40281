/*
 * Robolectric tests for the two ways the welcome screen can start. With a saved login it starts
 * MainActivity and finishes. In a test with no login it shows a consent dialog tagged
 * ColorConfirmDialog. The dialog's message holds two clickable links that each open
 * WebViewActivity; its OK button leads to LoginActivity and its cancel button finishes the screen.
 */
package com.service.cmsh.moudles.main.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.common.custview.webview.WebViewActivity;
import com.service.cmsh.moudles.main.MainActivity;
import com.service.cmsh.moudles.me.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void savedTokenOpensMain() throws Exception {
        TestSupport.server();
        // The login must happen before the activity is built, because the forward to MainActivity
        // is already expected once setup() returns.
        TestSupport.login("13800000001", "123456");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentDialogLinksAgreeAndDecline() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The dialog is found by tag straight after setup(), so the screen adds it during
        // start-up.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ColorConfirmDialog");
        assertEquals("服务条款和隐私协议", ((TextView) dialog.getView().findViewById(R.id.txt_title)).getText().toString());

        TextView msg = dialog.getView().findViewById(R.id.txt_msg);
        // Collects every ClickableSpan over the whole message; exactly two must exist, in text
        // order, for the title loop below.
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"服务条款", "隐私协议"};
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) msg.getText();
            // Each span covers its title together with the book-title brackets around it.
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(msg);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent started by its own click.
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("title"));
        }

        dialog.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second activity is built because the first has already moved on to LoginActivity.
        WelcomeActivity declined = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((DialogFragment) declined.getSupportFragmentManager().findFragmentByTag("ColorConfirmDialog"))
                .getView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(declined.isFinishing());
    }
}
