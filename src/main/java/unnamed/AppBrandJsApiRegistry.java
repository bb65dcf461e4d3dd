/*
 * Builds two name-to-handler tables of AppBrandJsApi objects, one for the service side and one for
 * the page side, from fixed lists of handler classes. A caller gets a table from getServicePool or
 * getPagePool. Each of these first runs the matching init method and then returns the live map
 * field. The init methods construct each listed handler and pass it to addToServicePool or
 * addToPagePool. Those methods skip null handlers and rejected names, and otherwise store the
 * handler under its getName() value, so a later handler with the same name replaces an earlier
 * one. A static block calls WebSocketCustomizeForWxa.setWebSocketProxy() once, when the class is
 * first initialized, before any table can be built.
 */
package unnamed;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiCaptureScreen;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetPublicVersion;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetSystemInfoWxa;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiMakePhoneCall;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiSetEnableDebug;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiSystemLog;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiVerifyPlugin;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiWriteCommData;
import com.tencent.mm.plugin.appbrand.jsapi.WebSocketCustomizeForWxa;
import com.tencent.mm.plugin.appbrand.jsapi.appdownload.JsApiGetInstallState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiCreateAudioInstance;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiDestroyInstanceAudio;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetAudioState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetBackgroundAudioState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiOperateAudio;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiSetAudioStateWxaApp;
import com.tencent.mm.plugin.appbrand.jsapi.bio.soter.JsApiLuggageCheckBioEnrollment;
import com.tencent.mm.plugin.appbrand.jsapi.bio.soter.JsApiLuggageCheckIsSupportSoterAuthentication;
import com.tencent.mm.plugin.appbrand.jsapi.bio.soter.JsApiLuggageStartSoterAuthentication;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiCloseBLEConnection;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiCloseBluetoothAdapter;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiCreateBLEConnection;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetBLEDeviceCharacteristics;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetBLEDeviceServices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetBluetoothAdapterState;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetBluetoothDevices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetConnectedBluetoothDevices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiNotifyBLECharacteristicValueChanged;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiOpenBluetoothAdapter;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiReadBLECharacteristicValue;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiStartBluetoothDevicesDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiStopBluetoothDevicesDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiWriteBLECharacteristicValue;
import com.tencent.mm.plugin.appbrand.jsapi.camera.JsApiInsertCamera;
import com.tencent.mm.plugin.appbrand.jsapi.camera.JsApiOperateCamera;
import com.tencent.mm.plugin.appbrand.jsapi.camera.JsApiRemoveCamera;
import com.tencent.mm.plugin.appbrand.jsapi.camera.JsApiUpdateCamera;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiCanvasGetImageData;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiCanvasPutImageData;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiCanvasToTempFilePath;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiCanvasToTempFilePathSync;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiDrawCanvas;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiInsertCanvas;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiMeasureText;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiRemoveCanvas;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiUpdateCanvas;
import com.tencent.mm.plugin.appbrand.jsapi.contact.JsApiAddPhoneContact;
import com.tencent.mm.plugin.appbrand.jsapi.contact.JsApiChooseContact;
import com.tencent.mm.plugin.appbrand.jsapi.contact.JsApiSearchContacts;
import com.tencent.mm.plugin.appbrand.jsapi.container.JsApiInsertPositioningContainer;
import com.tencent.mm.plugin.appbrand.jsapi.container.JsApiRemovePositioningContainer;
import com.tencent.mm.plugin.appbrand.jsapi.container.JsApiUpdatePositioningContainer;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiAnimateCoverView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiInsertImageView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiInsertScrollView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiInsertTextView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiRemoveImageView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiRemoveScrollView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiRemoveTextView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiUpdateImageView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiUpdateScrollView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiUpdateTextView;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiAccessAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiAccessSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiAppendFile;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiAppendFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiCopyFileAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiCopyFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiFileStatAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiFileStatSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiGetFileInfo;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiGetSavedFileInfo;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiGetSavedFileList;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiIsdirAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiIsdirSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiMkDirAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiMkDirSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiReadDirAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiReadDirSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiReadFileAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiReadFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRemoveSavedFile;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRenameFileAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRenameFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRmdirAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRmdirSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiSaveFile;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiSaveFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiUnlinkAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiUnlinkSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiUnzip;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiWriteFileAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiWriteFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiGetBeacons;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiStartBeaconDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiStopBeaconDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiHideKeyboard;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiInsertTextArea;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiRemoveTextArea;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiSetKeyboardValue;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiShowKeyboard;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiUpdateInput;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiUpdateTextArea;
import com.tencent.mm.plugin.appbrand.jsapi.lbs.JsApiEnableLocationUpdateWxa;
import com.tencent.mm.plugin.appbrand.jsapi.lbs.JsApiGetLocationWxa;
import com.tencent.mm.plugin.appbrand.jsapi.map.MapJsApiExt;
import com.tencent.mm.plugin.appbrand.jsapi.media.JsApiGetImageInfo;
import com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.JsApiExitMiniProgram;
import com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.JsApiNavigateBackMiniProgram;
import com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.JsApiNavigateToMiniProgram;
import com.tencent.mm.plugin.appbrand.jsapi.modularize.JsApiCreateLoadSubPackageTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateDownloadTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateRequestTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateSocketTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateUploadTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateDownloadTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateRequestTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateSocketTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateUploadTask;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiDisableScrollBounce;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiGetCurrentRoute;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiHideNavigationBarLoading;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiHideTabBar;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiInitReady;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiNavigateBack;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiNavigateTo;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiReLaunch;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiRedirectTo;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiScrollWebViewTo;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetBackgroundColor;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetBackgroundTextStyle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetMenuStyle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetNavigationBarColor;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetNavigationBarRightButton;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetNavigationBarTitle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetStatusBarStyle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetTabBarBadge;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetTabBarItem;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetTabBarStyle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiShowNavigationBarLoading;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiShowTabBar;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiStartPullDownRefresh;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiStopPullDownRefresh;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSwitchTab;
import com.tencent.mm.plugin.appbrand.jsapi.picker.JsApiShowDatePickerView;
import com.tencent.mm.plugin.appbrand.jsapi.picker.JsApiShowMultiPickerView;
import com.tencent.mm.plugin.appbrand.jsapi.picker.JsApiShowPickerView;
import com.tencent.mm.plugin.appbrand.jsapi.picker.JsApiUpdateMultiPickerView;
import com.tencent.mm.plugin.appbrand.jsapi.prompt.JsApiHideToast;
import com.tencent.mm.plugin.appbrand.jsapi.prompt.JsApiShowActionSheet;
import com.tencent.mm.plugin.appbrand.jsapi.prompt.JsApiShowModal;
import com.tencent.mm.plugin.appbrand.jsapi.prompt.JsApiShowToast;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableAccelerometer;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableCompass;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableDeviceMotion;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableDeviceOrientation;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableGyroscope;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiClearStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiClearStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetGlobalStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetGlobalStorageInfo;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorageInfo;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorageInfoSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiRemoveGlobalStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiRemoveStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiRemoveStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiSetGlobalStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiSetStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiSetStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetBatteryInfo;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetClipboardData;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetNetworkType;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetScreenBrightness;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiSetClipboardData;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiSetKeepScreenOn;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiSetScreenBrightness;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiVibrateLong;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiVibrateShort;
import com.tencent.mm.plugin.appbrand.jsapi.ui.JsApiHideStatusBar;
import com.tencent.mm.plugin.appbrand.jsapi.ui.JsApiShowStatusBar;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiInsertVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiLoadVideoResource;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiOperateVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiRemoveVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiUpdateVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiConnectWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiGetConnectedWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiGetWifiList;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiStartWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiStopWifi;
import com.tencent.mm.plugin.soter.ui.SoterAuthenticationUI;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no logic besides registration. Subclasses can override the protected init methods or call
 * the protected add methods to extend either table. Because put replaces by name, an entry added
 * after super.initServicePool() or super.initPagePool() wins over a default with the same name.
 */
