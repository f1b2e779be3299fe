/*
 * Passes the billing context it was built with to every object handed to it that implements
 * IBillingContextAware, and leaves all other objects untouched.
 */
package com.solsalor.sdk.billing;

import com.solsalor.shared.DependencyInjector;

/**
 * Dependency injector used to inject the billing context.
 */
public class BillingContextInjector implements DependencyInjector {

    private final IBillingContext billingContext;
    
    public BillingContextInjector(final IBillingContext billingContext) {
        this.billingContext = billingContext;
    }

    @Override
    public void accept(Object subjectOfInjection) {
        if (subjectOfInjection instanceof IBillingContextAware) {
            ((IBillingContextAware) subjectOfInjection).acceptBillingContext(billingContext);
        }
    }
}
