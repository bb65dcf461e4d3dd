/*
 * Turns id/key/value reports into comma-joined text and passes it to a StatisticsReport under a
 * fixed report id and name, swallowing every failure. localReport, LocalIDKeyReport and each
 * non-null LocalIDKeyGroupReport entry all go through reportIdKey. LocalReportPb does nothing.
 */
package unnamed;

import com.tencent.mars.smc.IDKey;
import com.tencent.wework.api.account.StatisticsReport;

import java.util.ArrayList;

public class IdKeyReporter implements LocalReporter {

    public IdKeyReporter() {
        AppUtils.isMainProcess();
        statisticsReport = null;
    }

    @Override
    public void localReport(long id, String formData, boolean useReal, boolean immediately) {
        // Reports under id 3000, with the given id as the key and a value of 1. Commas in formData
        // become '|' before joining.
        reportIdKey(3000, id, 1, formData);
    }

    @Override
    public void LocalReportPb(long id, byte[] data, boolean useReal, boolean immediately) {

    }

    @Override
    public void LocalIDKeyReport(long id, long key, long value, boolean useReal) {
        // The text column is empty, so only id, key and value carry information.
        reportIdKey(id, key, value, "");
    }

    @Override
    public void LocalIDKeyGroupReport(ArrayList<IDKey> idKeys, boolean useReal) {
        // A null entry is skipped, and a failing entry does not stop the rest. The outer catch
        // also covers a null list.
        try {
            for (IDKey idKey : idKeys) {
                if (idKey == null) {
                    continue;
                }
                try {
                    reportIdKey(idKey.GetID(), idKey.GetKey(), idKey.GetValue(), "");
                } catch (Exception e) {
                }
            }
        } catch (Throwable t) {
        }
    }

    private void reportIdKey(long id, long key, long value, String text) {
        String csv = null;
        try {
            // If building the line fails, csv stays null and nothing is reported.
            csv = CsvJoiner.on(",").join(id, key, value, escapeComma(text));
        } catch (Exception e) {
        }
        if (csv != null) {
            try {
                statisticsReport.report(80000344, "WeAppLogReport_Android", csv);
            } catch (Throwable t) {
            }
        }
    }

    private final StatisticsReport statisticsReport;

    /**
     * Text that StringUtil3.isEmpty accepts is returned unchanged. Otherwise every comma becomes
     * '|', so the text stays a single column in the joined line.
     */
    private static String escapeComma(String str) {
        if (!StringUtil3.isEmpty(str)) {
            str = str.replace(',', '|');
        }
        return str;
    }

}
