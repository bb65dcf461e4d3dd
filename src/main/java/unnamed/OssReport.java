package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import moai.oss.OssPattern;
import moai.oss.ReportType;

/**
 * 此注解用来注释需要上报的osslog数据项
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OssReport {

    /**
     * @return logId for oss report
     */
    int logId();

    /**
     * @return task id for oss report
     */
    String taskId();

    /**
     * @return whether fields of this oss log is fixed
     */
    boolean fixed() default true;

    /**
     * @return report type of this oss log
     */
    ReportType reportType() default ReportType.NORMAL;

    /**
     * @return separator of this oss log
     */
    String separator() default ";";

    /**
     * @return whether this oss log can be uploaded
     */
    boolean uploadable() default true;

    /**
     * @return pattern which are used to validate oss log fields
     */
    OssPattern pattern() default OssPattern.DEFAULT;
}
