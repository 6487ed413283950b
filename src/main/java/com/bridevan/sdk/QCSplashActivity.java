/*
 * Shows a splash screen on a white background, then loads the game activity class by name, starts
 * it and closes itself; a load failure only prints the stack trace.
 */
package com.bridevan.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class QCSplashActivity extends QuickSdkSplashActivity {
	
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	
	@Override
	public void onSplashStop() {		
		try {
			Class<?> cls = Class.forName("com.ixviza.cswz.GameActivity");
			Log.v("QCSDK", "  ===> TEMP_Game_Activity : " + cls.getSimpleName());
			
			startActivity(new Intent(this, cls));
			finish();		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
