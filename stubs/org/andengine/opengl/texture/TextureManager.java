/* Stand-in for AndEngine's TextureManager: textures mark themselves loaded; nothing reaches a GPU. */
package org.andengine.opengl.texture;

public class TextureManager {
}
