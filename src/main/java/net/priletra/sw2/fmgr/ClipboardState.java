/*
 * Holds one process-wide clipboard entry in static fields: store records the operation, address
 * type and path together with a time stamp, and getPath drops a file entry once its file has
 * vanished.
 */
package net.priletra.sw2.fmgr;

import java.io.File;

public class ClipboardState {
	private static long timestamp = 0;
	private static String path = null;
	private static AddressType addressType = AddressType.NONE;
	private static FileOperation operation = FileOperation.NONE;

	private static void setTimestamp(long time) {
		timestamp = time;
	}

	private static void setPath(String newPath) {
		path = newPath;
	}

	private static void setAddressType(AddressType type) {
		addressType = type;
	}

	private static void setOperation(FileOperation op) {
		operation = op;
	}
	
	public static void store(FileOperation op, AddressType type, String newPath) {
		setOperation( op );
		setAddressType( type );
		setPath( newPath );
		
		setTimestamp( System.currentTimeMillis() );
	}
	
	public static FileOperation getOperation() {
		return operation;
	}

	public static String getPath() {
		if( AddressType.FILE_ADDRESS == addressType ) {
			// Only file addresses are checked; a vanished file resets path to null and type to
			// NONE, while the operation stays as stored.
			if( path != null && !( new File( path ) ).exists() ) {
				path = null;
				addressType = AddressType.NONE;
			}
		}

		return path;
	}

	public static AddressType getAddressType() {
		return addressType;
	}
}
