package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method of WwScheduledJobs as a periodic job: it is due intervalMs after its last
 * run, and runs regardless of its conditions once deadlineMs have passed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JobSchedule {

    long intervalMs();

    /** After this long the job runs even when its status conditions are not met. */
    long deadlineMs() default Long.MAX_VALUE;

    /** Conditions: 1 network, 2 wifi, 4 charging. */
    int status() default 0;

    /** True lets a forced run (one that ignores the limits) include this job. */
    boolean excludeFromLimit() default false;
}
