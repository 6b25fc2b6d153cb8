/*
 * a() returns (short) 0x8000, which is -32768, and both stream methods are empty, so nothing is
 * read from or written to the data streams.
 */
package com.ng92.games.tank90hd.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class LevelRecord extends org.andengine.d.a.a.a.a.b.b
{

	@Override
	public short a()
	{
		return (short) 0x8000;
	}

	@Override
	protected void a(DataInputStream d)
	{

	}

	@Override
	protected void a(DataOutputStream d)
	{

	}

}
