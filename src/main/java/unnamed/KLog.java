package unnamed;

/**
 * The log under the name the location and daily report views use: LogUtil's levels.
 */
public class KLog extends LogUtil {
}
