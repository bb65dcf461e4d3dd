package unnamed;

/** A view that can carry a text watermark; null text removes it. */
public interface TextWaterMaskHost {
    void setTextWaterMask(String text, String subText);
}
