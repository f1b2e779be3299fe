/*
 * Checks that the action executor service runs an action's executor, then each action it returns,
 * depth first, on the calling thread. It skips actions whose id has no executor and ends a branch
 * on a null or empty result. A second test checks that an executor's Error reaches the caller of
 * execute.
 */
package com.solsalor.client.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionExecutorServiceTest {

    /**
     * A bare action whose id is set per instance, so one class can be registered under several
     * ids; encode and decode do nothing.
     */
    static class TestAction extends BaseAction {
        final int id;
        final String name;

        TestAction(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public Integer getId() {
            return id;
        }

        @Override
        public ProductVersion getSupportedMinimumProductVersion() {
            return ProductVersion.CURRENT;
        }

        @Override
        public void encode(DataOutputStream output) {
        }

        @Override
        public void decode(DataInputStream input) {
        }
    }

    @Test
    public void executesReturnedActionsDepthFirstOnTheCallingThread() throws Error {
        final List<String> executed = new ArrayList<>();
        final Thread caller = Thread.currentThread();
        ClientRegistry registry = ClientRegistry.getInstance();
        // Four distinct ids; none is never associated with an executor.
        final int parent = 0x7E000001, child = 0x7E000002, leaf = 0x7E000003, none = 0x7E000004;
        ClientActionExecutor<TestAction> executor = new ClientActionExecutor<TestAction>() {
            @Override
            public List<IAction> execute(TestAction action) {
                // Checks that every execution stays on the test's own thread.
                assertSame(caller, Thread.currentThread());
                executed.add(action.name);
                if (action.id == parent) {
                    return Arrays.<IAction>asList(new TestAction(child, "child1"),
                            new TestAction(none, "unregistered"), new TestAction(child, "child2"));
                } else if (action.name.equals("child1")) {
                    return Arrays.<IAction>asList(new TestAction(leaf, "leaf"));
                }
                // child2 gets null and leaf gets an empty list; both must end their branch without
                // error.
                return action.id == leaf ? new ArrayList<IAction>() : null;
            }
        };
        registry.associate(parent, TestAction.class, executor);
        registry.associate(child, TestAction.class, executor);
        registry.associate(leaf, TestAction.class, executor);

        // Trace: parent yields child1, unregistered and child2. child1 runs, and its leaf runs
        // before child2. unregistered is skipped, giving four names in that order.
        new ActionExecutorService(null, registry).execute(new TestAction(parent, "parent"));

        assertEquals(Arrays.asList("parent", "child1", "leaf", "child2"), executed);
    }

    @Test(expected = Error.class)
    public void anExecutorsErrorReachesTheCaller() throws Error {
        ClientRegistry registry = ClientRegistry.getInstance();
        registry.associate(0x7E000005, TestAction.class, new ClientActionExecutor<TestAction>() {
            @Override
            public List<IAction> execute(TestAction action) throws Error {
                throw new Error(Error.CODE_CLIENT_SERVER_INTERACTION_FAILED);
            }
        });
        new ActionExecutorService(null, registry).execute(new TestAction(0x7E000005, "failing"));
    }
}
