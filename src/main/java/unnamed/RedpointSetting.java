/*
 * Boolean flags stored in the redpoint_info preferences file instead of SettingItem's default
 * file, each defaulting to false. Four keys end with the full app version, so after the version
 * string changes those flags read false again. The private constructor limits instances to these
 * constants.
 */
package unnamed;

public class RedpointSetting extends SettingItem<Boolean> {

    private RedpointSetting(String name, Boolean defaultValue) {
        super(name, defaultValue);
    }

    @Override
    String getPrefsName() {
        return "redpoint_info";
    }

	public static final RedpointSetting aboutUpgradeSetting = new RedpointSetting("me_setting_about_upgrade_" + AppContext.getFullVersion(), false);
	public static final RedpointSetting aboutSetting = new RedpointSetting("me_setting_about_" + AppContext.getFullVersion(), false);

	public static final RedpointSetting meSetting = new RedpointSetting("me_setting", false);
    public static final RedpointSetting meSettingKey = new RedpointSetting("me_setting_" + AppContext.getFullVersion(), false);


    public static final RedpointSetting switchAccount = new RedpointSetting("switch_account", false);
    public static final RedpointSetting meKey = new RedpointSetting("me_" + AppContext.getFullVersion(), false);

}
