/*
 * Forwards each overridden callback to the current BaseScreen, ignoring them while none is set,
 * and records connectionState: g and i set 1, h sets 0, j sets 2. setControl swaps screens and
 * replays that state on the new one.
 */
package net.priletra.sw2.fmgr;

import android.content.Context;

import com.sonyericsson.extras.liveware.extension.util.a.d;

import net.priletra.sw2.fmgr.base.screen.BaseScreen;

public class DelegatingControl extends com.sonyericsson.extras.liveware.extension.util.a.a_2
{
	protected BaseScreen control = null;
	protected int connectionState = 0;

	public DelegatingControl(Context context, String hostAppPackageName) {
		super(context, hostAppPackageName);
	}
	
	@Override
	public void a(int layoutReference) {
		if( control != null )
			control.a( layoutReference );
	}

	@Override
	public void a(int action, int keyCode, long time) {
		if( control != null )
			control.a( action, keyCode, time );
	}

	@Override
	public void a(d event) {
		if( control != null )
			control.a( event );
	}

	@Override
	public void b(int direction) {
		if( control != null )
			control.b( direction );
	}

	@Override
	public void f() {
		if( control != null )
			control.f();
	}

	@Override
	public void g() {
		connectionState = 1;
		
		if( control != null )
			control.g();
	}

	@Override
	public void h() {
		connectionState = 0;

		if( control != null )
			control.h();
	}

	@Override
	public void i() {
		connectionState = 1;
		
		if( control != null )
			control.i();
	}

	@Override
	public void j() {
		connectionState = 2;

		if( control != null )
			control.j();
	}

	protected void setControl( BaseScreen newControl ) {
		if( newControl == null ) return;
		
		// Example: from state 2, detachControl calls i then h, ending at 0, and calls f on the old
		// screen; the new screen then gets g (state 1) and, as the saved value was 2, j (state 2).
		int prevControlConnState = connectionState;
		detachControl();

		control = newControl;

		if( control != null ) {
			g();
			if( prevControlConnState == 2 ) j();
		}
	}
	
	protected void detachControl() {
		if( control != null ) {
			if( connectionState == 2 )
				i();
			
			if( connectionState == 1 )
				h();

			control.f();
		}
	}
}
