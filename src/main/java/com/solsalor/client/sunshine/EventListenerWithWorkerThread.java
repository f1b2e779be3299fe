package com.solsalor.client.sunshine;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.shared.sunshine.event.Event;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hands events, in the order they come, to the active state machine on one worker thread, on which
 * the states also run. Starting a machine is queued the same way, so an event sent after a start
 * reaches the new machine, and one sent before it still reaches the previous one. A machine started
 * while the active one has not ended interrupts it, and the interrupted one is active again once
 * the new one has ended.
 */
public class EventListenerWithWorkerThread implements EventListener {

	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();

	/**
	 * Read and written on the worker thread only.
	 */
	private DefaultStateMachine stateMachine;

	/**
	 * Starts the worker thread; call once.
	 */
	public void init() {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						tasks.take().run();
					}
				} catch (InterruptedException e) {
					// the worker ends
				}
			}
		}, "FlexionEventWorker");
		worker.start();
	}

	@Override
	public void onEvent(final Event event, final Object... args) {
		tasks.add(new Runnable() {
			@Override
			public void run() {
				if (stateMachine != null) {
					stateMachine.onEvent(event, args);
					resumeInterrupted();
				}
			}
		});
	}

	/**
	 * Queues the given machine to become the active one and run its start state.
	 */
	public void start(final DefaultStateMachine machine) {
		tasks.add(new Runnable() {
			@Override
			public void run() {
				if (stateMachine != null && !stateMachine.isEnded()) {
					machine.interrupted = stateMachine;
				}
				stateMachine = machine;
				machine.start();
				resumeInterrupted();
			}
		});
	}

	private void resumeInterrupted() {
		if (stateMachine.isEnded() && stateMachine.interrupted != null) {
			stateMachine = stateMachine.interrupted;
			stateMachine.resume();
		}
	}
}
