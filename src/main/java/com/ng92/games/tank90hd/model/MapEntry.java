/*
 * Holds one map as MapDatabase.loadMapsAfter loads it: a level number, the map data string and its
 * author.
 */
package com.ng92.games.tank90hd.model;

public class MapEntry
{
	private String data;
	private int level;
	private String author = "";

	public MapEntry(int level, String data, String author)
	{
		this.level = level;
		this.data = data;
		this.author = author;
	}

	/**
	 * Leaves level at 0, and replaces the "" default of author with the argument, even when that
	 * argument is null.
	 */
	public MapEntry(String data, String author)
	{
		this.data = data;
		this.author = author;
	}

	public String getData()
	{
		return data;
	}

	public void setData(String data)
	{
		this.data = data;
	}

	public String getAuthor()
	{
		return author;
	}

	public int getLevel()
	{
		return level;
	}

}
