package unnamed;

import com.tencent.mars.smc.IDKey;

import java.util.ArrayList;

/**
 * Takes the mini program runtime's reports: a line of text, protobuf bytes, or counts under an
 * id and key.
 */
public interface LocalReporter extends IdKeyService {
    void localReport(long id, String formData, boolean useReal, boolean immediately);

    void LocalReportPb(long id, byte[] data, boolean useReal, boolean immediately);

    void LocalIDKeyGroupReport(ArrayList<IDKey> idKeys, boolean useReal);
}
