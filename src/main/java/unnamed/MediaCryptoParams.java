package unnamed;

import java.util.List;

/**
 * The files of one media encryption or decryption: where to read, where to write, the key
 * information that travels with the message, and the status of the step.
 */
public class MediaCryptoParams {
    public List<String> sourcePaths;
    public List<String> targetPaths;
    public byte[] keyInfo;
    public int status;

    public MediaCryptoParams(List<String> sourcePaths, List<String> targetPaths, byte[] keyInfo, int status) {
        this.sourcePaths = sourcePaths;
        this.targetPaths = targetPaths;
        this.keyInfo = keyInfo;
        this.status = status;
    }
}
