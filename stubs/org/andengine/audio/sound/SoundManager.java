/* Stand-in for AndEngine's SoundManager: sounds play on their own here. */
package org.andengine.audio.sound;

public class SoundManager {
}
