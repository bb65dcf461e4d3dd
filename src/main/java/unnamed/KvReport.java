package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import moai.oss.ReportType;

/**
 * 此注解用来注释需要上报的kv数据项
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KvReport {

    /**
     * @return logId for kv report
     */
    int logId();

    /**
     * @return item name of this kv report
     */
    String itemName();

    /**
     * @return whether value of this kv report is fixed
     */
    boolean fixed() default true;

    /**
     * @return whether value of this kv report should merge
     */
    boolean merge() default true;

    /**
     * @return report type of this kv report
     */
    ReportType reportType() default ReportType.NORMAL;
}
