package unnamed;

import android.content.Context;

import com.zhengwu.wuhan.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the HTML templates that ship in res/raw. A template file holds named sections, each
 * opened by a line "<!--section:NAME-->" and running to the next such line.
 */
public class ResourceLoader {

    private static final String TAG = "ResourceLoader";
    private static final String SECTION_MARK = "<!--section:";

    /** The mail page: main_head and main_tail around a body, compose_original_head/tail around a quote. */
    public static final String MAIL_TEMPLATE_FILE = "mail_template";
    public static final String READ_MAIL_TEMPLATE = MAIL_TEMPLATE_FILE;
    public static final String TEMPLATE_DIR = MAIL_TEMPLATE_FILE;
    public static final String TEMPLATE_SOURCE = MAIL_TEMPLATE_FILE;

    /** Job summary pages; $content$ and $language$ are filled in by the caller. */
    public static final String leaderTemplate = "job_summary_leader";
    public static final String superAdminTemplate = "job_summary_super_admin";

    /** The whole raw resource of that name, or "" when there is none. */
    public static String loadText(Context context, String name) {
        if (context == null || name == null) {
            return "";
        }
        int id = context.getResources().getIdentifier(name, "raw", R.class.getPackage().getName());
        if (id == 0) {
            LogUtil.error(TAG, "no template", name);
            return "";
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.error(TAG, "loadText", name, e);
            return "";
        }
    }

    /** One section of a template file, or "" when the file or the section is missing. */
    public static String loadSection(Context context, String file, String section) {
        String text = loadText(context, file);
        String mark = SECTION_MARK + section + "-->";
        int start = text.indexOf(mark);
        if (start < 0) {
            return "";
        }
        start += mark.length();
        int end = text.indexOf(SECTION_MARK, start);
        return (end < 0 ? text.substring(start) : text.substring(start, end)).trim();
    }

    public static String loadTemplate(Context context, String file, String section) {
        return loadSection(context, file, section);
    }

    public static String readTemplate(Context context, String file, String section) {
        return loadSection(context, file, section);
    }
}
