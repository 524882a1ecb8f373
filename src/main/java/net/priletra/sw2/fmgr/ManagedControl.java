package net.priletra.sw2.fmgr;

import android.content.Context;
import android.content.Intent;

public class ManagedControl extends com.sonyericsson.extras.liveware.extension.util.a.a_2
{
	private Intent intent;
	private net.priletra.sw2.fmgr.FmgrExtension extension;

	/**
	 * The signature must match the one createControl looks up by reflection. The intent is kept by
	 * reference, so extras put on it later show through getIntent.
	 */
	public ManagedControl(Context context, String resourcePath, net.priletra.sw2.fmgr.FmgrExtension extension, Intent intent ) {
		super( context, resourcePath );
		
		this.intent = intent;
		this.extension = extension;
		
		return;
	}

	public FmgrExtension getExtension() {
		return extension;
	}
	

	public Intent getIntent() {
		return intent;
	}
}
