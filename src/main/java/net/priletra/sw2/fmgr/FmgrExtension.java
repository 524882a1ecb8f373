/*
 * Runs the file manager as a stack of screens. The constructor sets up the shared stores and
 * builds the first screen, and createControl builds screens by reflection. pushControl saves the
 * current screen on controlStack before switching, replaceControl switches without saving, and
 * navigateBack pops the saved screen, hands it the closing screen's results through its Intent and
 * makes it current. Menu and back key events with action 1 are handled here; other callbacks go to
 * the current screen.
 */
package net.priletra.sw2.fmgr;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Stack;

import com.sonyericsson.extras.liveware.extension.util.a.b;
import com.sonyericsson.extras.liveware.extension.util.a.c;

import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.item.FileInfo;
import net.priletra.filemgr.item.FileTypeResolver;
import net.priletra.filemgr.item.PublicDirs;
import net.priletra.sw2.fmgr.filelist.FileListScreen;
import net.priletra.sw2.fmgr.base.screen.BaseScreen;

public class FmgrExtension extends DelegatingControl
{
	/**
	 * Screens saved by pushCurrentControl, newest on top; only ManagedControl instances are added.
	 */
	private Stack controlStack;
	
	@SuppressWarnings("unchecked")
	public FmgrExtension(Context context, String hostAppPackageName) {
		super(context, hostAppPackageName);
        // PreferenceStore must be set up before any preference getter runs, since its
        // SharedPreferences stays null until then; all stores are ready before the first screen is
        // built below.
        PreferenceStore.initialize(a);
        FileSystemManager.initialize(a);
        PublicDirs.initialize(a);
        FileInfo.initialize(a);
        FileTypeResolver.initialize(a);

		controlStack = new Stack();
		
		// The first screen is assigned directly rather than through setControl, so no g callback
		// is sent here and connectionState stays 0.
		control = createControl(FileListScreen.class);
	}

    public static int getControlWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_width);
    }

    public static int getControlHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
    }

    /**
     * Calls the screen class's public (Context, String, FmgrExtension, Intent) constructor, giving
     * it an Intent that names the class itself, so navigateBack can later read the class name from
     * that Intent's component. Returns null when the object is not a ManagedControl or when any
     * listed reflection failure occurs, which is only logged.
     */
    @SuppressWarnings("unchecked")
	public BaseScreen createControl(Class clsControlToCreate) {
		BaseScreen screen = null;
		try {
			Constructor controlConstructor = clsControlToCreate.getConstructor(
				new Class[] {
						Context.class,
						String.class,
						FmgrExtension.class,
						Intent.class
					}
			);
			
			if( controlConstructor == null ) return null;
			
			Object objControl = controlConstructor.newInstance(
					a,
					b_4,
					this,
					new Intent( a, clsControlToCreate )
			);

			if( objControl instanceof ManagedControl ) {
				screen = (BaseScreen)objControl;
			}
			else {
				Log.w("FmgrExtension", "Created object not a ManagedControlException" );
			}
		}
		catch( SecurityException e ) {
			Log.w("FmgrExtension", "ControlManager: Failed in creating control", e );
		}
		catch( NoSuchMethodException e ) {
			Log.w("FmgrExtension", "ControlManager: Failed in creating control", e );
		}
		catch( IllegalArgumentException e ) {
			Log.w("FmgrExtension", "ControlManager: Failed in creating control", e );
		}
		catch( InstantiationException e ) {
			Log.w("FmgrExtension", "ControlManager: Failed in creating control", e );
		}
		catch( IllegalAccessException e ) {
			Log.w("FmgrExtension", "ControlManager: Failed in creating control", e );
		}
		catch( InvocationTargetException e ) {
			Log.w("FmgrExtension", "ControlManager: Failed in creating control", e );
		}

		return screen;
	}

	@Override
	public void a(int layoutReference, int position) {
		
		if( control != null )
			control.a(layoutReference, position);
	}

	@Override
	public void a(int action, int keyCode, long time) {
		
		// two key codes are handled here (8 the menu key, 7 the back key), all other keys go to
		// the current screen
		if( action == 1 && keyCode == 8 ) {
			handleMenuKey();
		}
		else if( action == 1 && keyCode == 7 ) {
			handleBackKey();
		}
		else {
			if( control != null )
				super.a(action, keyCode, time);
		}
	}

	@Override
	public void a(b item) {
		
		if( control != null )
			control.a(item);
	}

	@Override
	public void a(b item, int clickType, int itemLayoutReference) {
		
		if( control != null )
			control.a(item, clickType, itemLayoutReference);
	}

	@Override
	public void a(c event) {
		
		if( control != null )
			control.a(event);
	}

	@Override
	public void c(int menuItemId) {
		
		if( control != null )
			control.c(menuItemId);
	}

	public void handleMenuKey() {
		
		if( control != null )
			control.n();
	}

	public void handleBackKey() {
		navigateBack( false );
	}

	public void pushCurrentControl() {
		// A screen that is not a ManagedControl is only logged, not saved, so going back from the
		// next screen will not return to it.
		if( control != null && control instanceof ManagedControl ) {
			controlStack.add( control );
		}
		else {
			Log.w("FmgrExtension", "ControlManageronly supports ManagedControlExtensions" );
		}
	}

	/**
	 * isProcessing is always called first. With force false, a true result keeps the current
	 * screen. With force true, the screen is always left. Exceptions, such as an intent with no
	 * component, are printed and the current screen stays.
	 */
	public void navigateBack(boolean force) {
		if( control != null ) {
			try {
				boolean processing = control.isProcessing();
				boolean keepCurrent = force ? false : processing;
				Intent currentControlIntent = control.getIntent();
				String screenClassName = currentControlIntent.getComponent().getClassName();
				String selectedFilePath =  currentControlIntent.getStringExtra(IntentKeys.filePathKey);
				if( !keepCurrent ) {
					if( !controlStack.isEmpty() ) {
						// hand the closing screen's result over to the previous screen
						BaseScreen prevControl = (BaseScreen)( controlStack.pop() );
						// Example: with A saved and B current, A's Intent gets B's class name and
						// file path, and B's result command and value become A's command and
						// value; a result B never set is passed on as null.
						prevControl.getIntent().putExtra(
								IntentKeys.prevScreenClassNameKey,									
								screenClassName
						);
						prevControl.getIntent().putExtra(
								IntentKeys.prevScreenSelectedPathKey,
								selectedFilePath
						);

						prevControl.getIntent().putExtra(
								IntentKeys.screenCmdKey,
								currentControlIntent.getStringExtra(IntentKeys.screenResultCmdKey)
						);

						prevControl.getIntent().putExtra(
								IntentKeys.screenCmdValueKey,
								currentControlIntent.getStringExtra(IntentKeys.screenResultCmdValueKey)
						);

						// B itself is not saved, so it is dropped; setControl detaches it and
						// replays the connection state on A.
						setControl( prevControl );
					}
					else {
						// With nothing saved there is no screen to return to, so the inherited k
						// is called instead.
						k();
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void pushControl( BaseScreen newControl ) {
		switchControl(newControl, true);
	}

	public void replaceControl( BaseScreen newControl ) {
		// The current screen is detached and not saved, so going back skips over it to the screen
		// below.
		switchControl(newControl, false);
	}

	private void switchControl( BaseScreen newControl, boolean pushCurrent ) {
		if( pushCurrent ) pushCurrentControl();
		setControl( newControl );
	}
}
