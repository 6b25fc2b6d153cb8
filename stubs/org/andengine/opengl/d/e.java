// Stand-in for AndEngine's VertexBufferObjectManager (obfuscated name org.andengine.opengl.d.e): nothing to manage without drawing.
package org.andengine.opengl.d;

public class e {
}
