/*
 * Callbacks a main screen implements so callers can toggle loading, deliver pending-service and
 * alarm counts, refresh the visible fragment and report a new version.
 */
package com.service.cmsh.moudles.main;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;

public interface IMainView extends IBaseView {
	/**
	 * 显示正在加载进度条
	 */
	void showLoading();

	/**
	 * 隐藏正在加载进度条
	 */
	@Override
	void hideLoading();


	/**
	 * 获取最新服务未处理数
	 *
	 * @param number 服务未处理数
	 */
	void getServiceUnprocessedNumSuccess(ServiceNumDTO number);

	/**
	 * 获取设备告警数
	 *
	 * @param num num
	 */
	void getDeviceAlarmNumSuccess(int num);

	/**
	 * 刷新可见的fragment
	 */
	void refreshVisibleFragment();

    /**
     * Takes the version name, download path, update notes and type as separate values, not as a
     * whole version record.
     */
    void getNewVesionSuccess(String versionName, String downloadPath, String updateDesc, Integer versionType);
}
