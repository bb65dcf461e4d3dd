/*
 * Turns an argument string such as "-a VIEW --ei count 3" into an Intent. The string form trims
 * and splits on runs of whitespace and hands the words to the array form, which walks them left to
 * right, each option consuming the one or two words after it by advancing the index. A value
 * cannot hold spaces, since quotes get no special treatment. An unknown word, a missing value or a
 * value that fails to parse ends the walk with null, so a result is either fully built or absent.
 */
package com.tencent.wework.common.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import unnamed.LogUtil;

/**
 * Builds an intent from the arguments of "am start": -n package/class, -a action, -d data,
 * -c category, -f flags, and extras by --es, --ei, --el, --ez, --ef key value. Null when an
 * argument cannot be read.
 */
public class CmdParser {

    private static final String TAG = "CmdParser";

    public static Intent parseIntent(String args) {
        // Trimming keeps leading space from making an empty first word, which would be an unknown
        // option; an empty string still splits into one empty word and so gives null.
        return args == null ? null : parseIntent(args.trim().split("\\s+"));
    }

    public static Intent parseIntent(String[] words) {
        Intent intent = new Intent();
        // A missing value surfaces as an index error from words[++i] and a bad number as
        // NumberFormatException; both are RuntimeExceptions caught below, as is a null array.
        try {
            for (int i = 0; i < words.length; ++i) {
                String option = words[i];
                switch (option) {
                    case "-n":
                        // unflattenFromString returns null for text without a slash, which is
                        // turned into an exception so it leaves through the same catch.
                        ComponentName component = ComponentName.unflattenFromString(words[++i]);
                        if (component == null) {
                            throw new IllegalArgumentException("bad component " + words[i]);
                        }
                        intent.setComponent(component);
                        break;
                    case "-a":
                        intent.setAction(words[++i]);
                        break;
                    case "-d":
                        intent.setData(Uri.parse(words[++i]));
                        break;
                    case "-c":
                        intent.addCategory(words[++i]);
                        break;
                    case "-f":
                        // Integer.decode takes hex such as 0x10 as well as decimal; setFlags
                        // replaces earlier flags, so a second -f wins.
                        intent.setFlags(Integer.decode(words[++i]));
                        break;
                    case "--es":
                        // The two ++i run left to right, so the first word is the key and the
                        // second the value.
                        intent.putExtra(words[++i], words[++i]);
                        break;
                    case "--ei":
                        intent.putExtra(words[++i], Integer.parseInt(words[++i]));
                        break;
                    case "--el":
                        intent.putExtra(words[++i], Long.parseLong(words[++i]));
                        break;
                    case "--ez":
                        String boolKey = words[++i];
                        String boolValue = words[++i];
                        // Checked by hand because Boolean.parseBoolean turns any other word into
                        // false instead of failing.
                        if (!"true".equalsIgnoreCase(boolValue) && !"false".equalsIgnoreCase(boolValue)) {
                            throw new IllegalArgumentException("bad boolean " + boolValue);
                        }
                        intent.putExtra(boolKey, Boolean.parseBoolean(boolValue));
                        break;
                    case "--ef":
                        intent.putExtra(words[++i], Float.parseFloat(words[++i]));
                        break;
                    default:
                        // An unknown word ends parsing instead of being skipped, so a value given
                        // without its option also fails.
                        LogUtil.warn(TAG, "parseIntent unknown option", option);
                        return null;
                }
            }
        } catch (RuntimeException e) {
            LogUtil.warn(TAG, "parseIntent", java.util.Arrays.toString(words), e);
            return null;
        }
        return intent;
    }
}
