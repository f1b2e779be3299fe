/*
 * Maps each log category to a fixed prefix. getTag appends a simple class name, so COMMON with
 * StringUtil.class gives the COMMON prefix followed by "StringUtil".
 */
package com.solsalor.util;

public enum LogTag {
    SDK ("FlexionSDK-"),
    MEDIATOR("FlexionMED-"),
    ANALYTICS("FlexionAN-"),
    ADS("FlexionADS-"),
    COMMON("FlexionCOM-"),
    FLOW("FlexionFLOW-");

    private final String tag;
    
    private LogTag(String tag) {
        this.tag = tag;
    }
    
    public String getTag(Class<?> cls) {
        return this.tag + cls.getSimpleName();
    }

    public String getTag(Object obj) {
        return this.tag + obj.getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return this.tag;
    }
}
