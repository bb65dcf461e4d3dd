package com.tencent.wework.foundation.standin;

import android.os.Build;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the login server's record of the devices each account has logged in on (the
 * device management list): this device, from the account's login here, and each PC whose QR-code
 * login the account confirmed. A device can be given an alias or be removed. The records go with
 * the native core's stand-in: a new NativeCore (after its reset) starts with none.
 */
final class DeviceStore {
    private static DeviceStore sStore = null;

    private final NativeCore mCore;
    private final Map<String, List<Common.CliInfoExtend>> mDevices = new HashMap<>();

    private DeviceStore(NativeCore core) {
        mCore = core;
    }

    static synchronized DeviceStore get() {
        if (sStore == null || sStore.mCore != NativeCore.get()) {
            sStore = new DeviceStore(NativeCore.get());
        }
        return sStore;
    }

    /** The account's devices; the first time, this device, where the account is logged in. */
    List<Common.CliInfoExtend> devicesOf(NativeCore.Account account) {
        List<Common.CliInfoExtend> devices = mDevices.get(account.phone);
        if (devices == null) {
            devices = new ArrayList<>();
            devices.add(device(account, Application.getDeviceId(), Build.MODEL, Common.CliInfo.DEVTYPE_ANDROID,
                    "Android " + Build.VERSION.RELEASE, account.loginTime));
            mDevices.put(account.phone, devices);
        }
        return devices;
    }

    /** The PC that showed the QR code is logged in now, as a device of the account that confirmed it, of the type it reported. */
    void pcLoggedIn(NativeCore.Account account, String code, int deviceType) {
        String os = deviceType == Common.CliInfo.DEVTYPE_MAC ? "macOS" : deviceType == Common.CliInfo.DEVTYPE_LINUX ? "Linux" : "Windows";
        devicesOf(account).add(device(account, "pc-" + code, "PC", deviceType, os, NativeCore.nowSeconds()));
    }

    /** Removes the account's devices of the given ids; false when one of them is not the account's. */
    boolean remove(NativeCore.Account account, Common.CliInfo[] removed) {
        List<Common.CliInfoExtend> devices = devicesOf(account);
        List<Common.CliInfoExtend> found = new ArrayList<>();
        for (Common.CliInfo cli : removed) {
            Common.CliInfoExtend device = find(devices, cli.devId);
            if (device == null) {
                return false;
            }
            found.add(device);
        }
        devices.removeAll(found);
        return true;
    }

    /** Gives the account's device of the id the alias; false when the account has no such device. */
    boolean setAlias(NativeCore.Account account, byte[] devId, String alias) {
        Common.CliInfoExtend device = find(devicesOf(account), devId);
        if (device == null) {
            return false;
        }
        device.cliInfo.devAlias = NativeCore.bytes(alias);
        return true;
    }

    private static Common.CliInfoExtend find(List<Common.CliInfoExtend> devices, byte[] devId) {
        for (Common.CliInfoExtend device : devices) {
            if (Arrays.equals(device.cliInfo.devId, devId == null ? new byte[0] : devId)) {
                return device;
            }
        }
        return null;
    }

    private Common.CliInfoExtend device(NativeCore.Account account, String id, String name, int type, String os, long loginTime) {
        Common.CliInfoExtend device = new Common.CliInfoExtend();
        device.cliInfo = new Common.CliInfo();
        device.cliInfo.devId = NativeCore.bytes(id);
        device.cliInfo.devName = NativeCore.bytes(name);
        device.cliInfo.devType = type;
        device.cliInfo.osVer = NativeCore.bytes(os);
        device.cliInfo.vid = mCore.userInfo(account.self).remoteId;
        device.lastLogintime = (int) loginTime;
        return device;
    }
}
