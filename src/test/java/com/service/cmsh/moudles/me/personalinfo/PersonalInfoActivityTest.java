/*
 * Robolectric tests for the personal info screen and the two editors it opens. The head image
 * tests run the full chain: the head row, a popup, a gallery pick, a crop, then an upload whose
 * URL ends up in the local preferences and on the server. That chain runs once for a file URI and
 * once for a content URI backed only by a registered stream. The nickname test carries the
 * editor's result back by hand. The password test checks that the server refuses a wrong old
 * password and then accepts the right one.
 */
package com.service.cmsh.moudles.me.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.common.utils.SharedPreferencesUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.me.personalinfo.changenickname.ChangeNickNameActivity;
import com.service.cmsh.moudles.me.personalinfo.changepassword.ChangePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    /**
     * Used to read the server's stored records and its base URL for the assertions.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("13800000001", "123456");
        // Phone and nickname are written directly, so the values expected on screen do not depend
        // on what the login step stored.
        SharedPreferencesUtil.putValString(RuntimeEnvironment.getApplication(), Constants.spLoginInfo, "phoneNo", "13800000001");
        SharedPreferencesUtil.putValString(RuntimeEnvironment.getApplication(), Constants.spLoginInfo, "nickName", "张工");
    }

    private String saved(String key) {
        return SharedPreferencesUtil.getValString(RuntimeEnvironment.getApplication(), Constants.spLoginInfo, key);
    }

    /**
     * Writes a blank 40 by 40 bitmap as a quality-90 JPEG and returns the same file, so callers
     * can build and use it in one expression.
     */
    private static File jpeg(File file) throws Exception {
        // FileOutputStream does not create directories, so the parent folder must exist before the
        // file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void headImageFromGalleryIsCroppedUploadedAndSaved() throws Exception {
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "picked.jpg"));
        pickCropAndUpload(Uri.fromFile(picked));
    }

    @Test
    public void galleryPickWithoutAPathIsCopiedCroppedAndUploaded() throws Exception {
        // This documents-provider URI gives no file path, so the picked image can only be read
        // through the content resolver. registerInputStream makes that resolver return the JPEG
        // bytes for it.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        File source = jpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "doc.jpg"));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new java.io.FileInputStream(source));
        pickCropAndUpload(picked);
    }

    /**
     * Shared body of both gallery tests. Storage state and permissions are set before the activity
     * is built, so they are in place when the head row is clicked. The image then passes through
     * the gallery result, then the crop result, and finally the upload.
     */
    private void pickCropAndUpload(Uri picked) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.txt_userName)).getText().toString());
        assertEquals("张工", ((TextView) activity.findViewById(R.id.txt_nickName)).getText().toString());

        activity.findViewById(R.id.rl_Head).performClick();
        // The head row opens a popup, and its photo item is the one that starts the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked URI comes back as the result's data, the way a gallery app returns its
        // choice.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output URI is given both as EXTRA_OUTPUT and in ClipData, and the write-grant
        // flag lets the receiving app write to it; all three must hold.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(out, crop.getClipData().getItemAt(0).getUri());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // No crop app runs under Robolectric, so the test writes the cropped image into the output
        // URI itself.
        try (OutputStream cropped = activity.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, cropped);
        }
        // The crop result has no data, so the screen has to take the image from the output URI it
        // chose earlier.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

        // Upload finishes in the background; an empty headUrl means it has not yet been saved.
        TestSupport.waitFor(() -> !saved("headUrl").isEmpty());
        // The saved URL is the server base URL followed by /files/head_, the phone number and an
        // underscore, then a part the test does not check.
        assertTrue(saved("headUrl").startsWith(server.url() + "/files/head_13800000001_"));
        // Opening the saved URL must return a non-empty body, which shows the file really reached
        // the server.
        try (InputStream in = new URL(saved("headUrl")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // The server keeps only the path. For example, a saved URL of base + "/files/head_X.jpg"
        // must match a server value of "/files/head_X.jpg".
        assertEquals(server.data().getJSONArray("users").getJSONObject(0).getString("headUrl"),
                saved("headUrl").substring(server.url().length()));
    }

    @Test
    public void nicknameIsSavedAndReturned() throws Exception {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.rl_nickName).performClick();
        // Tapping the nickname row starts the editor with the current nickname as the nickOldName
        // extra.
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals("张工", open.getStringExtra("nickOldName"));

        // The editor is built from the same intent the info screen started, so it receives that
        // extra.
        ChangeNickNameActivity change = Robolectric.buildActivity(ChangeNickNameActivity.class, open).setup().get();
        ((EditText) change.findViewById(R.id.et_nickname)).setText("李工");
        change.findViewById(R.id.btn_submit).performClick();
        // Finishing marks the end of the server save; the result code, the preferences and the
        // server record are then checked.
        TestSupport.waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("李工", saved("nickName"));
        assertEquals("李工", server.data().getJSONArray("users").getJSONObject(0).getString("nickName"));

        // The result is handed back by hand with receiveResult, using the intent that opened the
        // editor, and the info row must then show the new name.
        shadowOf(info).receiveResult(open, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertEquals("李工", ((TextView) info.findViewById(R.id.txt_nickName)).getText().toString());
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText oldPwd = activity.findViewById(R.id.et_old_password);
        EditText newPwd = activity.findViewById(R.id.et_new_password);
        // The seeded login used "123456", so "000000" is a wrong old password.
        oldPwd.setText("000000");
        newPwd.setText("654321");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the screen open so the user can retry.
        assertFalse(activity.isFinishing());

        // Only the old password is corrected; the new one set earlier stays in the field.
        oldPwd.setText("123456");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        // Success must update both the server record and the locally saved password.
        assertEquals("654321", server.data().getJSONArray("users").getJSONObject(0).getString("password"));
        assertEquals("654321", saved("password"));
    }
}
