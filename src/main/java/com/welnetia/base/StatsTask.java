/*
 * Casts its two parameters to Stats and Context and writes the stats on AsyncTask's worker thread.
 * A failed write is logged through Debug and is not rethrown.
 */
package com.welnetia.base;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import org.andengine.util.debug.Debug;

/**
 * Writes the Stats given as the first parameter with the Context given as the second, in the
 * background.
 */
public class StatsTask extends AsyncTask<Object, Void, Void> {

	@Override
	protected Void doInBackground(Object... params) {
		try {
			((Stats) params[0]).writeObject((Context) params[1]);
		} catch (IOException e) {
			Debug.e(e);
		}
		return null;
	}
}
