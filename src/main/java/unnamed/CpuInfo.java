package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

/**
 * What the call engines are told of the processor: its feature flags, top frequency and cores.
 */
public class CpuInfo {
    /** Feature bits: bits 8 to 15 carry the instruction sets the voice engine can use. */
    public static final int CPU_FLAG_ARMV7 = 1 << 8;
    public static final int CPU_FLAG_NEON = 1 << 9;
    public static final int CPU_FLAG_ARM64 = 1 << 10;
    public static final int CPU_FLAG_X86 = 1 << 11;

    /** The instruction sets from the architecture, and NEON from /proc/cpuinfo where it can be read. */
    public static int getCpuFlags() {
        int flags = 0;
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.US);
        if (arch.contains("aarch64") || arch.contains("arm64")) {
            flags |= CPU_FLAG_ARM64 | CPU_FLAG_ARMV7 | CPU_FLAG_NEON;
        } else if (arch.contains("arm")) {
            flags |= CPU_FLAG_ARMV7;
        } else if (arch.contains("86") || arch.contains("amd64")) {
            flags |= CPU_FLAG_X86;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase(Locale.US);
                if ((lower.startsWith("features") || lower.startsWith("flags")) && (lower.contains(" neon") || lower.contains(" asimd"))) {
                    flags |= CPU_FLAG_NEON;
                }
            }
        } catch (Exception e) {
            Logger.w("CpuInfo", "getCpuFlags ", e);
        }
        return flags;
    }

    /** The top frequency of the first core in kHz; 0 when the system does not tell it. */
    public static int getCPUMaxFreqKHz() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            return Integer.parseInt(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
