package com.solsalor.client.sunshine;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.event.AndroidEvent;
import com.solsalor.client.sunshine.event.FlowEvent;
import com.solsalor.client.sunshine.flow.FlowLifecycleCallback;
import com.solsalor.client.sunshine.module.ClientModuleService;
import com.solsalor.client.sunshine.module.InitParamsProvider;
import com.solsalor.client.sunshine.ui.ConfigChangeHandler;
import com.solsalor.client.util.CountryUtil;
import com.solsalor.sdk.wrapper.flow.StartGameEndState;
import com.solsalor.shared.ProductType;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.PersistenceException;
import com.solsalor.shared.flow.Context;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.sunshine.flow.ClientInitAction;
import com.solsalor.shared.sunshine.localization.LocalizationUtil;
import com.solsalor.util.LogTag;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Launcher activity in front of the game: sends client init, then runs the modules of the meta
 * flow one after the other; the last of them, freemium-wrapper, starts the game activity.
 */
public abstract class WrapperActivity extends Activity {

	private static final String LOG_TAG = LogTag.SDK.getTag(WrapperActivity.class);

	private static final String LANGUAGE_SELECT_MODULE = "language-select";

	private IClientContext clientContext;
	private ConfigChangeHandler configChangeHandler;

	/**
	 * The full class name of the activity to start once all modules have run.
	 */
	protected abstract String getWrappeActivityClassName();

	public static void startGame(Activity activity, String className) {
		Intent intent = new Intent();
		intent.setClassName(activity, className);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clientContext = DefaultClientContext.createInstance(this);
		// The endpoint reads the context once, when it is built, so it is set before any request.
		clientContext.getRegistry().setContext(new Context(ProductVersion.CURRENT, ProductType.ANDROID));
		try {
			clientContext.getMemory().readIfNecessary();
		} catch (PersistenceException e) {
			throw new IllegalStateException("Failed to read memory", e);
		}
		clientContext.getSession().setAttribute(StartGameEndState.GAME_ACTIVITY_KEY, getWrappeActivityClassName());
		configChangeHandler = new ConfigChangeHandler(getResources().getConfiguration(),
				clientContext.getFlowService(), clientContext.getEventListener());
		// A copy: the module service hands out its own queue.
		final Queue modules = new LinkedList(clientContext.getClientModuleService().getMetaFlow());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					clientContext.getActionExecutorService().execute(buildClientInitAction());
				} catch (com.solsalor.shared.Error e) {
					Log.d(LOG_TAG, "Client init failed, running the modules without configuration: " + e.getMessage(), e);
				}
				startNextModule(modules);
			}
		}).start();
	}

	/**
	 * Params of every module that has an init params provider, and the image info.
	 */
	private ClientInitAction buildClientInitAction() {
		ClientInitAction clientInitAction = new ClientInitAction();
		ClientModuleService moduleService = clientContext.getClientModuleService();
		Map<String, TranscodableHashMap> moduleParams = new HashMap<String, TranscodableHashMap>();
		for (Object moduleId : moduleService.getAllModules()) {
			InitParamsProvider initParamsProvider = moduleService.createInitParamsProvider((String) moduleId);
			if (initParamsProvider != null) {
				moduleParams.put((String) moduleId, new TranscodableHashMap(initParamsProvider.getInitParams(clientContext)));
			}
		}
		moduleParams.put("image-info-module-id", LocalizationUtil.getImageInfoFromMemory(clientContext.getMemory()));
		clientInitAction.moduleParams = moduleParams;
		// The registry context set in onCreate is an Android one.
		clientInitAction.clientInitActionCountry = CountryUtil.getCountry(clientContext);
		return clientInitAction;
	}

	/**
	 * Starts the next module, which starts the one after it when it ends.
	 */
	private void startNextModule(final Queue modules) {
		String moduleId = (String) modules.poll();
		if (moduleId == null) {
			return;
		}
		clientContext.getFlowService().startClientFlow(moduleId, new FlowLifecycleCallback() {
			@Override
			public void flowEnded() {
				startNextModule(modules);
			}
		});
		if (LANGUAGE_SELECT_MODULE.equals(moduleId)) {
			clientContext.getEventListener().onEvent(FlowEvent.AUTO_START);
		}
	}

	@Override
	public void onBackPressed() {
		// The active flow decides what back does.
		clientContext.getEventListener().onEvent(AndroidEvent.BACK);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		configChangeHandler.handleConfigChange(newConfig);
	}
}
