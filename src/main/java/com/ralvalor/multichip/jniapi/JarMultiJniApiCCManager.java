/*
 * Wraps the SM4 cipher call of a chip proxy. It checks the caller's buffers, packs the arguments
 * into a Bundle with method "SM4", and sends it through JarJniApiProxy.callMethod. On status 0 it
 * copies the returned data, and the IV when present, back into the caller's arrays.
 */
package com.ralvalor.multichip.jniapi;

import android.os.Bundle;

/**
 * CC芯片相关接口的再次代理接口
 */
public class JarMultiJniApiCCManager {

    /**
     * Volatile for the double-checked singleton creation in getInstance.
     */
    private static volatile JarMultiJniApiCCManager instance = null;

    public static final String KEY_METHOD = "method";
    public static final String KEY_RET = "ret";

    private JarMultiJniApiCCManager() {
    }

    public static JarMultiJniApiCCManager getInstance() {
        if (instance == null) {
            synchronized (JarMultiJniApiCCManager.class) {
                if (instance == null) {
                    instance = new JarMultiJniApiCCManager();
                }
            }
        }
        return instance;
    }

    /**
     * SM4加解密运算
     *
     * @param inData  原文数据 - 输入
     * @param dataLen 原文数据长度 - 输入
     * @param kID     密钥索引号 - 输入
     * @param iv      初始向量，可为null，长度须为16 - 输入/输出
     * @param flag    加解密标志
     * @param outData 运算结果 - 输出
     */
    public int SM4(JarJniApiProxy proxy, byte[] inData, int dataLen, int flag, byte[] outData, byte kID, byte[] iv) {

        // Kept when the reply is null, so a null reply gives RET_PARAM_ERROR rather than an
        // exception code.
        int ret = JarMultiJniApiErrorCode.RET_PARAM_ERROR;

        if (proxy == null) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }
        // Both buffers must hold at least dataLen bytes; for example, dataLen 32 with a 16-byte
        // inData is rejected.
        if ((inData == null) || (inData.length < dataLen)) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }
        if ((outData == null) || (outData.length < dataLen)) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }
        // The iv may be null, but otherwise it must be exactly 16 bytes; a 12-byte iv is rejected.
        if (iv != null && iv.length != 16) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }
        Bundle inBundle = new Bundle();
        inBundle.putString(KEY_METHOD, "SM4");
        inBundle.putByteArray("dataIn", inData);
        inBundle.putInt("dataLen", dataLen);
        inBundle.putInt("flag", flag);
        inBundle.putByte("kID", kID);
        inBundle.putByteArray("IV", iv);
        Bundle outBundle = proxy.callMethod(inBundle);
        if (null != outBundle) {
            ret = outBundle.getInt(KEY_RET);
            if (ret == 0) {
                byte[] out = outBundle.getByteArray("dataOut");
                // The whole returned array is copied, so outData must be at least as long as the
                // dataOut the remote side sends back.
                System.arraycopy(out, 0, outData, 0, out.length);
                out = outBundle.getByteArray("IV");
                // The caller's iv is overwritten in place only when it was supplied and the reply
                // carries an IV.
                if (out != null && iv != null) {
                    System.arraycopy(out, 0, iv, 0, out.length);
                }
            }
        }

        return ret;
    }

}