public class AppBrandJsApiRegistry  {
    /**
     * Service-side table keyed by each handler's getName() value. It is filled only through
     * addToServicePool and returned as the field itself, not a copy, by getServicePool. HashMap
     * keeps no insertion order, so the order of the add calls matters only when two handlers share
     * a name.
     */
    protected Map<String, AppBrandJsApi> servicePool = new HashMap<>();
    /**
     * Page-side table with the same keying and replacement rule as servicePool. It is a separate
     * map, so a handler class registered in both tables gets a separate instance in each.
     */
    protected Map<String, AppBrandJsApi> pagePool = new HashMap<>();

    /**
     * Protected and empty, so only this package or a subclass can create a registry. Both maps
     * start empty and stay so until a getter or an init method runs.
     */
    protected AppBrandJsApiRegistry(){

    }

    /**
     * Creates a fresh instance of each listed handler on every call and writes it into
     * servicePool. Writes go by name, so a second call keeps the same keys and replaces each value
     * with the new instance rather than adding entries. Nothing is removed first, so entries added
     * from elsewhere survive a rerun unless a listed handler reuses their name.
     */
    protected void initServicePool() {
        // The storage package's plain handlers are registered only in this table, and its global
        // storage handlers only in the page table built by initPagePool.
        addToServicePool(new JsApiClearStorage());
        addToServicePool(new JsApiGetStorage());
        addToServicePool(new JsApiSetStorage());
        addToServicePool(new JsApiClearStorageSync());
        addToServicePool(new JsApiGetStorageSync());
        addToServicePool(new JsApiSetStorageSync());
        // These page navigation handlers sit in the service table; none of them is added by
        // initPagePool.
        addToServicePool(new JsApiSetNavigationBarTitle());
        addToServicePool(new JsApiNavigateTo());
        addToServicePool(new JsApiRedirectTo());
        addToServicePool(new JsApiNavigateBack());
        addToServicePool(new JsApiGetLocationWxa());
        addToServicePool(new JsApiGetNetworkType());
        addToServicePool(new JsApiChooseContact());
        addToServicePool(new JsApiSearchContacts());
        addToServicePool(new JsApiStopPullDownRefresh());
        addToServicePool(new JsApiShowNavigationBarLoading());
        addToServicePool(new JsApiHideNavigationBarLoading());
        addToServicePool(new JsApiDrawCanvas());
        addToServicePool(new JsApiGetSystemInfoWxa());
        addToServicePool(new JsApiSystemLog());
        addToServicePool(new JsApiSetKeyboardValue());
        addToServicePool(new JsApiGetPublicVersion());
        addToServicePool(new JsApiHideKeyboard());
        addToServicePool(new JsApiEnableAccelerometer());
        addToServicePool(new JsApiEnableCompass());
        addToServicePool(new JsApiEnableGyroscope());
        addToServicePool(new JsApiEnableDeviceMotion());
        addToServicePool(new JsApiEnableDeviceOrientation());
        addToServicePool(new JsApiRemoveStorage());
        addToServicePool(new JsApiRemoveStorageSync());
        addToServicePool(new JsApiCanvasToTempFilePath());
        addToServicePool(new JsApiCanvasToTempFilePathSync());
        addToServicePool(new JsApiShowModal());
        addToServicePool(new JsApiShowActionSheet());
        addToServicePool(new JsApiShowToast());
        addToServicePool(new JsApiHideToast());
        addToServicePool(new JsApiMakePhoneCall());
        addToServicePool(new JsApiGetStorageInfo());
        addToServicePool(new JsApiGetStorageInfoSync());
        addToServicePool(new JsApiGetImageInfo());
        addToServicePool(new JsApiSwitchTab());
        addToServicePool(new JsApiGetClipboardData());
        addToServicePool(new JsApiSetClipboardData());
        // Bluetooth group: each handler is a distinct object stored under its own name. If two of
        // them returned the same name, only the one listed later would stay; for example, two
        // handlers both named x leave a single key x mapped to the second handler.
        addToServicePool(new JsApiOpenBluetoothAdapter());
        addToServicePool(new JsApiCloseBluetoothAdapter());
        addToServicePool(new JsApiGetBluetoothAdapterState());
        addToServicePool(new JsApiStartBluetoothDevicesDiscovery());
        addToServicePool(new JsApiStopBluetoothDevicesDiscovery());
        addToServicePool(new JsApiGetBluetoothDevices());
        addToServicePool(new JsApiCreateBLEConnection());
        addToServicePool(new JsApiCloseBLEConnection());
        addToServicePool(new JsApiGetBLEDeviceServices());
        addToServicePool(new JsApiGetBLEDeviceCharacteristics());
        addToServicePool(new JsApiReadBLECharacteristicValue());
        addToServicePool(new JsApiWriteBLECharacteristicValue());
        addToServicePool(new JsApiNotifyBLECharacteristicValueChanged());
        addToServicePool(new JsApiGetConnectedBluetoothDevices());
        addToServicePool(new JsApiReLaunch());
        addToServicePool(new JsApiExitMiniProgram());
        addToServicePool(new JsApiGetBackgroundAudioState());
        addToServicePool(new JsApiAddPhoneContact());
        addToServicePool(new JsApiGetScreenBrightness());
        addToServicePool(new JsApiSetScreenBrightness());
        addToServicePool(new JsApiVibrateLong());
        addToServicePool(new JsApiVibrateShort());
        addToServicePool(new JsApiGetBeacons());
        addToServicePool(new JsApiStartBeaconDiscovery());
        addToServicePool(new JsApiStopBeaconDiscovery());
        addToServicePool(new JsApiOperateVideoPlayer());
        addToServicePool(new JsApiSetKeepScreenOn());
        addToServicePool(new JsApiCaptureScreen());
        addToServicePool(new JsApiMeasureText());
        addToServicePool(new JsApiNavigateToMiniProgram());
        addToServicePool(new JsApiNavigateBackMiniProgram());
        addToServicePool(new JsApiSetNavigationBarRightButton());
        addToServicePool(new JsApiSetEnableDebug());
        addToServicePool(new JsApiSetStatusBarStyle());
        addToServicePool(new JsApiSetNavigationBarColor());
        addToServicePool(new JsApiLuggageCheckIsSupportSoterAuthentication());
        // The only constructor call in this method that takes an argument: the handler receives
        // the SoterAuthenticationUI class object.
        addToServicePool(new JsApiLuggageStartSoterAuthentication(SoterAuthenticationUI.class));
        // Request, download and upload handlers come in create and operate pairs, and both halves
        // of each pair are registered in this table. The socket pair is added further down.
        addToServicePool(new JsApiCreateRequestTask());
        addToServicePool(new JsApiOperateRequestTask());
        addToServicePool(new JsApiCreateDownloadTask());
        addToServicePool(new JsApiOperateDownloadTask());
        addToServicePool(new JsApiCreateUploadTask());
        addToServicePool(new JsApiOperateUploadTask());
        addToServicePool(new JsApiVerifyPlugin());
        addToServicePool(new JsApiOperateCamera());
        addToServicePool(new JsApiStartPullDownRefresh());
        // All the audio handlers are registered here and none in initPagePool.
        addToServicePool(new JsApiCreateAudioInstance());
        addToServicePool(new JsApiSetAudioStateWxaApp());
        addToServicePool(new JsApiGetAudioState());
        addToServicePool(new JsApiOperateAudio());
        addToServicePool(new JsApiDestroyInstanceAudio());
        addToServicePool(new JsApiEnableLocationUpdateWxa());
        addToServicePool(new JsApiLuggageCheckBioEnrollment());
        addToServicePool(new JsApiStartWifi());
        addToServicePool(new JsApiStopWifi());
        addToServicePool(new JsApiGetWifiList());
        addToServicePool(new JsApiGetConnectedWifi());
        addToServicePool(new JsApiConnectWifi());

        // The tab bar handlers live only in this table; initPagePool adds none of them.
        addToServicePool(new JsApiSetTabBarBadge());
        addToServicePool(new JsApiSetTabBarStyle());
        addToServicePool(new JsApiSetTabBarItem());
        addToServicePool(new JsApiHideTabBar());
        addToServicePool(new JsApiShowTabBar());

        // The status bar handlers are registered here and again in initPagePool, as new instances
        // each time.
        addToServicePool(new JsApiShowStatusBar());
        addToServicePool(new JsApiHideStatusBar());
        // Socket create and operate pair, registered in this table only, like the other network
        // task pairs.
        addToServicePool(new JsApiCreateSocketTask());
        addToServicePool(new JsApiOperateSocketTask());
        addToServicePool(new JsApiSetMenuStyle());

        // 文件管理
        addToServicePool(new JsApiSaveFile());
        // Each sync and async variant is stored under whatever name its own getName() returns. A
        // sync and async pair therefore coexists as two entries only if those names differ.
        addToServicePool(new JsApiSaveFileSync());
        addToServicePool(new JsApiGetFileInfo());
        addToServicePool(new JsApiGetSavedFileInfo());
        addToServicePool(new JsApiGetSavedFileList());
        addToServicePool(new JsApiRemoveSavedFile());
        addToServicePool(new JsApiReadFileSync());
        addToServicePool(new JsApiWriteFileSync());
        addToServicePool(new JsApiMkDirSync());
        addToServicePool(new JsApiReadDirSync());
        addToServicePool(new JsApiRmdirSync());
        addToServicePool(new JsApiAccessSync());
        addToServicePool(new JsApiUnlinkSync());
        addToServicePool(new JsApiIsdirSync());
        addToServicePool(new JsApiFileStatSync());

        addToServicePool(new JsApiReadFileAsync());
        addToServicePool(new JsApiWriteFileAsync());
        addToServicePool(new JsApiMkDirAsync());
        addToServicePool(new JsApiReadDirAsync());
        addToServicePool(new JsApiRmdirAsync());
        addToServicePool(new JsApiAccessAsync());
        addToServicePool(new JsApiUnlinkAsync());
        addToServicePool(new JsApiIsdirAsync());
        addToServicePool(new JsApiFileStatAsync());
        addToServicePool(new JsApiUnzip());
        addToServicePool(new JsApiCopyFileAsync());
        addToServicePool(new JsApiCopyFileSync());
        addToServicePool(new JsApiRenameFileAsync());
        addToServicePool(new JsApiRenameFileSync());
        addToServicePool(new JsApiAppendFile());
        addToServicePool(new JsApiAppendFileSync());
        // These two canvas handlers go to the service table. The insert, update and remove canvas
        // handlers are registered in initPagePool instead.
        addToServicePool(new JsApiCanvasGetImageData());
        addToServicePool(new JsApiCanvasPutImageData());
        addToServicePool(new JsApiGetBatteryInfo());
        addToServicePool(new JsApiGetInstallState());
        
        addToServicePool(new JsApiWriteCommData());
        addToServicePool(new JsApiSetBackgroundColor());
        addToServicePool(new JsApiSetBackgroundTextStyle());

        // The map extension handlers come from a factory call rather than a constructor. They pass
        // through whichever addToServicePool overload matches the factory's return type. With the
        // list overload, a null or empty result adds nothing and null elements are dropped one by
        // one.
        addToServicePool(MapJsApiExt.buildMapExtServiceJsapi());
        // Registered last in this method, so if it shared a name with any handler above, it would
        // replace that handler.
        addToServicePool(new JsApiCreateLoadSubPackageTask());
    }

