package com.tencent.pb.paintpad.iconfont;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * An icon drawn as a character: setIcon takes the icon's name (icon-yuan, icon-fang, ...) and
 * shows its shape, in the view's text colour and size.
 */
public class PBFontIcon extends TextView {

    private static final Map<String, String> GLYPHS = new HashMap<String, String>();

    static {
        GLYPHS.put("icon-yuan", "\u25CB");      // circle
        GLYPHS.put("icon-fang", "\u25A1");      // rectangle
        GLYPHS.put("icon-jiantou", "\u2197");   // arrow
        GLYPHS.put("icon-wenzi", "T");          // text
        GLYPHS.put("icon-zhixian", "\u2571");   // line
        GLYPHS.put("icon-masaike", "\u25A6");   // mosaic
    }

    private String icon;

    public PBFontIcon(Context context) {
        this(context, null);
    }

    public PBFontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setIcon(String name) {
        icon = name;
        String glyph = GLYPHS.get(name);
        setText(glyph != null ? glyph : "\u25CF");
    }

    public String getIcon() {
        return icon;
    }
}
