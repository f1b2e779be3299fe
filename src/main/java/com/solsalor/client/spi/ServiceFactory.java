package com.solsalor.client.spi;

/**
 * DefaultServiceLoader instantiates factories reflectively, so implementations need a public
 * no-argument constructor.
 */
public interface ServiceFactory {
    /**
     * Creates new Service instance.
     *
     * @return new instance of Service
     */
    Service create();
}
