/*
 * Classifies the running CPU as one of the Arch values. It reads the os.arch system property
 * first, and falls back to Build ABI fields read by reflection when that string is inconclusive.
 * isArmeabiV7 is the public entry and reruns the full detection, including its logging, on every
 * call.
 */
package moai.ocr.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.util.Arrays;

import unnamed.Logger2;
import unnamed.LoggerFactory;

public class CpuArch {
    static String TAG = "cpuArch";
    protected static Logger2 logger = LoggerFactory.getLogger("ocr");

    /**
     * Each constant carries ABI name strings. armeabi_v7 lists its own name plus the older
     * armeabi, and un_known carries the literal text null.
     */
    public enum Arch {
        armeabi("armeabi"), x86("x86"),
        armeabi_v7("armeabi-v7", "armeabi"),
        un_known("null");

        private String[] shortNames;

        Arch(String... shortNames) {
            this.shortNames = shortNames;
        }

        public String[] shortNames() {
            return shortNames;
        }
    }

    /**
     * Maps os.arch by substring after lowercasing. For example, armv7l contains both arm and v7
     * and gives armeabi_v7 directly, while aarch64, plain arm or unmatched values such as mips
     * defer to hasV7Abi. Any x86 string gives x86, and a null or empty property gives un_known
     * without probing.
     */
    private static Arch detectArch() {
        Arch ret;
        String arch = System.getProperty("os.arch");
        if (arch != null && !arch.equals("")) {
            logger.debug(TAG, "cpuArch: " + arch);
            String a = arch.toLowerCase();
            if (a.contains("aarch")) {
                ret = hasV7Abi() ? Arch.armeabi_v7 : Arch.armeabi;
            } else if (a.contains("arm")) {
                if (a.contains("v7")) {
                    ret = Arch.armeabi_v7;
                } else {
                    ret = hasV7Abi() ? Arch.armeabi_v7 : Arch.armeabi;
                }
            } else if (a.contains("x86")) {
                ret = Arch.x86;
            } else {
                ret = hasV7Abi() ? Arch.armeabi_v7 : Arch.un_known;
            }
        } else {
            ret = Arch.un_known;
        }
        return ret;
    }

    /**
     * Tries CPU_ABI, then CPU_ABI2, then SUPPORTED_ABIS, and returns true at the first hit. Each
     * probe catches Throwable, so a missing field or a null value just moves on to the next. The
     * last check searches the joined text, so [arm64-v8a, armeabi-v7a, armeabi] matches on v7.
     */
    private static boolean hasV7Abi() {
        try {
            Field _CPU_ABI = Build.class.getField("CPU_ABI");
            String CPU_ABI = _CPU_ABI.get(null).toString();
            logger.info(TAG, "cpuArch CPU_ABI = " + CPU_ABI);
            if (CPU_ABI.startsWith("armeabi-v7")) {
                return true;
            }
        } catch (Throwable e) {
            logger.info(TAG, "cpuArch CPU_ABI error", e);
        }

        try {
            Field _CPU_ABI2 = Build.class.getField("CPU_ABI2");
            String CPU_ABI2 = _CPU_ABI2.get(null).toString();
            logger.info(TAG, "cpuArch CPU_ABI2 = " + CPU_ABI2);
            if (CPU_ABI2.startsWith("armeabi-v7")) {
                return true;
            }
        } catch (Throwable e) {
            logger.info(TAG, "cpuArch CPU_ABI2 error", e);
        }

        try {
            Field _SUPPORTED_ABIS = Build.class.getField("SUPPORTED_ABIS");
            String[] SUPPORTED_ABIS_ARR = (String[]) _SUPPORTED_ABIS.get(null);
            String SUPPORTED_ABIS = Arrays.toString(SUPPORTED_ABIS_ARR);
            logger.info(TAG, "cpuArch SUPPORTED_ABIS = " + SUPPORTED_ABIS);
            if (SUPPORTED_ABIS.contains("v7")) {
                return true;
            }
        } catch (Throwable e) {
            logger.info(TAG, "cpuArch SUPPORTED_ABIS error", e);
        }
        return false;
    }

    public static boolean isArmeabiV7() {
        return detectArch() == Arch.armeabi_v7;
    }
}
