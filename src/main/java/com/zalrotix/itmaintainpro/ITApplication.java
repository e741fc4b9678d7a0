/*
 * Application subclass that sets up the app's SDKs once at process start and holds process-wide
 * singletons. onCreate sets the static instance, the location service and the vibrator, logging,
 * image loading, the IM client with a custom message type and a trimmed plus-button panel, and
 * crash reporting. Three lazily built HttpHelper statics read their base paths from shared
 * preferences on first use. ResetHttpHelper nulls all three, so the next getter call rebuilds each
 * one from the preference values as they stand then.
 */
package com.zalrotix.itmaintainpro;

import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.zalrotix.itmaintainpro.common.set.AppInit;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.moduel.msg.bean.MyCustomizeMessage;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.xutils.x;

public class ITApplication extends MultiDexApplication{


	private static ITApplication instance;
	private static HttpHelper httpHelperSession;
	private static HttpHelper httpHelperLocation;
	private static HttpHelper httpHelperImage;

	public LocationService locationService;
	public Vibrator mVibrator;
	public static ITApplication getInstance() {
		return instance;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		MultiDex.install(this);
		AppInit.initEnvironment(this, true, true);
		SpeechUtility.createUtility(this,
				"appid" + "="+getString(R.string.app_id));
		// instance is assigned only after the environment and speech setup calls, so getInstance
		// returns null to anything those calls run that asks for it.
		instance=this;
		x.Ext.init(this);
		x.Ext.setDebug(false);
		/***
		 * 初始化定位sdk
		 */
		locationService = new LocationService(getApplicationContext());
		mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		WriteLog.getInstance().init();
		SDKInitializer.initialize(getApplicationContext());		//百度地图初始化

		//初始化ImageLoader
		ImageLoaderConfiguration config= ImageLoaderConfiguration.createDefault(this);
		ImageLoader.getInstance().init(config);

		//融云初始化
		RongIM.init(this);
		//注册自定义消息类型
		RongIM.registerMessageType(MyCustomizeMessage.class);
		//自定义加号，修改+模板
		setMyExtensionModule();

//		腾讯统计。第三方crash监控
		StatService.registerActivityLifecycleCallbacks(this);
		// Java crash capture is switched on both for the reporter obtained with this context and
		// for the one obtained with the application context.
		StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(this);

//开启即时错误上报

		crashReporter.setEnableInstantReporting(true);

//开启全局未捕获异常crash捕获功能

		crashReporter.setJavaCrashHandlerStatus(true);

		StatCrashReporter.getStatCrashReporter(getApplicationContext()).setJavaCrashHandlerStatus(true);//开启Java层crash监控
	}

	/**
	 * Swaps the IM kit's DefaultExtensionModule for MyExtensionModule. If the module list is null
	 * or holds no DefaultExtensionModule, nothing is registered and the default plus panel stays.
	 * onCreate calls this after RongIM.init.
	 */
	public void setMyExtensionModule() {
		List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
		IExtensionModule defaultModule = null;
		if (moduleList != null) {
			for (IExtensionModule module : moduleList) {
//找出默认的加号模块
				if (module instanceof DefaultExtensionModule) {
					defaultModule = module;
					break;
				}
			}
			if (defaultModule != null) {
				RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
//注册自定义的融云拓展模版
				RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
			}
		}
	}

	/***
	 * 发送消息页面的图片加号
	 */
	public class MyExtensionModule extends DefaultExtensionModule {
		@Override
		public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
			// The list from the superclass is cleared and refilled with a single ImagePlugin, so
			// every conversation type gets the same one image-picking plugin.
			List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
			pluginModules.clear();
			pluginModules.add(new ImagePlugin());    //只保留图片选择插件
			return pluginModules;
		}
	}

	/**
	 * Built on the first call from the areaServicePath preference, with a built-in default when
	 * that key is unset. The base read at that moment is kept until ResetHttpHelper runs.
	 */
	public static HttpHelper getHttpHelperSession() {
		if (httpHelperSession == null) {
			httpHelperSession = new HttpHelper(
					SharedPreferencesUtil.sp.getString("areaServicePath", "https://area.example/"));
		}
		return httpHelperSession;
	}

	/**
	 * Unlike the session helper, there is no fallback here: whatever SharedPreferencesUtil.get
	 * returns for portServicePath becomes the base. The same holds for imageServicePath in
	 * getHttpHelperImage.
	 */
	public static HttpHelper getHttpHelperlocation() {
		if (httpHelperLocation == null) {
			httpHelperLocation = new HttpHelper(
					SharedPreferencesUtil.get("portServicePath"));
		}
		return httpHelperLocation;
	}

	public static HttpHelper getHttpHelperImage() {
		if (httpHelperImage == null) {
			httpHelperImage = new HttpHelper(
                    SharedPreferencesUtil.get("imageServicePath"));
		}
		return httpHelperImage;
	}

	/**
	 * 重置HttpHelper
	 */
	public static void ResetHttpHelper() {
		// MainTabActivity.onCreate calls this, so helpers built before login pick up the area,
		// port and image paths saved since then.
		httpHelperLocation = null;
		httpHelperSession = null;
		httpHelperImage = null;
	}

}
