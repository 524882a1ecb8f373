package net.priletra.sw2.fmgr;

/**
 * selectedPath is static and not final, so any code can reassign it.
 */
public class SharedKeyHolder {
	public static String selectedPath = null;
}
