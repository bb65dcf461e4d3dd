package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

/**
 * Answers the mini program runtime's server requests from files: the answer to command N is
 * the file named N in the cache folder.
 */
public abstract class CacheNetSceneDispatcher extends NetSceneDispatcherBase {
    private final String cacheDir;

    protected CacheNetSceneDispatcher(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    @Override
    protected TaskCallback createTaskCallback() {
        return new TaskCallback() {
            @Override
            protected Deferred<byte[], Integer, Void> doTask(int cmdId, byte[] data) {
                Deferred<byte[], Integer, Void> deferred = new DeferredObject<>();
                File file = new File(cacheDir, String.valueOf(cmdId));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] bytes = new byte[(int) file.length()];
                    int read = 0;
                    while (read < bytes.length) {
                        int n = in.read(bytes, read, bytes.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                    deferred.resolve(bytes);
                } catch (Exception e) {
                    deferred.reject(-1);
                }
                return deferred;
            }
        };
    }
}
