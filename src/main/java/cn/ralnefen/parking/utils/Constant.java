/*
 * Shared keys, codes and defaults for the parking app, gathered as static fields.
 */
package cn.ralnefen.parking.utils;

public class Constant {

    public static final String SPECIAL_INFO = "specialInfo"; //停车公告

    public static final String IS_FIRST = "is_first";

    public static final String CRASH_REPORT_TIME = "crash_report_time";

    /**
     * A preference file name distinct from AccountHelper.SP_NAME ("parking"). AccountHelper.clear
     * empties only that other file, so it leaves this one alone.
     */
    public static final String SP_NAME = "ralnefen_sp";

    /**
     * Twenty items per page by default.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Not final and 0 until some code assigns it, so reads made before then see 0.
     */
    public static int SCREENWIDTH = 0; //屏幕宽度

    public static int SCREENHEIGHT = 0; //屏幕高度

    public static final String AREACD = "areaCd"; //城市区域编号

    public static final String AREANAME = "areaName"; //城市区域名称

    public static final String HINT_LICENCE_PLATE = "hint_add_licence_plate"; //是否提示添加车牌信息

    /**
     * 固定商标Id
     */
    public static final String HOME_JUMP_TYPE_GYSP = "GYSP"; //定时停车券-公园
    public static final String HOME_JUMP_TYPE_GH5P = "GH5P"; //定时停车券-商业圈
    public static final String HOME_JUMP_TYPE_GYSPL = "GYSPL"; //定时停车券-商业圈(L繁华区版本)
    public static final String HOME_JUMP_TYPE_GH5PL = "GH5PL"; //定时停车券-景点(L繁华区版本)
    /**
     * Each ID is matched as an exact, case-sensitive string.
     */
    public static final String HOME_JUMP_TYPE_GYCZ = "GYCZ"; //定时停车券

    /** 支付类型 */
    public static final String PAYMENT_BALANCE = "";//余额支付
    public static final String PAYMENT_ALIPAY = "ZFB";//支付宝支付
    public static final String PAYMENT_WEIXINPAY ="WX";//微信支付

    /**
     * 现金券ID
     */
    public static final String CASH_TICKET_TYPE = "CC";//普通现金券
    /**
     * 优惠券ID
     */
    public static final String FAVORABLE_TICKET_TYPE = "SC";

    /**
     * Sits beside the unused state below; it has no comment of its own.
     */
    public static final String TICKET_USAGE_STATE_U = "U";

    /**
     * 所有未使用的
     */
    public static final String TICKET_USAGE_STATE_UN = "NU";

    /**
     * 所有过期
     */
    public static final String TICKET_USAGE_STATE_GQ = "GQ";

    /**
     * 消息--停车
     */
    public static final String MESSAGE_CATEGORY_TC = "TC";
    /**
     * 消息--优惠活动
     */
    public static final String MESSAGE_CATEGORY_HD = "HD";
    /**
     * 消息--固点优惠券
     */
    public static final String MESSAGE_CATEGORY_CF = "CF";

    /**
     * One of the message category codes; it has no description of its own.
     */
    public static final String MESSAGE_CATEGORY_WL = "WL";

    /**
     * 消息--系统消息
     */
    public static final String MESSAGE_CATEGORY_XT = "XT";

    /**
     * An int rather than a string like the category codes above.
     */
    public static final int MESSAGE_CATEGORY_XT_FEEDBACKRECORD = 6;

    /**
     * A compile-time constant: javac inlines it into classes that read it, so changing it means
     * recompiling them, and code guarded by it can be compiled away.
     */
    public static final boolean OPENCITYSELECT = false;
}
