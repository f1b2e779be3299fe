/*
 * Checks the state machine that runs a flow's transitions. It starts in the source of the first
 * transition and moves only on an event whose id matches a transition from the current state. It
 * passes the event's extra arguments to the next state's exec and calls the lifecycle callback
 * once an end state is reached. The states log into a shared static list, which the test clears
 * first.
 */
package com.solsalor.client.sunshine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.flow.Flow;
import com.solsalor.client.sunshine.flow.FlowLifecycleCallback;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.EndState;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.shared.sunshine.event.Event;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultStateMachineTest {

    /**
     * Static, since the states are given to the machine only as classes and hold no reference to
     * the test.
     */
    static final List<String> LOG = new ArrayList<>();

    public static class Start implements State {
        @Override
        public void exec(Activity a, Session s, ClientModuleConfig c, EventListener l, Object... args) {
            LOG.add("start" + Arrays.toString(args));
        }
    }

    public static class Middle implements State {
        @Override
        public void exec(Activity a, Session s, ClientModuleConfig c, EventListener l, Object... args) {
            LOG.add("middle" + Arrays.toString(args));
        }
    }

    public static class Finish implements EndState {
        @Override
        public void exec(Activity a, Session s, ClientModuleConfig c, EventListener l, Object... args) {
            LOG.add("finish" + Arrays.toString(args));
        }
    }

    private static Event event(final String id) {
        return new Event() {
            @Override
            public String getId() {
                return id;
            }
        };
    }

    @Test
    public void startsAtFirstSourceMovesByEventIdAndCallsBackAtTheEnd() {
        LOG.clear();
        // The third transition leaves Start on "done", but by the time "done" arrives the machine
        // is in Middle, so Middle's rule applies.
        final List<DefaultStateMachine.Transition> transitions = Arrays.asList(
                new DefaultStateMachine.Transition(Start.class, "go", Middle.class),
                new DefaultStateMachine.Transition(Middle.class, "done", Finish.class),
                new DefaultStateMachine.Transition(Start.class, "done", Middle.class));
        final int[] ended = {0};
        DefaultStateMachine machine = new DefaultStateMachine(new Flow() {
            @Override
            public List getTransitions() {
                return transitions;
            }
        }, null, new Session(), new ClientModuleConfig(null, null), null, new FlowLifecycleCallback() {
            @Override
            public void flowEnded() {
                ended[0]++;
            }
        });

        machine.start();
        // Trace: "unknown" matches nothing, and the first "go" enters Middle with fr and 2. The
        // second "go" has no rule from Middle and is ignored. "done" enters Finish and ends the
        // flow, and the last "go" changes nothing.
        machine.onEvent(event("unknown"));
        machine.onEvent(event("go"), "fr", 2);
        machine.onEvent(event("go"));
        assertEquals(0, ended[0]);
        machine.onEvent(event("done"));
        machine.onEvent(event("go"));

        assertEquals(Arrays.asList("start[]", "middle[fr, 2]", "finish[]"), LOG);
        assertEquals(1, ended[0]);
    }
}
