/*
 * Holds one app version record as plain nullable fields, from package name and version code to
 * download location, update notes and upload time.
 */
package com.service.cmsh.moudles.main;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok supplies the accessors, a builder, and no-arg and all-args constructors.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AndroidVersion {
	//自增id
	private Integer id;
	/**
	 * 包名
	 */
	private String packageName;
	/**
	 * 版本号
	 */
	private Integer versionCode;
	/**
	 * 版本名称
	 */
	private String versionName;
	/**
	 * 版本简称
	 */
	private String versionShortName;
	/**
	 * 下载地址
	 */
	private String downloadPath;
	/**
	 * 更新描述
	 */
	private String updateDesc;
	/**
	 * 版本类型
	 */
	private Integer versionType;

	/**
	 * 状态
	 */
	private Integer status;

	/**
	 * 推送方式
	 */
	private Integer upWay;
	/**
	 * 上传时间
	 */
	private String uploadTime;

}
