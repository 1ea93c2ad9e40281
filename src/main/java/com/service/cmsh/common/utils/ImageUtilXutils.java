/*
 * Image helpers built on xUtils: binding a URL into an ImageView, a circular 60dp avatar option
 * set, JPEG compression into a cmsh folder on external storage, and avatar upload. uploadFile
 * posts the user name and file. On a success code it shows the returned URL in the given view and
 * passes it to the caller's callback. Other codes and transport failures go through onFailed,
 * which shows a toast and reports an error to the caller.
 */
package com.service.cmsh.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.service.cmsh.R;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.open.net.HttpCallback;
import com.service.cmsh.open.net.processor.Xutils3Processor;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片显示、压缩及头像上传
 */
public class ImageUtilXutils {

    public static void displayImage(ImageView imageView, String url, ImageOptions imageOptions) {
        x.image().bind(imageView, url, imageOptions);
    }

    /**
     * 头像：圆形，加载中及失败时显示默认头像
     */
    public static ImageOptions Head_getImageOptions() {
        // Both sizes are 60dp converted to pixels. CENTER_CROP fills the circle, and the default
        // head image is shown while loading and on failure.
        return new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(60), DensityUtil.dip2px(60))
                .setCircular(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.img_head_default)
                .setFailureDrawableId(R.mipmap.img_head_default)
                .build();
    }

    /**
     * 按质量压缩为jpg，存到外部存储的cmsh目录
     */
    public static File compressImage(Bitmap bitmap, String fileName, int quality) {
        File dir = new File(Environment.getExternalStorageDirectory(), "cmsh");
        // Creates the folder when it is absent; an existing folder is left as it is.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            // Any write failure returns null instead of a file, so callers must check for null.
            return null;
        }
        return file;
    }

    /**
     * 上传头像，成功后显示新头像并把头像地址交给callback
     */
    public static void uploadFile(Callback.CommonCallback<String> callback, Context context, File file, String userName,
                                  ImageView imageView, ImageOptions imageOptions) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", userName);
        map.put("file", file);
        Xutils3Processor.post(URLEnum.updateImg.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                // A code of 1 is the success branch. data holds the new avatar address, trimmed,
                // with null-like text mapped to an empty string.
                if (jo.optInt("code") == 1) {
                    String headUrl = StringUtil.parseStr(jo.optString("data"));
                    displayImage(imageView, headUrl, imageOptions);
                    callback.onSuccess(headUrl);
                } else {
                    // Code -2 shows the loingexpire string resource instead of the server's msg.
                    String msg = jo.optInt("code") == -2 ? context.getString(R.string.loingexpire) : jo.optString("msg");
                    onFailed(msg);
                }
                // onFinished runs once per parsed response, after either the success branch or the
                // failure branch.
                callback.onFinished();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
                // Passes the message to the caller as an exception after showing it as a toast;
                // ToastUtil skips empty messages.
                callback.onError(new Exception(msg), false);
            }
        });
    }
}
