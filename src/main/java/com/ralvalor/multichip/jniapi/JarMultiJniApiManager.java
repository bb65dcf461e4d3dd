/*
 * Obtains remote chip-access binders from a service reached through a content provider, and wraps
 * them in JarJniApiProxy objects cached by chip type, by card id and by binder. getAll and
 * make(int) fetch binders through the shared IGetMultiJniApi handle. For each card they record the
 * card id's binder and type, persist the type with CardTypeUtil and attach a death watcher.
 * make(String) reuses those mappings and checks the card id reported by the remote device before
 * handing out a proxy. When a card binder dies, or the remote side sends message 1 to the
 * watcher's Messenger, that card's cache entries are dropped so the next call fetches them again.
 */
package com.ralvalor.multichip.jniapi;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.ralvalor.SafeKey.XDJA_DEVINFO;
import com.ralvalor.jar.forcallprovider.ForCallProvider;
import com.ralvalor.multichip.IGetMultiJniApi;
import com.ralvalor.multichip.IMultiJniApi;
import com.ralvalor.multichip.param.JniApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JarMultiJniApiManager {

    /**
     * Success code in the Integer half of the returned Pairs; failures are the negative codes
     * below or a nonzero ret passed through from the service.
     */
    public static final int RET_OK = 0;

    /**
     * Shared service handle fetched lazily by getGetMultiJniApiBinder and reset to null when its
     * process dies, so the next call fetches it again.
     */
    private IGetMultiJniApi getMultiJniApiBinder = null;

    /**
     * Trimmed card id to that card's remote IMultiJniApi binder; filled by getAll and make(int),
     * read by make(String), cleared on binder death or on a card id mismatch.
     */
    private HashMap<String, IBinder> cardIdBinderMap = new HashMap<String, IBinder>();

    //防止生成多个JarJniApiProxy，每一个IMultiJniApi对应一个proxy
    private HashMap<IBinder, JarJniApiProxy> binderProxyMap = new HashMap<IBinder, JarJniApiProxy>();

    /**
     * Chip type to the type-level proxy built by make(int); while an entry exists, later calls for
     * that type skip the remote call.
     */
    private HashMap<Integer, JarJniApiProxy> typeProxyMap = new HashMap<Integer, JarJniApiProxy>();

    /**
     * Trimmed card id to chip type, read by make(String) when it builds a card proxy.
     */
    private HashMap<String, Integer> cardIdTypeMap = new HashMap<String, Integer>();

    /**
     * Keyed by the binder's toString plus the card id, so one binder and card pair shares a single
     * ProxyToDeathBean and is linked to death only once.
     */
    private HashMap<String, ProxyToDeathBean> proxyToDeathBeanMap = new HashMap<>();

    /**
     * Beans currently watching a binder; each removes itself when its binder dies or when it
     * receives message 1.
     */
    ArrayList<ProxyToDeathBean> linkToDeathBeans = new ArrayList<ProxyToDeathBean>();

    private JarMultiJniApiManager() {
    }

    private static volatile JarMultiJniApiManager instance;

    /**
     * Double-checked locking on the class; the volatile field makes the fully constructed instance
     * visible to other threads.
     */
    public static JarMultiJniApiManager getInstance() {
        if (instance == null) {
            synchronized (JarMultiJniApiManager.class) {
                if (instance == null) {
                    instance = new JarMultiJniApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lists every chip the service reports, or returns an error code with null: -10000 for a null
     * context, -10002 without a service handle, -10001 after three failed remote calls. Each
     * returned card is registered in the maps, saved with CardTypeUtil and watched for death; a
     * null or empty remote list gives RET_OK with an empty list.
     */
    public Pair<Integer, List<JniApiParam>> getAll(Context context) {

        if (context == null) {
            return Pair.create(-10000, null);
        }

        IGetMultiJniApi iGetMultiJniApi = getGetMultiJniApiBinder(context);
        if (iGetMultiJniApi == null) {
            return Pair.create(-10002, null);
        }

        //调用远程服务
        List<Bundle> bundles = null;
        boolean isRemoteException = false;
        // Up to three attempts with a 30 ms sleep after each RemoteException; the flag is still
        // true after the loop only if all three attempts failed.
        for (int n = 0; n < 3; n++) {
            try {
                bundles = iGetMultiJniApi.getMultiJniApi();
                isRemoteException = false;
            } catch (RemoteException e) {
                e.printStackTrace();
                isRemoteException = true;
                SystemClock.sleep(30);
            }
            if (!isRemoteException) {
                break;
            }
        }
        if (isRemoteException) {
            return Pair.create(-10001, null);
        }

        //处理返回结果
        List<JniApiParam> jniApiParams = new ArrayList<JniApiParam>();
        if (bundles == null || bundles.size() == 0) {
            return Pair.create(RET_OK, jniApiParams);
        }
        for (Bundle bundle : bundles) {
            // The class loader must be set before unparcelling, otherwise the Bundle cannot
            // resolve the JniApiParam class.
            bundle.setClassLoader(JniApiParam.class.getClassLoader());
            JniApiParam jniApiParam = bundle.getParcelable("JniApiParam");
            IBinder iMultiJniApiBinder = bundle.getBinder("Binder");

            // Ids are trimmed before they become keys, and make(String) trims its input too, so
            // surrounding whitespace does not break lookups.
            String cardId = jniApiParam.cardId.trim();
            cardIdBinderMap.put(cardId, iMultiJniApiBinder);
            cardIdTypeMap.put(cardId, jniApiParam.chipType);
            CardTypeUtil.saveCardIdAndType(context, cardId, jniApiParam.chipType);
            binderLinkToDeath(iMultiJniApiBinder, cardId, jniApiParam.chipType);
            jniApiParams.add(jniApiParam);
        }

        return Pair.create(RET_OK, jniApiParams);

    }

    /**
     * Returns a cached or new type-level proxy for chip type 1, 2, 4, 8 or 16; any other type
     * gives -10000. Errors: -10002 without a service handle, -10001 for a null reply or
     * RemoteException, -10003 for an empty BundleList, or the service's own nonzero ret.
     */
    public Pair<Integer, JarJniApiProxy> make(Context context, int chipType) {

        if (context == null) {
            return Pair.create(-10000, null);
        }

        //只支持这几种卡类型
        if (chipType != 1 && chipType != 2 && chipType != 8
                && chipType != 4 && chipType != 16) {
            return Pair.create(-10000, null);
        }

        //缓存中有，直接返回
        if (typeProxyMap.containsKey(chipType)) {
            return Pair.create(RET_OK, typeProxyMap.get(chipType));
        }

        Bundle params = new Bundle();
        params.putString("method", "makeByType");
        params.putInt("cardType", chipType);

        IGetMultiJniApi iGetMultiJniApi = getGetMultiJniApiBinder(context);

        if (iGetMultiJniApi == null) {
            return Pair.create(-10002, null);
        }

        try {
            Bundle bundle = iGetMultiJniApi.callMethod(params);
            if (bundle == null) {
                return Pair.create(-10001, null);
            }
            int ret = bundle.getInt("ret");
            if (ret != RET_OK) {
                return Pair.create(ret, null);
            }

            ArrayList<Bundle> bundleArrayList = bundle.getParcelableArrayList("BundleList");
            if (bundleArrayList == null || bundleArrayList.size() == 0) {
                return Pair.create(-10003, null);
            }
            // Only the first entry is used, even if the service returns several binders.
            bundle = bundleArrayList.get(0);
            bundle.setClassLoader(JniApiParam.class.getClassLoader());
            JniApiParam jniApiParam = bundle.getParcelable("JniApiParam");
            IBinder iMultiJniApiBinder = bundle.getBinder("Binder");
            JarJniApiProxy jarJniApiProxy = new JarJniApiTypeProxy(context, IMultiJniApi.Stub.asInterface(iMultiJniApiBinder), jniApiParam.chipType);

            //更新缓存Map
            typeProxyMap.put(chipType, jarJniApiProxy);
            String cardId = jniApiParam.cardId.trim();
            cardIdBinderMap.put(cardId, iMultiJniApiBinder);
            cardIdTypeMap.put(cardId, jniApiParam.chipType);
            CardTypeUtil.saveCardIdAndType(context, jniApiParam.cardId.trim(), jniApiParam.chipType);
            // The watcher gets the requested chipType, the same key used in typeProxyMap, so
            // binder death clears this cache entry.
            binderLinkToDeath(iMultiJniApiBinder, cardId, chipType);
            return Pair.create(RET_OK, jarJniApiProxy);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Pair.create(-10001, null);

    }

    /**
     * Returns the proxy for one card. With no cached binder it refills the maps via make(int) when
     * CardTypeUtil has a saved type, otherwise via getAll, and gives -10002 if the card is still
     * unknown. Errors: -10000 for empty input, -10001 on RemoteException, -10003 for a nonzero
     * GetDevInfo result or a mismatching id.
     */
    public Pair<Integer, JarJniApiProxy> make(Context context, String cardId) {

        if (context == null || TextUtils.isEmpty(cardId)) {
            return Pair.create(-10000, null);
        }

        cardId = cardId.trim();

        IBinder binder = cardIdBinderMap.get(cardId);
        //binder为空时，再去获取
        if (binder == null) {
            int type = CardTypeUtil.getCardType(context, cardId);
            if (type == -1) {
                // The returned Pairs are ignored; only the map entries these calls add are used
                // below.
                getAll(context);
            } else {
                make(context, type);
            }

            binder = cardIdBinderMap.get(cardId);

            if (binder == null) {
                return Pair.create(-10002, null);
            }

        }

        XDJA_DEVINFO xdjaDevInfo = new XDJA_DEVINFO();
        try {
            //通过remote binder重新获取一次设备信息，校验卡号是否一致
            int ret = IMultiJniApi.Stub.asInterface(binder).GetDevInfo(0L, xdjaDevInfo);
            if (ret == 0) {
                String mAppId = new String(xdjaDevInfo.cardid).trim();
                // Example: a cached binder for card "A1" that now reports "B2" is dropped from
                // both maps, and the call returns -10003.
                if (cardId.equals(mAppId)) {
                    // Proxies are cached per binder, so repeated calls for the same card return
                    // the same JarJniApiProxy instance.
                    if (binderProxyMap.containsKey(binder)) {
                        return Pair.create(RET_OK, binderProxyMap.get(binder));
                    }
                    // Unboxing needs a cardIdTypeMap entry for this id; getAll and make(int) add
                    // it together with the binder.
                    int type = cardIdTypeMap.get(mAppId);
                    JarJniApiProxy JarJniApiProxy = new JarJniApiProxy(context, IMultiJniApi.Stub.asInterface(binder), mAppId, type);

                    //更新缓存Map
                    binderProxyMap.put(binder, JarJniApiProxy);
                    return Pair.create(RET_OK, JarJniApiProxy);

                } else {
                    cardIdBinderMap.remove(cardId);
                    binderProxyMap.remove(binder);
                }

            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return Pair.create(-10001, null);
        }
        return Pair.create(-10003, null);
    }

    /**
     * These accessors return the live maps rather than copies, so code in this package reads and
     * changes this manager's state directly.
     */
    HashMap<String, IBinder> getCardIdBinderMap() {
        return cardIdBinderMap;
    }

    HashMap<IBinder, JarJniApiProxy> getBinderProxyMap() {
        return binderProxyMap;
    }

    HashMap<Integer, JarJniApiProxy> getTypeProxyMap() {
        return typeProxyMap;
    }

    /**
     * Fetches the handle once through the provider's GetBinder call and caches it. It returns null
     * when there is no URI, the reply lacks ret 0, or the reply carries no binder. A death
     * recipient resets the field so a later caller fetches it again; if linking fails, the field
     * is cleared and this call returns null.
     */
    IGetMultiJniApi getGetMultiJniApiBinder(Context context) {

        //单例IGetMultiJniApi为空时，重新获取
        if (getMultiJniApiBinder == null) {
            synchronized (JarMultiJniApiManager.class) {
                if (getMultiJniApiBinder == null) {
                    ContentResolver cr = context.getContentResolver();
                    Uri uri = getUri(context);
                    if (uri == null) {
                        return null;
                    }
                    Bundle res = cr.call(uri, "GetBinder", "GetMultiJniApiBinder", null);
                    if (res != null && res.getInt("ret") == 0) {
                        IBinder remote = res.getBinder("Binder");
                        if (remote != null) {
                            getMultiJniApiBinder = IGetMultiJniApi.Stub.asInterface(remote);
                            try {
                                remote.linkToDeath(new IBinder.DeathRecipient() {
                                    @Override
                                    public void binderDied() {
                                        getMultiJniApiBinder = null;
                                    }
                                }, 0);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                getMultiJniApiBinder = null;
                            }
                        }
                    }
                }
            }
        }
        return getMultiJniApiBinder;
    }

    private Uri getUri(Context context) {
        return ForCallProvider.getGetProxyProviderUri(context);
    }

    public interface ConnectBluetoothKeyCallBack {
        void callBack(int code, JarJniApiProxy jarJniApiProxy);
    }

    /**
     * Creates or reuses the watcher for this binder and card; the contains check keeps one list
     * entry when getAll and make(int) both report the same card.
     */
    private void binderLinkToDeath(IBinder iBinder,
                                   String cardId,
                                   int chipType) {
        ProxyToDeathBean proxyToDeathBean = obtain(iBinder, cardId, chipType);
        if (!linkToDeathBeans.contains(proxyToDeathBean)) {
            linkToDeathBeans.add(proxyToDeathBean);
        }
    }

    /**
     * Building a bean links it to death and registers a Messenger with the service, so reuse
     * through the map does that only once per binder and card.
     */
    private ProxyToDeathBean obtain(IBinder iBinder,
                                    String cardId,
                                    int chipType) {
        String key = iBinder.toString() + cardId;
        if (proxyToDeathBeanMap.containsKey(key)) {
            return proxyToDeathBeanMap.get(key);
        } else {
            ProxyToDeathBean proxyToDeathBean = new ProxyToDeathBean(iBinder, cardId, chipType);
            proxyToDeathBeanMap.put(key, proxyToDeathBean);
            return proxyToDeathBean;
        }
    }

    /**
     * Drops the cache entries tied to a dead or released binder, so the next getAll or make call
     * fetches it again; chipType is boxed to match typeProxyMap's Integer key.
     */
    private void remove(IBinder iBinder,
                        String cardId,
                        int chipType) {
        cardIdBinderMap.remove(cardId);
        typeProxyMap.remove(chipType);
        binderProxyMap.remove(iBinder);

        String key = iBinder.toString() + cardId;
        proxyToDeathBeanMap.remove(key);
    }

    /**
     * Watches one card binder and clears its cache entries and its own list entry when the binder
     * dies or the Messenger receives message 1.
     */
    class ProxyToDeathBean {
        IBinder binder;
        String cardId;
        int cardType;
        Messenger messenger;

        ProxyToDeathBean(final IBinder iBinder, final String cardId, final int cardType) {
            this.binder = iBinder;
            final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    remove(binder, cardId, cardType);
                    linkToDeathBeans.remove(ProxyToDeathBean.this);
                }
            };
            try {
                this.binder.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                // If the binder is already dead, the entries are dropped at once, but the bean is
                // still built and returned.
                remove(iBinder, cardId, cardType);
            }
            this.cardId = cardId;
            this.cardType = cardType;
            // Runs on the main looper, so release messages are handled on the main thread.
            messenger = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Log.d("clientProxy", "Client handleMessage what = " + msg.what);
                    if (msg.what == 1) {
                        // Unlinking first stops the death recipient from running remove again
                        // later.
                        binder.unlinkToDeath(deathRecipient, 0);
                        remove(binder, ProxyToDeathBean.this.cardId, ProxyToDeathBean.this.cardType);
                        linkToDeathBeans.remove(ProxyToDeathBean.this);
                    }
                }
            });

            // Hands the Messenger's binder to the remote side with a SendClientProxy call so it
            // can post messages to this bean; a failure is only logged.
            Bundle params = new Bundle();
            params.putString("method", "SendClientProxy");
            params.putBinder("messenger", messenger.getBinder());
            try {
                IMultiJniApi.Stub.asInterface(iBinder).callMethod(params);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

}