    /**
     * Fills pagePool the way initServicePool fills servicePool: new instances on every call,
     * stored by name, replacing same-named entries, and never clearing the map first.
     */
    protected void initPagePool() {
        // The show keyboard handler is registered only here, while JsApiHideKeyboard appears in
        // both tables.
        addToPagePool(new JsApiShowKeyboard());
        addToPagePool(new JsApiHideKeyboard());
        addToPagePool(new JsApiUpdateInput());
        addToPagePool(new JsApiInsertTextArea());
        addToPagePool(new JsApiUpdateTextArea());
        addToPagePool(new JsApiRemoveTextArea());
        addToPagePool(new JsApiInitReady());
        // JsApiSystemLog, JsApiGetPublicVersion and several handlers below also appear in
        // initServicePool. The two tables never share an instance, because each init method
        // constructs its own.
        addToPagePool(new JsApiSystemLog());
        addToPagePool(new JsApiShowDatePickerView());
        addToPagePool(new JsApiShowPickerView());
        addToPagePool(new JsApiGetCurrentRoute());
        addToPagePool(new JsApiGetPublicVersion());
        // Video player insert, update and remove are page-only, while JsApiOperateVideoPlayer is
        // also registered in the service table.
        addToPagePool(new JsApiInsertVideoPlayer());
        addToPagePool(new JsApiUpdateVideoPlayer());
        addToPagePool(new JsApiRemoveVideoPlayer());
        addToPagePool(new JsApiOperateVideoPlayer());
        addToPagePool(new JsApiLoadVideoResource());
        addToPagePool(new JsApiDrawCanvas());
        addToPagePool(new JsApiInsertCanvas());
        addToPagePool(new JsApiRemoveCanvas());
        addToPagePool(new JsApiUpdateCanvas());
        addToPagePool(new JsApiDisableScrollBounce());
        addToPagePool(new JsApiVibrateShort());
        addToPagePool(new JsApiInsertPositioningContainer());
        addToPagePool(new JsApiUpdatePositioningContainer());
        addToPagePool(new JsApiRemovePositioningContainer());
        addToPagePool(new JsApiShowMultiPickerView());  
        addToPagePool(new JsApiUpdateMultiPickerView());  
        addToPagePool(new JsApiInsertTextView());
        addToPagePool(new JsApiUpdateTextView());
        addToPagePool(new JsApiRemoveTextView());
        addToPagePool(new JsApiInsertImageView());
        addToPagePool(new JsApiUpdateImageView());
        addToPagePool(new JsApiRemoveImageView());
        // Camera insert, update and remove are added only here; JsApiOperateCamera sits in the
        // service table.
        addToPagePool(new JsApiInsertCamera());
        addToPagePool(new JsApiUpdateCamera());
        addToPagePool(new JsApiRemoveCamera());
        addToPagePool(new JsApiAnimateCoverView());
        addToPagePool(new JsApiScrollWebViewTo());
        addToPagePool(new JsApiInsertScrollView());
        addToPagePool(new JsApiUpdateScrollView());
        addToPagePool(new JsApiRemoveScrollView());

        // Page-side map extension handlers, added through the overload matching the factory's
        // return type. This mirrors the service-side call in initServicePool.
        addToPagePool(MapJsApiExt.buildMapExtPageJsapi());

        addToPagePool(new JsApiShowStatusBar());
        addToPagePool(new JsApiHideStatusBar());

        // These three handlers are registered in both tables.
        addToPagePool(new JsApiNavigateToMiniProgram());
        addToPagePool(new JsApiNavigateBackMiniProgram());
        addToPagePool(new JsApiSetNavigationBarRightButton());

        // The global storage handlers are registered only in this page table.
        addToPagePool(new JsApiGetGlobalStorage());
        addToPagePool(new JsApiRemoveGlobalStorage());
        addToPagePool(new JsApiSetGlobalStorage());
        addToPagePool(new JsApiGetGlobalStorageInfo());
    }

