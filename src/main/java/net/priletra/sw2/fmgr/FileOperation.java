/*
 * Names the pending clipboard action: copy, cut, or none.
 */
package net.priletra.sw2.fmgr;

public enum FileOperation {
	COPY, CUT, NONE
}
