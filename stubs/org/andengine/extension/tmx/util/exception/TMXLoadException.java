/* Stand-in for AndEngine's TMXLoadException: a map that can't be opened or read. */
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(final Throwable pCause) {
		super(pCause);
	}
}
