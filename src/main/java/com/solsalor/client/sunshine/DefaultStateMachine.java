package com.solsalor.client.sunshine;

import android.app.Activity;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.flow.Flow;
import com.solsalor.client.sunshine.flow.FlowLifecycleCallback;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.EndState;
import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.shared.sunshine.event.Event;

import java.util.List;

/**
 * Runs one flow: starts at the source state of its first transition and moves on by the ids of
 * the events it is given. Once an end state has run, the flow is over and later events are ignored.
 * Not thread-safe: EventListenerWithWorkerThread drives it from its one worker thread.
 */
public class DefaultStateMachine {

	/**
	 * In state {@code from}, an event with id {@code eventId} leads to a new {@code to} state.
	 */
	public static class Transition {

		private final Class from;
		private final String eventId;
		private final Class to;

		public Transition(Class from, String eventId, Class to) {
			this.from = from;
			this.eventId = eventId;
			this.to = to;
		}
	}

	private final List transitions;
	private final Activity activity;
	private final Session session;
	private final ClientModuleConfig config;
	private final EventListener eventListener;
	private final FlowLifecycleCallback callback;

	private State currentState;
	private Object[] currentArgs;
	private boolean ended;

	/**
	 * The machine this one interrupted, which is active again once this one has ended; set by
	 * EventListenerWithWorkerThread.
	 */
	DefaultStateMachine interrupted;

	/**
	 * The callback may be null.
	 */
	public DefaultStateMachine(Flow flow, Activity activity, Session session, ClientModuleConfig config,
			EventListener eventListener, FlowLifecycleCallback callback) {
		this.transitions = flow.getTransitions();
		this.activity = activity;
		this.session = session;
		this.config = config;
		this.eventListener = eventListener;
		this.callback = callback;
	}

	/**
	 * Runs the start state with no args.
	 */
	public void start() {
		enter(((Transition) transitions.get(0)).from);
	}

	/**
	 * Takes the transition from the current state that the event's id names; other events are
	 * ignored, as is every event once the flow has ended.
	 */
	public void onEvent(Event event, Object... args) {
		if (ended) {
			return;
		}
		for (Object element : transitions) {
			Transition transition = (Transition) element;
			if (transition.from == currentState.getClass() && transition.eventId.equals(event.getId())) {
				enter(transition.to, args);
				return;
			}
		}
	}

	boolean isEnded() {
		return ended;
	}

	/**
	 * Shows the current state's screen again, with the args it was entered with, when it is a
	 * ShowScreenState; any other state just waits for its events again.
	 */
	void resume() {
		if (currentState instanceof ShowScreenState) {
			currentState.exec(activity, session, config, eventListener, currentArgs);
		}
	}

	private void enter(Class stateClass, Object... args) {
		try {
			currentState = (State) stateClass.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException("Cannot create state " + stateClass.getName(), e);
		}
		currentArgs = args;
		currentState.exec(activity, session, config, eventListener, args);
		if (currentState instanceof EndState) {
			ended = true;
			if (callback != null) {
				callback.flowEnded();
			}
		}
	}
}
