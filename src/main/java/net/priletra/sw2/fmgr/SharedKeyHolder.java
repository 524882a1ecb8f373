package net.priletra.sw2.fmgr;

/**
 * unsetValue is static and not final, so any code can reassign it.
 */
public class SharedKeyHolder {
	public static String unsetValue = null;
}
