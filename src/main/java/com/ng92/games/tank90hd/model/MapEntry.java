package com.ng92.games.tank90hd.model;

/**
 * A map: level holds the table's name column, alongside data and author.
 */
public class MapEntry
{
	private String data;
	private int level;
	private String author = "";

	public MapEntry(int l, String d, String a)
	{
		level = l;
		data = d;
		author = a;
	}

	/**
	 * Level stays 0 with this constructor.
	 */
	public MapEntry(String d, String a)
	{
		data = d;
		author = a;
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
