package unnamed;

import java.util.UUID;

/**
 * A new random device id: 32 hexadecimal digits.
 */
public final class DeviceIdGenerator {
    private DeviceIdGenerator() {
    }

    public static String generateDeviceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
