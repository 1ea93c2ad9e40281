/*
 * Application object that publishes itself as a static instance, sets the shared context and
 * starts xUtils in onCreate. It keeps the stack of open pages, fed by BaseActivity, so all pages
 * can be closed at once. It also holds the pending work-order counts and the device alarm count
 * that the tabs share.
 */
package com.service.cmsh.base;

import android.app.Activity;
import android.app.Application;

import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;

import org.xutils.x;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用入口：页面栈及各标签页共用的未处理数
 */
public class CmshApp extends Application {

    private static CmshApp instance;
    private final Stack<Activity> activityStack = new Stack<>();
    /**
     * 各工单未处理数
     */
    private ServiceNumDTO serviceNumDTO;
    /**
     * 设备告警数
     */
    private int deviceAlarmNum;

    /**
     * Returns null until onCreate has run.
     */
    public static CmshApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextUtil.context = this;
        x.Ext.init(this);
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public void finishActivity() {
        // Iterates over a copy so that removeActivity calls made while pages close cannot disturb
        // the loop; the stack is then emptied.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    public ServiceNumDTO getServiceNumDTO() {
        return serviceNumDTO;
    }

    public void setServiceNumDTO(ServiceNumDTO serviceNumDTO) {
        this.serviceNumDTO = serviceNumDTO;
    }

    public int getDeviceAlarmNum() {
        return deviceAlarmNum;
    }

    public void setDeviceAlarmNum(int deviceAlarmNum) {
        this.deviceAlarmNum = deviceAlarmNum;
    }
}
