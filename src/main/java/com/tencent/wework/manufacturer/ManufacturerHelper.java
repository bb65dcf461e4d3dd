/*
 * Detects the running device's manufacturer by asking a fixed series of per-vendor badge handlers
 * whether they match. It then maps that result to the handler used to set launcher badges. what()
 * yields an int code, and getManufacturer() turns that code into a BadgeHandler. A device with no
 * match falls back to AndroidBadge.
 */
package com.tencent.wework.manufacturer;

import unnamed.AndroidBadge;
import unnamed.BadgeHandler;
import unnamed.CoolpadBadge;
import unnamed.HtcBadge;
import unnamed.HuaweiBadge;
import unnamed.LenovoBadge;
import unnamed.LetvBadge;
import unnamed.MotorolaBadge;
import unnamed.OppoBadge;
import unnamed.SamsungBadger;
import unnamed.SonyBadge;
import unnamed.VivoBadger;
import unnamed.XiaomiBadger;
import unnamed.ZteBadger;

/**
 * A single-value enum that serves as a process-wide singleton; it holds no state, so each call
 * detects again.
 */
public enum ManufacturerHelper {
    INSTANCE;

    /**
     * Codes returned by what(); 0 means that no vendor-specific handler matched.
     */
    public static final int MFR_NORMAL = 0;
    public static final int MFR_XIAOMI = 1;
    public static final int MFR_HUAWEI = 2;
    public static final int MFR_SAMSUNG = 3;
    public static final int MFR_OPPO = 4;
    public static final int MFR_SONY = 5;
    public static final int MFR_VIVO = 6;
    public static final int MFR_LETV = 7;
    public static final int MFR_MOTOROLA = 8;
    public static final int MFR_COOLPAD = 9;
    public static final int MFR_ZTE = 10;
    public static final int MFR_LENOVO = 11;
    public static final int MFR_HTC = 12;


    /**
     * Get manufacturer of current device.
     *
     * @return manufacturer
     */
    public int what() {
        // Checks run in this order and the first match wins, so if two handlers both claimed the
        // device, the earlier one here decides the result.
        if (XiaomiBadger.getInstance().isCurrentManufacturer()) {
            return MFR_XIAOMI;
        } else if (HuaweiBadge.getInstance().isCurrentManufacturer()) {
            return MFR_HUAWEI;
        } else if (OppoBadge.getInstance().isCurrentManufacturer()) {
            return MFR_OPPO;
        } else if (SamsungBadger.getInstance().isCurrentManufacturer()) {
            return MFR_SAMSUNG;
        } else if (SonyBadge.getInstance().isCurrentManufacturer()) {
            return MFR_SONY;
        } else if (VivoBadger.getInstance().isCurrentManufacturer()) {
            return MFR_VIVO;

        } else if (LetvBadge.getInstance().isCurrentManufacturer()) {
            return MFR_LETV;

        } else if (MotorolaBadge.getInstance().isCurrentManufacturer()) {
            return MFR_MOTOROLA;

        } else if (CoolpadBadge.getInstance().isCurrentManufacturer()) {
            return MFR_COOLPAD;

        } else if (ZteBadger.getInstance().isCurrentManufacturer()) {
            return MFR_ZTE;

        } else if (LenovoBadge.getInstance().isCurrentManufacturer()) {
            return MFR_LENOVO;

        } else if (HtcBadge.getInstance().isCurrentManufacturer()) {
            return MFR_HTC;

        } else {
            // Reached when all twelve vendor checks return false.
            return MFR_NORMAL;
        }
    }


    /**
     * Calls what() again and switches on its code. Motorola, Coolpad, ZTE and Lenovo have codes
     * but no case of their own. They fall to default, so such a device gets AndroidBadge even
     * though what() reports its own code.
     */
    public BadgeHandler getManufacturer() {
        BadgeHandler badger;
        switch (what()) {
            case MFR_XIAOMI:
                badger = XiaomiBadger.getInstance();
                break;
            case MFR_HUAWEI:
                badger = HuaweiBadge.getInstance();
                break;
            case MFR_OPPO:
                badger = OppoBadge.getInstance();
                break;
            case MFR_SAMSUNG:
                badger = SamsungBadger.getInstance();
                break;
            case MFR_SONY:
                badger = SonyBadge.getInstance();
                break;
            case MFR_VIVO:
                badger = VivoBadger.getInstance();
                break;
            case MFR_LETV:
                badger = LetvBadge.getInstance();
                break;
            case MFR_HTC:
                badger = HtcBadge.getInstance();
                break;
            case MFR_NORMAL:
            default:
                badger = AndroidBadge.getInstance();
        }

        return badger;
    }
}
