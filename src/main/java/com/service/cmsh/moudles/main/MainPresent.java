/*
 * Loads the home screen figures: unprocessed work-order counts, the device alarm total, and
 * whether a newer app version exists. Each public method builds its query map and passes it to the
 * private get helper. That helper sends the request and hands the response's data object to a
 * callback that updates the view.
 */
package com.service.cmsh.moudles.main;

import android.content.Context;
import android.content.pm.PackageManager;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.JsonUtil;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 首页：各工单未处理数、设备告警数、新版本
 */
public class MainPresent extends BasePresenter<MainActivity, MainModel> {
    private final Context mContext;

    public MainPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected MainModel getModel() {
        return new MainModel();
    }

    public void getServiceUnprocessedNum() {
        get(URLEnum.getServiceUnprocessedNum, new HashMap<>(),
                data -> getView().getServiceUnprocessedNumSuccess(JsonUtil.toBean(data, ServiceNumDTO.class)));
    }

    /**
     * 告警数即告警分页数据的总数
     */
    public void getDeviceAlarmNum() {
        Map<String, Object> map = new HashMap<>();
        // Only the total is read, so one record per page is enough; optInt returns 0 when the
        // total field is missing.
        map.put("page", 1);
        map.put("pageSize", 1);
        get(URLEnum.findPageDeviceWaterPurifierWarnData, map, data -> getView().getDeviceAlarmNumSuccess(data.optInt("total")));
    }

    /**
     * 服务器的版本号大于本应用的版本号时提示更新
     */
    public void getNewVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", mContext.getPackageName());
        get(URLEnum.getNewestVersion, map, data -> {
            AndroidVersion version = JsonUtil.toBean(data, AndroidVersion.class);
            // A null server version code never prompts. A server code of 12 against an installed
            // code of 11 calls the view, while 11 against 11 does nothing.
            if (version.getVersionCode() != null && version.getVersionCode() > appVersionCode()) {
                getView().getNewVesionSuccess(version.getVersionName(), version.getDownloadPath(),
                        version.getUpdateDesc(), version.getVersionType());
            }
        });
    }

    private long appVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found the installed code counts as 0, so any positive server
            // code is treated as newer.
            return 0;
        }
    }

    /**
     * 返回的data交给onData
     */
    private void get(URLEnum url, Map<String, Object> map, Consumer<JSONObject> onData) {
        request(false, url.getUrl(), map, jo -> {
            // When the response has no data object, the callback is skipped and the view gets no
            // call at all.
            JSONObject data = jo.optJSONObject("data");
            if (data != null) {
                onData.accept(data);
            }
        });
    }
}
