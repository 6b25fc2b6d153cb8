package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.scene.StringCipher;

public class PlayerPreference
{
	String name;
	String data;

	public PlayerPreference(String name, String data)
	{
		this.name = name;
		this.data = data;
	}

	/**
	 * Passes "yen" + key and the stored data to StringCipher.decryptInt; any negative result is
	 * returned as 0.
	 */
	public int readInt(String key)
	{
		int i = StringCipher.decryptInt("yen" + key, data);

		if (i < 0)
			i = 0;

		return i;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the data
	 */
	public String getData()
	{
		return data;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(String data)
	{
		this.data = data;
	}
}
