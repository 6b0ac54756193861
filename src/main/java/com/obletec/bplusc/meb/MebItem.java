package com.obletec.bplusc.meb;

/**
 * meb item structure
 */
public final class MebItem {
    public int code;
    public int size;
    /**
     * Fields are public and unchecked, and nothing keeps size in step with text.
     */
    public String text;
}
