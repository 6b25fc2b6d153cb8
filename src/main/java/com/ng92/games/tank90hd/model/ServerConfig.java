package com.ng92.games.tank90hd.model;

/**
 * Holds the descriptive fields of one server entry: title, author, image URL, description,
 * version, link and an enabled flag kept as text. The three-argument constructor sets only the
 * image URL, the description and the author. The other fields stay null until setLink or
 * setEnabled is called, and title and version have no setter.
 */
public class ServerConfig
{
	private String imageUrl;
	private String description;
	private String author;
	private String link;
	private String enabled;
	private String title;
	private String version;

	public ServerConfig(String title, String author, String imageUrl, String description,
			String version, String link, String enabled)
	{
		this.title = title;
		this.author = author;
		this.imageUrl = imageUrl;
		this.description = description;
		this.version = version;
		this.link = link;
		this.enabled = enabled;
	}

	public ServerConfig(String imageUrl, String description, String author)
	{
		this.imageUrl = imageUrl;
		this.description = description;
		this.author = author;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String getDescription()
	{
		return description;
	}

	public void setEnabled(String enabled)
	{
		this.enabled = enabled;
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
	 * The comparison with "true" ignores case, so "TRUE" counts as enabled and any other text,
	 * such as "yes", does not.
	 */
	public boolean isEnabled()
	{
		return enabled.equalsIgnoreCase("true");
	}

}
