package com.ng92.games.tank90hd.model;

/**
 * Holds either a grid position or a sprite with an index, depending on the constructor; the other
 * pair keeps its defaults.
 */
public class SpriteSlot
{
	public int column = 0;
	public int row = 0;
	private org.andengine.c.f.e sprite;
	private int index;

	public SpriteSlot(int column, int row)
	{
		this.column = column;
		this.row = row;
	}

	public SpriteSlot(org.andengine.c.f.e sprite, int index)
	{
		this.sprite = sprite;
		this.index = index;
	}

	/**
	 * Only the sprite is released; a second call does nothing.
	 */
	public void release()
	{
		if (sprite != null)
		{
			sprite.E();
			sprite = null;
		}
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(int index)
	{
		this.index = index;
	}

	/**
	 * @param sprite
	 *            the sprite to set
	 */
	public void setSprite(org.andengine.c.f.e sprite)
	{
		this.sprite = sprite;
	}

	/**
	 * @return the sprite
	 */
	public org.andengine.c.f.e getSprite()
	{
		return sprite;
	}

	/**
	 * @return the index
	 */
	public int getIndex()
	{
		return index;
	}

}
