package com.obletec.bplusc.meb;

/**
 * meb key-value structure
 */
public final class MebKeyValue {
    /**
     * Both fields start as null, and nothing here requires either to be set.
     */
    public String key;
    public String value;
}
