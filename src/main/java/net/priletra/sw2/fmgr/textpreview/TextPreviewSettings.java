/*
 * Translates the text size and theme preferences into the static fields of PaginationConfig, so
 * the values are shared globally and last until the next call. TextPreviewScreen calls
 * applyUserSettings in its constructor and later reads the background colour back to choose its
 * layout.
 */
package net.priletra.sw2.fmgr.textpreview;

import android.graphics.Color;

import net.priletra.pagination.PaginationConfig;
import net.priletra.sw2.fmgr.TextPreviewPreferences;

public class TextPreviewSettings{
	
	  public int topMargin = 0;
	  
	  public int lineSpacing = 2;
	  
	  public float textSize = 12;
	  
	  public int textColor  = Color.WHITE;
	  
	  public int backgroundColor  = Color.BLACK;
	  
	  public static void applyUserSettings() {
		  
		  final String textSize = TextPreviewPreferences.getTextSize();
		  
		  // An unrecognised size string leaves every size field as it was before. An unrecognised
		  // theme likewise leaves both colours unchanged.
		  if ("TEXT_SIZE_LARGE".equals(textSize)) {
	    		setCharSpacing(0);
	    		setLineSpacing(2);
	    		// The font size goes into PaginationConfig.fontSize: 18 for large, 13 for medium
	    		// and 9 for small.
	    		setFontSize(18);
	    		setPageHeightAndMargins(100, 0, 0);
	    		setIncludeText(true);
	    		// Large text uses side margins of 0, while medium and small use 2.
	    		setSideMargins(0);
		  }
		  else if ("TEXT_SIZE_MIDIUM".equals(textSize)) {
	    		setCharSpacing(0);
	    		setLineSpacing(2);
	    		setFontSize(13);
	    		setPageHeightAndMargins(90, 0, 0);
	    		setSideMargins(2);
	    		setIncludeText(true);
	    	}
		  else if ("TEXT_SIZE_SMALL".equals(textSize)) {
	    		setCharSpacing(0);
	    		// Small is the only size whose line spacing is 0; the others use 2.
	    		setLineSpacing(0);
	    		setFontSize(9);
	    		setSideMargins(2);
	    		setPageHeightAndMargins(90, 0, 0);
		  		setIncludeText(true);
		  }
		  
		  final String themeKey = TextPreviewPreferences.getTheme();
		  // THEME_WHITE gives black text on white, and THEME_BLACK gives white text on black.
		  if ("THEME_WHITE".equals(themeKey)) {
			  setTextColor(Color.BLACK);
			  setBackgroundColor(Color.WHITE);
		  }
		  else if ("THEME_BLACK".equals(themeKey)) {
			  setTextColor(Color.WHITE);
			  setBackgroundColor(Color.BLACK);
		  }
	  }
	  
    public static void setFontSize(float fontSize){
  	  PaginationConfig.fontSize = fontSize;
  }
    
  /**
   * Sets the same value on both sides: 2 gives a left margin of 2 and a right margin of 2.
   */
  public static void setSideMargins(int margin) {
  	  PaginationConfig.marginLeft = margin;
  	  PaginationConfig.marginRight = margin;
  }
  
  /**
   * height becomes PaginationConfig.pageHeight: 100 for large text, 90 for the others.
   */
  public static void setPageHeightAndMargins(int height, int marginTop, int marginBottom ){
  	  PaginationConfig.pageHeight = height;
  	  PaginationConfig.marginTop = marginTop;
  	  PaginationConfig.marginBottom = marginBottom;
  }
  
  public static void setIncludeText( boolean includeText){
  	  PaginationConfig.includeText = includeText;
  }
  
  /**
   * Returns whatever setBackgroundColor last stored. If no theme matched, this is the value
   * PaginationConfig already held.
   */
  public static int getBackgroundColor(){
	  return PaginationConfig.backgroundColor;
  }
  
  public static void setCharSpacing(int spacing){
  	  PaginationConfig.charSpacing = spacing;
  }

  public static void setLineSpacing(int space){
  	  PaginationConfig.lineSpacing = space;
  }

  public static void setTextColor(int color){
  	  PaginationConfig.textColor = color;
  }
  
  public static void setBackgroundColor(int color){
  	  PaginationConfig.backgroundColor = color;
  }
  
}
