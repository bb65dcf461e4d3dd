/*
 * Holds the integer result codes used by the jniapi classes and turns any code into readable text.
 * RET_PARAM_ERROR, RET_EXCEPTION and RET_MAKE_FAILE are returned by the manager classes' own
 * checks. The small negative values and the values 1 to 9 are results reported by the key.
 * getErrorInfo puts the bracketed number in front of the text that getErrorInfo_pri picks.
 */
package com.ralvalor.multichip.jniapi;

public class JarMultiJniApiErrorCode {

    /**
     * 参数不合法
     */
    public static final int RET_PARAM_ERROR             = -10000;
    /**
     * 出现异常 比如key出现异常，系统抛出异常等不能预知的异常
     */
    public static final int RET_EXCEPTION               = -10001;
    /**
     * 获取binder失败，key出现异常或者key进程不存在
     */
    public static final int RET_GET_BINDER_FAIL         = -10002;
    /**
     * 通过cardid生成代理类失败 比如该cardid没有连接过
     */
    public static final int RET_MAKE_FAILE              = -10003;

    /**
     * 获取sn失败
     */
    public static final int GET_SAFE_CARD_SN_ERROR      = -10004;
    /**
     * 签名失败
     */
    public static final int SIGN_DATA_ERROR             = -10006;
    /**
     * 产生业务密钥失败
     */
    public static final int GEN_BUSINESS_KEY_ERROR      = -10007;
    /**
     * 产生公钥的一些参数错误
     */
    public static final int PUB_KEY_CALCULATE_PARAM_ERROR             = -10008;
    /**
     * 输出数据长度错误
     */
    public static final int OUT_PARAM_LEN_ERROR = -10009;
    /**
     * 获取秘钥信息失败
     */
    public static final int GET_SAFE_KEY_INFO_ERROR = -10010;
    /**
     * 激活秘钥失败
     */
    public static final int ACTIVATE_SAFE_KEY_FAIL = -10011;
    /**
     * 激活参数处理失败
     */
    public static final int ACTIVATE_ERROR_BY_JSON_ENCODE = -10012;
    /**
     * 连接激活地址错误
     */
    public static final int ACTIVATE_ERROR_BY_URL = -10013;
    /**
     * 连接激活服务器SSL错误
     */
    public static final int ACTIVATE_ERROR_BY_SSL = -10014;
    /**
     * 激活后，服务器返回内容解析出错
     */
    public static final int ACTIVATE_ERROR_BY_JSON_DECODE = -10015;
    /**
     * 激活中的几个地址都无法连接
     */
    public static final int ACTIVATE_URL_ERROR = -10016;
    /**
     * 安全服务摔死
     */
    public static final int SAFE_KEY_SERVICE_DIE = -10017;

    /**
     * 服务器错误
     */
    public static final int ACTIVATE_ERROR_BY_SERVER = -10018;
    /**
     * 参数错误
     */
    public static final int ACTIVATE_ERROR_BY_PARAMETER = -10019;

    /**
     * 无权限触发激活
     */
    public static final int ACTIVATE_ERROR_BY_NO_PERMISSION = -10020;

    /**
     * KAKU错误
     */
    public static final int ACTIVATE_ERROR_BY_KAKU = -10021;

    /**
     * 当前套餐不支持该服务，请升级套餐
     */
    public static final int NO_THIS_OPERATE_IN_SERVER = -10022;
    /**
     * 服务停机，停机原因为到期，停机请续费
     */
    public static final int ACTIVATE_ERROR_BY_TIME = -10023;
    /**
     * 连接时间超时
     */
    public static final int ACTIVATE_ERROR_BY_CONNECT_TIME_OUT = -10024;

    /**
     * 未到激活时间 - 出厂前处理
     */
    public static final int ACTIVATE_ERROR_BY_NO_EX_FACTORY = -10025;

    /**
     * 可用授权不足
     */
    public static final int ACTIVATE_ERROR_BY_NO_AVAILABLE_LICENSE = -10026;

    /**
     * 指定的SERVICE内部没有指定的method
     */
    public static final int NO_SUCH_METHOD = -10027;

    /**
     * 客户端没有使用权限
     */
    public static final int RET_NO_POWER    = -10028;

    /**
     * 没有权限连蓝牙/没有WiFi桥权限
     */
    public static final int RET_NO_PERMISSION = -10029;


    /**
     * Retry-count codes 1 to 9; getErrorInfo_pri turns each one into a message giving how many
     * tries remain.
     */
    public static final int XKR_PWD_1       = 1;
    public static final int XKR_PWD_2       = 2;
    public static final int XKR_PWD_3       = 3;
    public static final int XKR_PWD_4       = 4;
    public static final int XKR_PWD_5       = 5;
    public static final int XKR_PWD_6       = 6;
    public static final int XKR_PWD_7       = 7;
    public static final int XKR_PWD_8       = 8;
    public static final int XKR_PWD_9       = 9;

    /**
     * 该方法在key不支持
     */
    public static final int RET_NOT_SUPPORT_METHOD       = -1001;

    /**
     * Vsim和智能卡不能同时存在
     */
    public static final int RET_VHSM_CHIP_EXIST       = -10030;

