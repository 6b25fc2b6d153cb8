package com.ng92.games.tank90hd.model;

public class ServerConfig
{
	private String imageUrl;
	private String description;
	private String author;
	private String link;
	private String enabled;
	private String title;
	private String version;

	public ServerConfig(String t, String a, String i, String d, String v, String l, String b)
	{
		title = t;
		author = a;
		imageUrl = i;
		description = d;
		version = v;
		link = l;
		enabled = b;
	}

	/**
	 * This form leaves title, version, link and enabled null. isEnabled then throws unless
	 * setEnabled is called first.
	 */
	public ServerConfig(String i, String d, String a)
	{
		imageUrl = i;
		description = d;
		author = a;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setLink(String l)
	{
		link = l;
	}

	public String getDescription()
	{
		return description;
	}

	public void setEnabled(String s)
	{
		enabled = s;
	}

	public String getAuthor()
	{
		return author;
	}

	public String getTitle()
	{
		return title;
	}

	public String getVersion()
	{
		return version;
	}

	public String getLink()
	{
		return link;
	}

	/**
	 * The comparison ignores case, so "TRUE" and "True" both count; anything else is false.
	 */
	public boolean isEnabled()
	{
		return enabled.equalsIgnoreCase("true");
	}

}
