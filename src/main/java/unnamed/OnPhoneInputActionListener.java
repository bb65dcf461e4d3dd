package unnamed;

/**
 * The dialog passes CountryCode.getCode() as phonePrifix, without the displayed "+".
 */
public interface OnPhoneInputActionListener {
    /**
     * 国际电话拨号键盘事件
     * 
     * @param actionId
     *            1、取消 2、提交 3、点击国家选择
     * @param phonePrifix
     * @param phoneNumber
     */
    public void onPhoneInputAction(int actionId, String phonePrifix, String phoneNumber);
}
