// Stand-in for AndEngine's VertexBufferObjectManager under its real name.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager extends org.andengine.opengl.d.e {
}
