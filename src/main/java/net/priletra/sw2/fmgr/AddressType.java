/*
 * Tags a stored clipboard path as a file, a directory, or nothing.
 */
package net.priletra.sw2.fmgr;

public enum AddressType {
	FILE_ADDRESS,
	DIR_ADDRESS,
	NONE
}
