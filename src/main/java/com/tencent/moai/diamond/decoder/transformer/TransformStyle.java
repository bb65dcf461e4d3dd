/*
 * Lists the image transform styles a decoder can apply: each constant builds its own Transformer
 * for a given Image. Each also holds a fixed key string, encoded with Config.CHARSET, that it
 * feeds into a MessageDigest so disk cache keys differ by style.
 */
package com.tencent.moai.diamond.decoder.transformer;

import java.security.MessageDigest;

import unnamed.CenterCropTransformer;
import unnamed.Config;
import unnamed.FitCenterTransformer;
import unnamed.FitMaxTransformer;
import unnamed.Image;
import unnamed.Transformer;

public enum TransformStyle {

    FitCenter("com.tencent.moai.diamond.decoder.transformer.FitCenter") {
        @Override
        public Transformer instance(Image image) {
            return new FitCenterTransformer(image);
        }
    },

    CenterCrop("com.tencent.moai.diamond.decoder.transformer.CenterCrop") {
        @Override
        public Transformer instance(Image image) {
            return new CenterCropTransformer(image);
        }
    },

    FitMax("com.tencent.moai.diamond.decoder.transformer.FixMax") {
        @Override
        public Transformer instance(Image image) {
            return new FitMaxTransformer(image);
        }
    };

    private final byte[] idBytes;

    TransformStyle(String key) {
        idBytes = key.getBytes(Config.CHARSET);
    }

    public abstract Transformer instance(Image image);

    /**
     * Adds only the style key, so callers combine it with other inputs on the same digest.
     */
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    /**
     * Arrays use identity hashing, so this value holds only within one process run.
     */
    public int hash() {
        return idBytes.hashCode();
    }

}
