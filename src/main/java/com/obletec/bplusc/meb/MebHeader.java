/*
 * Mutable holder for four header integers and an array of inner-file records.
 */
package com.obletec.bplusc.meb;

/**
 * meb header structure
 */
public final class MebHeader {
    public int version;
    public int flags;
    public int reserved;
    public int count;
    
    public MebInnerFile files[];
    
}
