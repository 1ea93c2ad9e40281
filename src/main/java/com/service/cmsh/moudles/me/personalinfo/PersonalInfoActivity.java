/*
 * Lets the user view and edit their profile: it shows the user name and nickname from the
 * presenter, opens other screens to change the nickname or password, and replaces the avatar. An
 * avatar change is a chain of callbacks. Tapping the head row asks for camera and then storage
 * permission, a popup offers gallery or camera, the chosen image goes to a system crop activity,
 * and the cropped result is shrunk, compressed and uploaded. The chain keeps its state in fields
 * (fileName, takePath, imageUri, cropUri) that one step writes before calling
 * startActivityForResult and the next step reads when the result arrives. A successful upload
 * saves the returned URL through the presenter and posts an event on the default EventBus.
 */
package com.service.cmsh.moudles.me.personalinfo;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.custview.SelectPicPopupWindow.SelectPicPopupWindow;
import com.service.cmsh.common.eventbus.ChangeNickHeadSuccessEvent;
import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.common.utils.FileUtil;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.PictureUtils;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.common.utils.Uri2FileUtil;
import com.service.cmsh.moudles.me.personalinfo.changenickname.ChangeNickNameActivity;
import com.service.cmsh.moudles.me.personalinfo.changepassword.ChangePasswordActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

