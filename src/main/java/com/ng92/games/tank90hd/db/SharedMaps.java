package com.ng92.games.tank90hd.db;

import android.os.AsyncTask;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The map editor's client of the shared-maps server, at GameSettings.mapServerUrl. Each call is a
 * form POST answered with text; this device votes under its name (GameSettings.deviceName). Calls
 * block, so they run in the background (inBackground).
 */
public class SharedMaps
{
    /**
     * The shared maps in the order asked ("new", "hot", or "name" / "author" for those holding
     * filter), one line each: number, name, author, map data, votes, and whether this device voted
     * (each field form-encoded, tab-separated). A map's author also becomes the author of its
     * download, which takes the map from its description.
     */
    public static ArrayList<ServerConfig> list(String sort, String filter) throws IOException
    {
        ArrayList<ServerConfig> maps = new ArrayList<ServerConfig>();
        for (String line : post("list", "sort", sort, "filter", filter, "voter", GameSettings.deviceName).split("\n"))
        {
            if (line.isEmpty())
            {
                continue;
            }
            String[] field = line.split("\t", -1);
            for (int i = 0; i < field.length; i++)
            {
                field[i] = URLDecoder.decode(field[i], "UTF-8");
            }
            maps.add(new ServerConfig(field[1], field[2], field[3], field[2], field[0], field[4], field[5]));
        }
        return maps;
    }

    /**
     * Votes for the shared map (its number is its version); the server's reply, or null when it
     * could not be reached.
     */
    public static String vote(ServerConfig map)
    {
        try
        {
            return post("vote", "id", map.getVersion(), "voter", GameSettings.deviceName);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Shares one of my maps under the given name.
     */
    public static void upload(String name, MapEntry map) throws IOException
    {
        post("upload", "name", name, "author", map.getAuthor(), "data", map.getData());
    }

    /**
     * Runs work off the UI thread.
     */
    public static void inBackground(final Runnable work)
    {
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... none)
            {
                work.run();
                return null;
            }
        }.execute();
    }

    /**
     * Posts the form of name, value pairs to the server's path; the reply's text.
     */
    private static String post(String path, String... pairs) throws IOException
    {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2)
        {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(GameSettings.mapServerUrl + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream())
        {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream())
        {
            byte[] buffer = new byte[4096];
            for (int read = in.read(buffer); read > 0; read = in.read(buffer))
            {
                reply.write(buffer, 0, read);
            }
        }
        return reply.toString("UTF-8");
    }
}
