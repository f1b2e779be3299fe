package com.solsalor.client.spi;

/**
 * Implementations are built through ServiceFactory; getProvider's value serves as a lookup key.
 */
public interface Service {
    /**
     * Returns provider's name, which is used as a key on many places.
     * 
     * @return provider's name
     */
    public String getProvider();
}
