package unnamed;

/**
 * A view that stands for one token in a TokenInputView: the input selects it on a first tap and
 * reads its selection state back.
 */
public interface TokenView {
    boolean isSelected();

    void setSelected(boolean selected);
}
