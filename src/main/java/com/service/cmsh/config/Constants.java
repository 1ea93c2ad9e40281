package com.service.cmsh.config;

/**
 * 常量及配置类
 */
public class Constants {

    /**
     * WeChat official account app id, read wherever the app needs it.
     */
    public static final String APP_ID =  "YOUR_WECHAT_APP_ID"; // 微信公众号appid
    public static final boolean PAY_TEST = false; // 是否是测试支付

    public static    final String        SAVE_FILE_PATH = "";
    /**
     * 发生崩溃后是否重启程序
     */
    public static        boolean         isCaughtExceptionRestartApp            =  true;

     /**
     * 是否打印异常信息
     */
     public static         boolean         isPrintExcep                           =  true;

    
    public static boolean        isPrintExcepTip                       = false;
    
    public static boolean       isPrintExcepToSDCARD         = true;

    
    /**
     * 崩溃日志保留天数
     */
    public static int       crashLogRestoreDays                    = 7;
    
    /**
     * 下拉刷新样式
     */
    public static int   pullrefreshViewType= 2;
    
    /**
     * The JVM system property cmsh.server, when set, takes its place at the start of each address (Xutils3Processor).
     */
    public static final String SERVER_URL = "http://203.0.113.10:8500";

    /**
     * These keys are not final; reassigning one at runtime changes the key every later reader
     * uses.
     */
    public static String spLoginInfo = "login_info";

    public static String reboot_time = "reboot_time";

    public static String spMsgNum = "msg_num";

    public static String spDeviceInfo = "device_info";
    //水表 设备名称列表
    public static String waterlistDevName = "";

}
