/*
 * Gives the game its map list from a SQLite file bundled in the app assets. onCreate and onUpgrade
 * build nothing, so the map table exists only after prepareDatabase has opened TankHDUpdate.sqlite
 * through the helper and copied the TankHD.sqlite asset over it. loadMapsAfter should therefore
 * run after prepareDatabase. openDatabase keeps a second handle in a static field, and close
 * releases that handle along with the helper's own.
 */
package com.ng92.games.tank90hd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ng92.games.tank90hd.model.MapEntry;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MapDatabase extends SQLiteOpenHelper
{
	private static String assetDatabaseName = "TankHD.sqlite";
	private static String databaseName = "TankHDUpdate.sqlite";
	private static String databasePath = "data/data/com.ng92.games.tank90hd/databases/";
	private static SQLiteDatabase database;
	Context context;

	public MapDatabase(Context c)
	{
		super(c, databaseName, null, 1);
		context = c;

	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}

	public void prepareDatabase()
	{
		// Opening through the helper first creates the database file under the app's databases
		// directory, and the copy then overwrites that file.
		this.getReadableDatabase();
		try
		{
			copyAssetDatabase();
		}
		catch (IOException e)
		{
		}
	}

	public ArrayList<MapEntry> loadMapsAfter(int m)
	{
		ArrayList<MapEntry> maps = new ArrayList<MapEntry>();

		SQLiteDatabase db = this.getReadableDatabase();

		// Selects the rows whose name is greater than m, in ascending name order; each row's name
		// column is read back as its level number.
		String query = "SELECT * FROM map WHERE name > " + m + " ORDER BY name ASC";
		Cursor cur = db.rawQuery(query, null);

		// With no matching rows the list comes back empty, never null.
		if (cur.getCount() > 0)
		{
			if (cur.moveToFirst())
			{
				while (cur.isAfterLast() == false)
				{
					int level = cur.getInt(cur.getColumnIndex("name"));
					String data = cur.getString(cur.getColumnIndex("data"));
					String author = cur.getString(cur.getColumnIndex("author"));
					maps.add(new MapEntry(level, data, author));
					cur.moveToNext();
				}
			}

		}
		cur.close();

		return maps;
	}

	public void copyAssetDatabase() throws IOException
	{
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(assetDatabaseName);

		// Path to the just created empty db
		String outFileName = context.getDatabasePath(databaseName).getPath();

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies 1024 bytes at a time and stops when read returns -1 or 0; opening the
		// FileOutputStream already replaced the old file contents.
		while ((length = myInput.read(buffer)) > 0)
		{
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDatabase()
	{
		database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close()
	{
		// Only openDatabase sets database, so it is null if that method was never called.
		if (database != null)
			database.close();

		super.close();
	}
}
