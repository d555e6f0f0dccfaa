/*
 * Contract for passing byte data through an Activity, and for handling an object together with a
 * Runnable.
 */
package com.ixlalia.crackdef;

import android.app.Activity;

public interface T2GameCrackListener {
	byte[] loadData(Activity context, byte[] data);

	void doGameCrack(Object obj, Runnable callback);
	
}
