/*
 * Mutable record for one inner file, whose toString prints every field in declaration order.
 */
package com.obletec.bplusc.meb;

/**
 * meb inner file structure
 */
public final class MebInnerFile {
    public int offset;
    public int length;
    public int nameLength;
    public int compress;
    public int billing;
    public String certID;
    public String fileName;
	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("MebInnerFile [offset=");
		builder.append(offset);
		builder.append(", length=");
		builder.append(length);
		builder.append(", nameLength=");
		builder.append(nameLength);
		builder.append(", compress=");
		builder.append(compress);
		builder.append(", billing=");
		builder.append(billing);
		builder.append(", certID=");
		// StringBuilder appends a null certID or fileName as the text null instead of throwing.
		builder.append(certID);
		builder.append(", fileName=");
		builder.append(fileName);
		// The trailing CRLF puts each entry on its own line when several results are concatenated.
		builder.append("]\r\n");
		return builder.toString();
	}
    
}
