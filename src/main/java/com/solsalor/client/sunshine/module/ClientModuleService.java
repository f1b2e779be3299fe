package com.solsalor.client.sunshine.module;

import com.solsalor.client.sunshine.flow.Flow;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;

import java.util.Queue;
import java.util.Set;

/**
 * The modules: their flows, screens and init parameters, and the order they run in at start.
 */
public interface ClientModuleService {

	Flow createFlow(String id);

	InitParamsProvider createInitParamsProvider(String id);

	FlexionScreen createScreen(ScreenIdentifier screenIdentifier);

	Set getAllModules();

	Queue getMetaFlow();
}
