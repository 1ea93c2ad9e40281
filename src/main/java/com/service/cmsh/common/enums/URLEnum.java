/*
 * Pairs each backend operation with a Chinese label and a full endpoint URL, read back through
 * getName and getUrl. The entries cover user accounts, after-sales, installation and feedback work
 * orders, unprocessed counts, water meters, purifiers with remote control, purifier warnings and
 * payment records. Every URL is written out in full on the same host and port, so moving the
 * server means editing each constant. A caller picks an operation by its constant and passes
 * getUrl to the request code.
 */
package com.service.cmsh.common.enums;

public enum URLEnum {

    getNewestVersion("获取新版本","http://203.0.113.10:8500/api/v1/usercenter/android-version/getNewestVersion"),
    getUserInfo("用户信息查询","http://203.0.113.10:8500/api/v1/user/info"),
    login("用户登录","http://203.0.113.10:8500/api/v1/user/login"),
    updateImg("用户上传头像","http://203.0.113.10:8500/api/v1/sys/user/updateImg"),
    updateNickName("用户修改昵称","http://203.0.113.10:8500/api/v1/sys/user/updateNickName"),
    updatePassword("用户修改密码","http://203.0.113.10:8500/api/v1/sys/user/updatePassword"),


    getAfterService("售后服务查询","http://203.0.113.10:8500/api/v1/app/user-after-service/findPage"),
    submitAfterServiceHandle("售后服务处理","http://203.0.113.10:8500/api/v1/app/user-after-service/Save"),

    getInstallRecords("报装维修分页查询V1","http://203.0.113.10:8500/api/v1/app/user-service/installRepairFindPageV1"),
    installRepairSave("更新报装维修","http://203.0.113.10:8500/api/v1/app/user-service/installRepairSave"),

    getAdvises("会员反馈/投诉消息查询","http://203.0.113.10:8500/api/v1/app/user-service/feedbackFindPageV1"),
    submitAdviseHandle("会员反馈/投诉处理","http://203.0.113.10:8500/api/v1/app/user-service/feedbackSave"),

    getServiceUnprocessedNum("各工单未处理数量","http://203.0.113.10:8500/api/v1/num/serviceUnprocessedNum"),


    findPageDeviceWatermeter("查询水表分页数据","http://203.0.113.10:8500/api/v1/dev/watermeter/findPageDeviceWatermeter"),
    updateDeviceWatermeter("修改水表","http://203.0.113.10:8500/api/v1/dev/watermeter/update"),
    getOneDeviceWatermeterHot("获取一台水表的热数据","http://203.0.113.10:8500/api/v1/dev/watermeter/getOneDeviceWatermeterHot"),
    /**
     * Water meter remote commands sit under the dev/watermeter path, while the purifier remote
     * commands below use the mqtt-middleware path.
     */
    farOpenWatermeter("远程开关","http://203.0.113.10:8500/api/v1/dev/watermeter/open"),
    farReadWatermeter("远程读数","http://203.0.113.10:8500/api/v1/dev/watermeter/read"),

    findPageDeviceClear("查询净水器分页数据","http://203.0.113.10:8500/api/v1/dev/cleaner/findPageDeviceWaterPurifier"),
    updateDeviceClear("修改净水器","http://203.0.113.10:8500/api/v1/dev/cleaner/update"),
    getOneDeviceClearHot("获取一台净水器的热数据","http://203.0.113.10:8500/api/v1/dev/cleaner/getOneDeviceWaterpurifierHot"),
    farOpenClear("远程开机","http://203.0.113.10:8500/api/v1/mqtt-middleware/farcontroll/farOpen"),
    farCloseClear("远程关机","http://203.0.113.10:8500/api/v1/mqtt-middleware/farcontroll/farClose"),
    farReadClear("远程读数","http://203.0.113.10:8500/api/v1/mqtt-middleware/farcontroll/farRead"),

    findPageDeviceWaterPurifierWarnData("查询净水器分页告警数据","http://203.0.113.10:8500/api/v1/dev/warn/union/findPageDeviceWaterPurifierWarnData"),

    feePayHistory("充值记录分页查询","http://203.0.113.10:8500/api/v1/money/record/findPage"),
    feeKoufeiHistory("结算记录分页查询","http://203.0.113.10:8500/api/v1/fee/jiesuan/findPage"),
    feeDeviceAccout("余额查询","http://203.0.113.10:8500/api/v1/money/yue/findPage");

    /**
     * This label is separate from the enum's own name(): for login, getName returns the Chinese
     * label while name() returns "login".
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Both fields are set only here, once per constant, and no setters exist, so the values are
     * fixed at class load.
     */
    URLEnum(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
