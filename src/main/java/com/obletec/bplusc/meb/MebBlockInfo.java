package com.obletec.bplusc.meb;

/**
 * meb block info structure
 */
public final class MebBlockInfo {
    /**
     * Nothing checks that start is at or below end; all fields default to zero.
     */
    public int start;
    public int end;
    public int flag;
}
