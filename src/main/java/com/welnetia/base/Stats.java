/*
 * Keeps level results in an in-memory map and writes the whole object to a private file through
 * Java object streams. readObject does not fill this object: it returns a separate deserialized
 * instance, so callers must use its result. saveLevel and writeObject share one lock, so the map
 * is never changed while it is being written.
 */
package com.welnetia.base;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Per-level stats, kept in an app-private file named by the file name plus its suffix. The name is
 * not written to the file, so setFile must run again on a Stats read back by readObject.
 */
public class Stats implements Serializable {

	private static final long serialVersionUID = 1L;

	private transient String mFileName;
	// Level number to {value, time}.
	private final HashMap<Integer, long[]> mLevels = new HashMap<Integer, long[]>();

	/**
	 * pContext is not kept; every file call takes its own Context.
	 */
	public Stats(Context pContext, String pFile, String pExtra) {
		setFile(pFile, pExtra);
	}

	public void setFile(String pFile, String pExtra) {
		mFileName = pFile + pExtra;
	}

	/**
	 * Keeps the given values for the level, replacing any kept before.
	 */
	public synchronized void saveLevel(int pLevel, int pValue, long pTime) {
		mLevels.put(pLevel, new long[] { pValue, pTime });
	}

	/**
	 * @return the Stats saved in this Stats' file, or null when there is none or it can't be read
	 */
	public Stats readObject(Context pContext) {
		// A missing file reaches the catch as FileNotFoundException, which is an IOException, so
		// it yields null like any other read or class failure.
		try (ObjectInputStream in = new ObjectInputStream(pContext.openFileInput(mFileName))) {
			return (Stats) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Writes this Stats to its file, replacing the file. Runs in StatsTask, off the UI thread.
	 */
	public synchronized void writeObject(Context pContext) throws IOException {
		// MODE_PRIVATE replaces the file's contents rather than appending to them.
		try (ObjectOutputStream out = new ObjectOutputStream(pContext.openFileOutput(mFileName, Context.MODE_PRIVATE))) {
			out.writeObject(this);
		}
	}
}
