/* Stand-in for AndEngine's IModifier: changes an item over time and tells a listener of its start and end. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds used, at most those given. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
