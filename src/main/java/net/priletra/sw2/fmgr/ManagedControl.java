/*
 * Gives a control the Intent and FmgrExtension it was created with, so it can read its arguments
 * and ask the extension to switch screens.
 */
package net.priletra.sw2.fmgr;

import android.content.Context;
import android.content.Intent;

public class ManagedControl extends com.sonyericsson.extras.liveware.extension.util.a.a_2
{
	private Intent intent;
	private FmgrExtension extension;

	/**
	 * createControl looks up exactly this parameter list by reflection, so subclasses need a
	 * public constructor of the same shape.
	 */
	public ManagedControl(Context context, String hostAppPackageName, FmgrExtension extension, Intent intent ) {
		super( context, hostAppPackageName );
		
		this.intent = intent;
		this.extension = extension;
	}

	public FmgrExtension getExtension() {
		return extension;
	}
	

	public Intent getIntent() {
		return intent;
	}
}