    /**
     * Runs initServicePool before returning, so the first call builds the table and every later
     * call rebuilds all of its handlers. The returned map is the field itself. A caller holding it
     * from an earlier call sees the replaced instances, and any edit the caller makes changes the
     * registry.
     */
    public Map<String, AppBrandJsApi> getServicePool() {
        initServicePool();
        return servicePool;
    }

    /**
     * Page-side counterpart of getServicePool, with the same rebuild on every call and the same
     * return of the live field.
     */
    public Map<String, AppBrandJsApi> getPagePool() {
        initPagePool();
        return pagePool;
    }

    /**
     * List form of the service add. A null or empty list is ignored, and each element goes through
     * the single-handler overload, which drops nulls and rejected names. For example, a list [a,
     * null, b] where a and b have distinct names adds two entries.
     */
    protected void addToServicePool(List<AppBrandJsApi> list) {
        // The size check only skips the loop for an empty list; iterating an empty list would add
        // nothing anyway.
        if (list != null && list.size() > 0) {
            for (AppBrandJsApi api : list) {
                addToServicePool(api);
            }
        }
    }

    /**
     * Guard before the put: a null handler, or a name rejected by Util.isNullOrNil, returns
     * without change. getName() is therefore called only on a non-null handler, and no entry is
     * keyed by a rejected name.
     */
    protected void addToServicePool(AppBrandJsApi api) {
        if (api == null || Util.isNullOrNil(api.getName())) return;
        // put replaces any earlier handler with the same name, and that handler leaves the table;
        // nothing here tells the earlier object.
        servicePool.put(api.getName(), api);
    }

    /**
     * Same contract as the list form of addToServicePool, but each element lands in pagePool.
     */
    protected void addToPagePool(List<AppBrandJsApi> list) {
        if (list != null && list.size() > 0) {
            for (AppBrandJsApi api : list) {
                addToPagePool(api);
            }
        }
    }

    /**
     * Same guard as addToServicePool: a rejected handler is skipped silently, with no log or
     * exception.
     */
    protected void addToPagePool(AppBrandJsApi api) {
        if (api == null || Util.isNullOrNil(api.getName())) return;
        // The last registration under a name wins, as in the service table.
        pagePool.put(api.getName(), api);
    }

    static {
        // Runs once, when the JVM initializes this class, so it precedes the first constructor
        // call and therefore every table build. An unchecked exception thrown here would surface
        // as an ExceptionInInitializerError.
        WebSocketCustomizeForWxa.setWebSocketProxy();
    }

}