    /**
     * The output is "[code]:" followed by the text; for example, -32 gives "[-32]:" plus the
     * missing-key message, while -10000 gives the default text, so that number appears twice.
     */
    public static String getErrorInfo(int kRet) {
        return "["+kRet+"]:" + getErrorInfo_pri(kRet);
    }

    //key返回的错误转为客户端能直接输出到手机屏幕上，或者看懂的错误提示
    private static String getErrorInfo_pri(int kRet) {
        String strErrorInfo;
        // Cases are not in numeric order, but each value appears once; any value not listed,
        // including every code in the -10000 series, uses the default branch.
        switch (kRet) {
            case 0:
                strErrorInfo = "成功";
                break;
            case -98:
                strErrorInfo = "暂不支持";
                break;
            case -97:
                strErrorInfo = "未插入安全卡";
                break;
            case -95:
                strErrorInfo = "内存申请失败";
                break;
            case -51:
                strErrorInfo = "获取盘符/挂载路径失败";
                break;

            case -44:
                strErrorInfo = "安全报文数据对象不正确";
                break;
            case -36:
                strErrorInfo = "RSA 公钥运算失败";
                break;
            case -35:
                strErrorInfo = "HASH运算失败";
                break;

            case -34:
                strErrorInfo = "返回公钥内容格式不对";
                break;

            case -32:
                strErrorInfo = "密钥不存在";
                break;

            case -30:
                strErrorInfo = "MAC错误";
                break;

            case -28:
                strErrorInfo = "命令不存在";
                break;

            case -25:
                strErrorInfo = "错误的状态";
                break;

            case -19:
                strErrorInfo = "应用锁定";
                break;

            case -15:
                strErrorInfo = "权限不够";
                break;

            case -12:
                strErrorInfo = "COS指令参数错误";
                break;
            case -11:
                strErrorInfo = "EEPROM写入错误";
                break;
            case -10:
                strErrorInfo = "安全芯片PIN码错误";
                break;
            case -9:
                strErrorInfo = "接口参数错误";
                break;
            case -7:
                strErrorInfo = "输入数据的长度不合适";
                break;

            case -6:
                strErrorInfo = "指定的角色不存在";
                break;

            case -5:
                strErrorInfo = "卡重置失败";
                break;

            case -4:
                strErrorInfo = "返回数据错误";
                break;
            case -2:
                strErrorInfo = "通过卡接口收发数据失败";
                break;

            case -1:
                strErrorInfo = "指定的句柄不存在";
                break;

            case -50:
                strErrorInfo = "签名验证失败";
                break;

            case -49:
                strErrorInfo = "证书内容错误";
                break;
            case -48:
                strErrorInfo = "事务锁超时";
                break;
            case -47:
                strErrorInfo = "创建事务锁失败";
                break;
            case -46:
                strErrorInfo = "RSA密钥未找到";
                break;

            case -45:
                strErrorInfo = "外部认证失败";
                break;

            case -43:
                strErrorInfo = "DGI不支持";
                break;

            case -42:
                strErrorInfo = "文件偏移地址超出，即未找到数据";
                break;
            case -41:
                strErrorInfo = "解密失败";
                break;
            case -38:
                strErrorInfo = "等待用户签名确认";
                break;

            case -39:
                strErrorInfo = "用户签名确认取消";
                break;

            case -40:
                strErrorInfo = "使用条件不满足";
                break;

            case -37:
                strErrorInfo = "返回私钥内容格式不对";
                break;

            case -33:
                strErrorInfo = "密钥类型不对";
                break;

            case -31:
                strErrorInfo = "密钥文件不存在";
                break;

            case -29:
                strErrorInfo = "数据无效";
                break;

            case -27:
                strErrorInfo = "Le错误";
                break;

            case -26:
                strErrorInfo = "卡锁定";
                break;

            case -24:
                strErrorInfo = "文件内容错误";
                break;

            case -23:
                strErrorInfo = "文件已存在";
                break;

            case -22:
                strErrorInfo = "未取随机数";
                break;

            case -21:
                strErrorInfo = "文件无足够空间";
                break;

            case -20:
                strErrorInfo = "文件不存在";
                break;

            case -18:
                strErrorInfo = "数据域参数错误";
                break;

            case -16:
                strErrorInfo = "密钥被锁死";
                break;

            case -14:
                strErrorInfo = "命令与文件结构不相容";
                break;

            case -13:
                strErrorInfo = "命令与线路保护不适应";
                break;

            case -8:
                strErrorInfo = "指定的数据接收缓冲区大小不合适";
                break;

            case -3:
                strErrorInfo = "返回数据之长度错误";
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Because XKR_PWD_1 is 1, kRet+XKR_PWD_1-1 equals kRet; for example, kRet 3 yields
                // a message saying 3 retries remain.
                strErrorInfo = "还有"+(kRet+XKR_PWD_1-1)+"次重试机会";
                break;

            default:
                // String.format with %d gives the plain decimal, so for example -60 appears inside
                // the brackets after the generic error word.
                strErrorInfo = "错误[" + String.format("%d", kRet) + "]";
                break;
        }
        return strErrorInfo;
    }
}
