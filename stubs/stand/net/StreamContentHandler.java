// Stand-in for Android's URLConnection content handling: there URL.getContent() of an image (the
// main menu's promo image, RemoteImagePanel) gives the response's InputStream, where the Java
// runtime would give an AWT image source. The runner (GameDriver) installs it before the game starts.
package stand.net;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

public class StreamContentHandler extends ContentHandler
{
    /** Makes every URL's content its response stream, as on Android. */
    public static void install()
    {
        try
        {
            URLConnection.setContentHandlerFactory(type -> new StreamContentHandler());
        }
        catch (Error alreadySet)
        {
            // The factory can be set once per Java runtime: an earlier test set it.
        }
    }

    @Override
    public Object getContent(URLConnection connection) throws IOException
    {
        return connection.getInputStream();
    }
}