/**
 * @function 个人信息
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresent> implements IPersonalInfoView {

    TextView txt_userName;
    RelativeLayout rl_Head;
    RelativeLayout rl_nickName;
    RelativeLayout rl_psw;
    ImageView person_img_pic;
    TextView txt_nickName;
    Context context;

    /**
     * Built in initImageOptions. Used both when onResume loads the avatar and when the upload
     * displays the new one, so it must be built before either runs.
     */
    ImageOptions imageOptions;

    //    自己扩展的窗口
    private SelectPicPopupWindow menuWindow;
    private Dialog selectedDialog;
    private int selectedPosition;
    private ImageView iv;
    private boolean check_flag;

    /**
     * Upload file name for the compressed avatar. It is set once per activity instance to "head_"
     * plus a 14-digit timestamp plus ".jpg". The "head_" prefix is what clearOldFile deletes on
     * the next pick.
     */
    String fileName;

    static private final String TAG = PersonalInfoActivity.class.getSimpleName();

    private void log(String str) {
        Log.d(TAG, str);
    }

    @Override
    protected PersonalInfoPresent getPresenter() {
        return new PersonalInfoPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_pesonalinfo_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white", true, "", null, "个人信息", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        txt_userName = findViewById(R.id.txt_userName);
        // The empty-string prefix turns a null name into the literal text "null".
        txt_userName.setText("" + mPresenter.getUserName());
        rl_Head = findViewById(R.id.rl_Head);
        rl_nickName = findViewById(R.id.rl_nickName);
        rl_psw = findViewById(R.id.rl_psw);
        person_img_pic = findViewById(R.id.person_img_pic);
        txt_nickName = findViewById(R.id.txt_nickName);
        addListener();
        initImageOptions();
    }

    private void initImageOptions() {
        // 20dp is converted to pixels (60px at density 3), and the image is cropped to fill a
        // circle of that size.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(20), DensityUtil.dip2px(20))
                .setCircular(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a head image or nickname saved while another screen was in
        // front is shown on return.
        mPresenter.displayHeadImage(person_img_pic, imageOptions);
        txt_nickName.setText("" + mPresenter.getNickName());
    }

    /**
     * 为各组件添加事件
     */
    private void addListener() {
        rl_Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("修改头像");
                // Runtime permission requests exist only from Android 6.0. Older versions grant
                // permissions at install time, so they go straight to the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCameraPermission();
                } else {
                    gotoCamera();
                }
            }
        });

        rl_nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("修改昵称");
                Bundle bundle = new Bundle();
                // Sends the currently displayed nickname. The new one comes back in
                // onActivityResult under CHANGE_REREQUEST_CODE.
                bundle.putString("nickOldName", getNickOldName());
                readyGoForResult(ChangeNickNameActivity.class, CHANGE_REREQUEST_CODE, bundle);
            }
        });
        rl_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("修改密码");
                readyGo(ChangePasswordActivity.class);
            }
        });
    }

    private String getNickOldName() {
        return StringUtil.parseStr(txt_nickName.getText().toString());
    }

    @Override
    public void showLoading(String str) {
        if (str == null) {
            showLoadingView(str);
        } else {
            showLoadingView(str);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showToast(String str) {
        showToastView(str);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out of the camera or crop, are
        // ignored, so the chain ends with nothing changed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE1:
                    // takePath was recorded by getImageUri when the camera was opened. Because of
                    // EXTRA_OUTPUT, the camera wrote the full image to that file.
                    cropPhoto(takePath);
                    break;
                case IMAGE_REQUEST_CODE:
                    if (data != null && data.getData() != null) {
                        imageUri = data.getData();
                        // Turns the content URI into a filesystem path, because cropPhoto builds a
                        // File from it.
                        String path = Uri2FileUtil.getFileAbsolutePath(this, imageUri);
                        Log.e("zmm", "选择的图片的虚拟地址是------------>" + data.getData() + "--->" + path);
                        //进行剪切
                        cropPhoto(path);
                    }
                    break;
                case CROP_REREQUEST_CODE:
                    Log.e("zmm", "裁剪以后的地址是------------>" + cropUri);
                    // cropUri was set by cropPhoto just before the crop activity started. The
                    // cropped file is now at that address.
                    setPicToView3(cropUri);
                    break;
                case CHANGE_REREQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        // Reads the "newNickName" extra returned by the nickname screen.
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String newNickName = bundle.getString("newNickName");
                            txt_nickName.setText("" + newNickName);
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }


    //////////////////////上传照片的方法////////////////////////
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            // Routes by view id: the photo item opens the gallery and the camera item opens the
            // camera. Any other id only dismisses the popup.
            switch (v.getId()) {
                case R.id.item_popupwindows_Photo:
                    openGallery();
                    break;
                case R.id.item_popupwindows_camera:
                    openCamera();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 打开选择图片的窗口
     */
    private void gotoCamera() {
        // Only shows the source picker popup. The camera itself is opened later by openCamera.
        selectImgs();
    }

    /**
     * 选择打开本地照片或相机
     */
    private void selectImgs() {
        // Runs first so that fileName exists before any upload that this pick leads to.
        initFileName();
        menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
        menuWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public String[] getPicStringArray(Context context) {
        Resources res = context.getResources();
        return res.getStringArray(R.array.choose_pic);
    }

    /**
     * In the shown code both paths are only passed to clearOldFile. Photos and crops are created
     * by createFile in the app's external files directory.
     */
    private String cameratempfilePath = Environment.getExternalStorageDirectory() + "/";  //摄像头拍摄照片的临时存放路径
    private String compressfilePath = Environment.getExternalStorageDirectory() + "/cmsh/";  //裁剪后图片的存放路径

    private void initFileName() {
        clearOldFile(cameratempfilePath, compressfilePath);
        // A name is generated only when empty, so repeated picks in the same activity reuse one
        // upload file name.
        if (StringUtil.isEmpty(fileName))
            fileName = "head_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".jpg";
        fileName = fileName.trim();
        Log.e("pt", "cameratempfilePath==" + cameratempfilePath);
        Log.e("pt", "compressfilePath==" + compressfilePath);
    }

    private void clearOldFile(final String camerafilePath, final String compfilePath) {
        // Deletion runs on a background thread so file I/O stays off the UI thread. Nothing waits
        // for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFile(camerafilePath, "head_");
                FileUtil.deleteFile(compfilePath, "head_");
            }
        }).start();
    }

    /**
     * 判断sdCard是否存在
     */
    public boolean isSdCardExist() {
        // Only MEDIA_MOUNTED counts. A card mounted read-only is treated as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * Codes for startActivityForResult, answered in onActivityResult. The permission codes 128 and
     * 129 at the end of the class are answered in onRequestPermissionsResult instead.
     */
    private static final int CAMERA_REQUEST_CODE1 = 1;
    private static final int IMAGE_REQUEST_CODE = 2;
    public static final int CROP_REREQUEST_CODE = 3;
    private static final int CHANGE_REREQUEST_CODE = 6;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 100;
    public static final int REQUEST_CODE_PERMISSION_GALLERY = 101;


    private String photo_image;
    private String crop_image;

    private Uri imageUri;
    private Uri cropUri;

    /**
     * Absolute path of the file the camera writes to. cropPhoto reads it after
     * CAMERA_REQUEST_CODE1 returns.
     */
    private String takePath;


    public void onClickTakePhoto(View v) {
        openCamera();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        if (isSdCardExist()) {
            // 跳转到系统照相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 设置系统相机拍摄照片完成后图片文件的存放地址
            long time = System.currentTimeMillis();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MMdd_hhmmss");
            Date date = new Date(time);
            // The pattern gives year, month and day, then hours, minutes and seconds, separated by
            // underscores, with ".jpg" appended.
            photo_image = formatter.format(date) + ".jpg";
            // Besides building the URI, getImageUri records takePath. It returns Uri.EMPTY when no
            // file could be created.
            imageUri = getImageUri(photo_image);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE1);
        } else {
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开相册
     */
    public void onClickOpenGallery(View v) {
        openGallery();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }


    /**
     * 裁剪图片
     *
     * @param path 待裁剪图片的路径
     */
    public void cropPhoto(String path) {
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MMdd_hhmmss");
        Date date = new Date(time);
        crop_image = formatter.format(date) + "_crop.jpg";
        // createFile returns null when storage is not mounted.
        File outFile = createFile(crop_image);
        File inFile = new File(path);

        // A generic crop action that any app may handle. The extras below set a square 400 by 400
        // JPEG crop written to cropUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //判断平台是否高于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Input and output both go through the FileProvider; the output rides in ClipData so
            // that the write grant reaches it.
            imageUri = FileProvider.getUriForFile(ContextUtil.context, "com.service.cmsh.provider", inFile);
            cropUri = FileProvider.getUriForFile(ContextUtil.context, "com.service.cmsh.provider", outFile);
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
        } else {
            imageUri = Uri.fromFile(inFile);
            cropUri = Uri.fromFile(outFile);
        }
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");//表示要进行裁剪
        intent.putExtra("aspectX", 1); // 裁剪框比例 1:1
        intent.putExtra("aspectY", 1);
        // This 400-pixel output is later scaled down to 200 by 200 in setPicToView3.
        intent.putExtra("outputX", 400);// 输出图片的大小
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);// 裁剪后图片的输出地址
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片输出格式
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CROP_REREQUEST_CODE);

    }

    /**
     * 获得Uri
     */
    private Uri getImageUri(String path) {
        // Falls through to Uri.EMPTY when storage is unmounted or createFile returns null.
        if (isSdCardExist()) {
            File file = createFile(path);
            if (file != null) {
                takePath = file.getAbsolutePath();
                Log.e("zmm", "图片的路径---》" + takePath);
                //判断平台是否高于7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return FileProvider.getUriForFile(ContextUtil.context, "com.service.cmsh.provider", file);
                } else {
                    return Uri.fromFile(file);
                }
            }
        }
        return Uri.EMPTY;
    }

    /**
     * 在应用的外部文件目录下创建文件对象，SD卡不存在时返回null
     */
    public File createFile(String name) {
        File file = null;
        if (isSdCardExist()) {
            // The first entry is the primary external storage. A null or empty array leaves the
            // result null.
            File[] dirs = ContextCompat.getExternalFilesDirs(this, null);
            if (dirs != null && dirs.length > 0) {
                File dirFile = dirs[0];
                file = new File(dirFile, name);
            }
        }
        return file;
    }

    private void setPicToView3(Uri uri) {
        log("setPicToView3 uri==" + uri);
        // Resolves cropUri back to a filesystem path so the crop output can be read as a file.
        String path = Uri2FileUtil.getFileAbsolutePath(PersonalInfoActivity.this, uri);
        File file = new File(path);
        // Decodes the cropped image at a 200 by 200 target, so a 400 by 400 crop is halved before
        // compression.
        Bitmap smallBitmap = PictureUtils.getSmallBitmap(file.getPath(), 200, 200);
        // The downscaled bitmap is handed to compressImage with fileName and 50. The returned file
        // replaces the one read above.
        file = ImageUtilXutils.compressImage(smallBitmap, fileName, 50);
        Callback.CommonCallback<String> rcb = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                log("headUrl==" + response);
                // The response string is treated as the new head URL. It is stored through the
                // presenter, and an event carrying 2 tells other screens about the change.
                mPresenter.saveHeadUrltoSp(response);
                EventBus.getDefault().post(new ChangeNickHeadSuccessEvent(2));
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        };
        // Uploads the compressed file under the current user name. The ImageView and options are
        // passed along for showing the result.
        ImageUtilXutils.uploadFile(rcb, PersonalInfoActivity.this, file, mPresenter.getUserName(), person_img_pic, imageOptions);
    }

    /**
     * 检测Camera权限
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // The storage request is made only after the camera permission is granted, through
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else {
            requestSDCardPermission();
        }
    }

    /**
     * 检测写SDCARD权限
     */
    private void requestSDCardPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    SDCARD_REQUEST_CODE);
        } else {
            gotoCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // handled the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestSDCardPermission();
            } else {
                showToast(getString(R.string.camareDenied));
            }
        }
        if (requestCode == SDCARD_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Both permissions are now granted, so the source picker opens.
                gotoCamera();
            } else {
                showToast(getString(R.string.storeDenied));
            }
        }
        // Forwards to the superclass after the chain is handled, so BaseActivity still receives
        // every permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void refreshView() {

    }

    /**
     * Permission request codes, kept distinct from the activity request codes above because the
     * two arrive through different callbacks.
     */
    private final int CAMERA_REQUEST_CODE = 128;
    private final int SDCARD_REQUEST_CODE = 129;
}
