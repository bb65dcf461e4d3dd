package unnamed;

import com.zhengwu.wuhan.R;

/**
 * The kinds of value a view placeholder takes, as the type byte of their resource ids
 * (0x00TT0000), so that a resource id can be checked against the kind it is given for.
 */
public class ViewType {
    public static final int DRAWABLE = R.drawable.common_red_point_dot & 0xff0000;
    public static final int STRING = R.string.common_ok & 0xff0000;
}
