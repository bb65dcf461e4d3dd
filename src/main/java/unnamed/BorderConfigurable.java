/*
 * Declares two ways to set divider insets: a top-only default border, or full top and bottom
 * settings with visibility flags.
 */
package unnamed;

/**
 * 边框样式设置
 */
public interface BorderConfigurable {

    void setDefaultBorder(int topStartOffset, int topEndOffset);

    void setBorderConfig(
            int topStartOffset, int topEndOffset,
            int bottomStartOffset, int bottomEndOffset,
            boolean hasTop, boolean hasBottom);

}
