/*
 * Serves ads in-process from a dynamically loaded module by calling into it through reflection.
 * The single instance loads the module named AdServer through ModuleLoader and obtains the
 * module's server object from its static getInstance(Context). getAd and getSplashConfig then
 * forward strings to that object and return its replies. The module's class loader also supplies
 * an event bus and a view factory. Failures are logged and become null results or version 0.
 */
package com.xiaomi.ad.internal.server;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.common.api.AdRequest;
import com.xiaomi.ad.common.api.AdResponse;
import com.xiaomi.ad.internal.common.module.DynamicModule;
import com.xiaomi.ad.internal.common.module.ModuleLoader;
import com.xiaomi.ad.internal.common.util.ContextUtils;
import com.xiaomi.ad.internal.common.util.Logger;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class LocalAdServer extends AdServer {

    static final String TAG = "LocalAdServer";

    private static volatile LocalAdServer instance;

    private static final String AD_SERVER_CLASS = "com.xiaomi.ad.server.AdServer";
    private static final String EVENT_BUS_CLASS = "com.xiaomi.ad.ui.event.EventBus";
    private static final String AD_VIEW_FACTORY_CLASS = "com.xiaomi.ad.ui.AdViewFactory";

    //Dynamic Module
    private DynamicModule module;

    //classloader
    private ClassLoader classLoader = null;
    //AdServerInstance
    private Object serverInstance = null;

    private Context mContext = null;

    private LocalAdServer(Context context) {
        mContext = ContextUtils.getAppContext(context);
        ensureInit();
    }

    /**
     * The module is loaded synchronously inside the constructor on the first call, so that call
     * can be slow. Contexts passed on later calls are ignored.
     */
    public static synchronized LocalAdServer getInstance(Context context) {
        if (instance == null)
            instance = new LocalAdServer(context);
        return instance;
    }

    /**
     * Gets the bus through the module's static getDefault and removes target from it. If
     * getInstance has never run, reading instance.module throws and the exception is only logged.
     */
    public static void unregisterEvent(Object target) {
        try {
            DynamicModule module = instance.module;
            if (null != module) {
                Object bus = module.getClassLoader().loadClass(EVENT_BUS_CLASS).getMethod("getDefault").invoke(null);
                module.getClassLoader().loadClass(EVENT_BUS_CLASS).
                        getMethod("unregister", Object.class).invoke(bus, target);
            }
        } catch (Exception e) {
            Logger.error(TAG, "registerEvent", e);
        }
    }

    /**
     * Resolves the bus the same way as unregisterEvent and passes target and clazz to its
     * register(Object, Class). Nothing happens when the module did not load.
     */
    public static void registerEvent(Object target, Class<?> clazz) {
        try {
            DynamicModule module = instance.module;
            if (null != module) {
                Object bus = module.getClassLoader().loadClass(EVENT_BUS_CLASS).getMethod("getDefault").invoke(null);
                module.getClassLoader().loadClass(EVENT_BUS_CLASS).
                        getMethod("register", Object.class, Class.class).invoke(bus, target, clazz);
            }
        } catch (Exception e) {
            Logger.error(TAG, "registerEvent", e);
        }
    }

    /**
     * Retries loading whenever the module or the server object is missing, so each public call
     * after a failed load attempts the load again.
     */
    private void ensureInit() {
        if (null == module || null == serverInstance) {
            init();
        }
    }

    /**
     * The request is serialised with toJsonString and passed to the module's declared
     * getAd(String), and the returned string must parse as a JSON object. Returns null when the
     * module is absent or any step throws, which AdConnection reports as ERROR_UNKNOWN.
     */
    @Override
    public AdResponse getAd(AdRequest adRequest) {
        AdResponse adResponse = null;
        try {
            Logger.debug(TAG, "getAd ");
            ensureInit();

            if (null == module){
                Logger.debug(TAG,"no ad server.");
            }else {
                ClassLoader loader = module.getClassLoader();
                Class<?> classOfAdServer = loader.loadClass(AD_SERVER_CLASS);
                Method getAdMethod = classOfAdServer.getDeclaredMethod("getAd", String.class);
                String json = (String) getAdMethod.invoke(serverInstance, adRequest.toJsonString());

                Logger.debug(TAG, "getAd " + json);
                adResponse = new AdResponse(new JSONObject(json));
            }
        } catch (Throwable e) {
            Logger.error(TAG, "getAd", e);
        }
        return adResponse;
    }

    /**
     * Takes the same reflective path as getAd, but the request and reply stay raw strings. Returns
     * null on any failure.
     */
    @Override
    public String getSplashConfig(String request) {
        String result = null;
        try {
            ensureInit();
            if (null == module){
                Logger.debug(TAG,"no ad server.");
            }else {
                Logger.debug(TAG, "getSplashConfig : " + request);
                ClassLoader loader = module.getClassLoader();
                Class<?> classOfAdServer = loader.loadClass(AD_SERVER_CLASS);
                Method getAdMethod = classOfAdServer.getDeclaredMethod("getSplashConfig", String.class);
                result = (String) getAdMethod.invoke(serverInstance, request);
            }
        } catch (Throwable e) {
           Logger.error(TAG, "getSplashConfig", e);
        }
        return result;
    }

    /**
     * Zero means no module could be loaded. AdServerProvider uses this to decide whether to wait
     * for the remote service.
     */
    @Override
    public int getVersion() {
        ensureInit();
        return module != null ? module.getVersion() : 0;
    }

    /**
     * If the module loads but the server object cannot be created, module stays set while
     * serverInstance stays null, so ensureInit keeps calling init again.
     */
    public void init() {
        try {
            //Call loader for loading
            module = ModuleLoader.getInstance(mContext).load(new ModuleLoader.ModuleRequest("AdServer"));
            if (null != module && null != module.getClassLoader()) {
                ClassLoader loader = module.getClassLoader();
                Class<?> classOfAdServer = loader.loadClass(AD_SERVER_CLASS);
                //Create AdServer Instance.
                serverInstance = classOfAdServer.getMethod("getInstance", Context.class).invoke(null, mContext);
                //store.
                this.classLoader = loader;
            }
        } catch (Exception e) {
            Logger.error(TAG, "init", e);
        }
    }

    /**
     * Calls the static method called name, taking (Context, String), on the module's view factory
     * class. Returns null if the module is missing, the method is absent or the call throws.
     */
    public View invokeFactory(String name, String jsonContent) {
        View result = null;
        try {
            result = (View) module.getClassLoader().loadClass(AD_VIEW_FACTORY_CLASS).getMethod(
                    name, Context.class, String.class).invoke(null, mContext, jsonContent);
        } catch (Exception e) {
            Logger.error(TAG, "invokeCreateView", e);
        }
        return result;
    }

    /**
     * Unlike invokeFactory, name here is passed as an argument to the fixed
     * createDefaultSplashView method rather than used to choose the method.
     */
    public View invokeSplashFactory(String name, String jsonContent){
        View result = null;
        try {
            result = (View) module.getClassLoader().loadClass(AD_VIEW_FACTORY_CLASS).getMethod(
                    "createDefaultSplashView", Context.class, String.class, String.class).invoke(null, mContext, name, jsonContent);
        } catch (Exception e) {
            Logger.error(TAG, "createDefaultSplashView", e);
        }
        return result;
    }

    public View createDefaultAdView(String jsonContent) {
        return invokeFactory("createAdView", jsonContent);
    }

}
