/*
 * Creates one shared ImageLoader on first use and calls init on it before storing it in the
 * volatile field, so getEngine never returns an engine that has not been initialized.
 */
package unnamed;

/**
 * 获取图片加载器（Engine）
 */
public class ImageEngineHolder {
    private static volatile ImageLoader sEngine = null;

    /**
     * 获取 ImageLoader 对象
     */
    public static ImageLoader getEngine() {
        if (sEngine == null) {
            synchronized (ImageEngineHolder.class) {
                if (sEngine == null) {
                    ImageLoader engine = new GlideImageLoader();
                    engine.init();//初始化图片加载器
                    sEngine = engine;
                }
            }
        }
        return sEngine;
    }
}
