/*
 * Names the Intent extras that screens exchange: navigateBack copies the closing screen's
 * screenResultCmdKey and screenResultCmdValueKey values into the previous screen's screenCmdKey
 * and screenCmdValueKey, and passes filePathKey on as prevScreenSelectedPathKey.
 */
package net.priletra.sw2.fmgr;

public class IntentKeys {
	public static final String globalRootLabel = null;
	public static String prevScreenSelectedPathKey="INTENT_KEY_PREV_SCREEN_SELECTED_PATH";
	public static String screenCmdKey="INTENT_KEY_SCREEN_CMD";
	public static String screenCmdValueKey="INTENT_KEY_SCREEN_CMD_VALUE";
	public static String screenResultCmdKey="INTENT_KEY_SCREEN_RESULT_CMD";
	public static String screenResultCmdValueKey="INTENT_KEY_SCREEN_RESULT_CMD_VALUE";
	public static String filePathKey="INTENT_KEY_FILE_PATH";
	public static String prevScreenClassNameKey="INTENT_KEY_PREV_SCREEN_CLASS_NAME";

}
