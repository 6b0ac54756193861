package com.obletec.bplusc.meb;

/**
 * meb name info structure
 */
public final class MebNameInfo {
    public String name;
    public int index;
    /**
     * Only stored here; nothing in this class computes or verifies it.
     */
    public int checksum;
}
