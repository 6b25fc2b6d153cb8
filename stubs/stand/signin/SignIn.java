// Stand-in for the social network the game signs in to (a Facebook-style SDK): its session, the
// signed-in user and the users' profile pictures. It signs in the one local user named by the
// setting stand.signin.user ("id,first name,last name", a -D property); without the setting nobody
// can sign in. With the setting the game starts signed in, as with a session the SDK kept from an
// earlier run. The user's friends are the ids the setting stand.signin.friends lists ("id,id,...").
// The pictures come from a small HTTP server on this machine.
package stand.signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class SignIn
{
    public static final String USER_SETTING = "stand.signin.user";
    public static final String FRIENDS_SETTING = "stand.signin.friends";

    private static HttpServer pictureServer;

    private boolean open = System.getProperty(USER_SETTING) != null;

    public boolean isOpen()
    {
        return open;
    }

    /**
     * Opens the session, for the user the setting names; with none it stays closed.
     */
    public void open()
    {
        open = System.getProperty(USER_SETTING) != null;
    }

    public void close()
    {
        open = false;
    }

    /**
     * The signed-in user as the network answers it, or null when the session is closed.
     */
    public User requestUser()
    {
        if (!open)
        {
            return null;
        }
        String[] names = System.getProperty(USER_SETTING).split(",", 3);
        return new User(names[0], names[1], names[2]);
    }

    /**
     * The signed-in user's friends' ids as the network answers them: none when the session is closed.
     */
    public List<String> requestFriends()
    {
        String friends = System.getProperty(FRIENDS_SETTING, "");
        return !open || friends.isEmpty() ? new ArrayList<String>() : Arrays.asList(friends.split(","));
    }

    /**
     * The address of a user's profile picture, on the picture server of this machine (started on
     * first use).
     */
    public static synchronized String pictureUrl(String id)
    {
        if (pictureServer == null)
        {
            try
            {
                pictureServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            pictureServer.createContext("/", SignIn::sendPicture);
            pictureServer.start();
        }
        return "http://127.0.0.1:" + pictureServer.getAddress().getPort() + "/" + id + "/picture?type=normal";
    }

    /**
     * Answers /ID/picture with a 100x100 PNG of one colour taken from the id. It goes out as
     * application/octet-stream: for an image type this host's URL.getContent() would give an image
     * producer instead of the stream Android gives.
     */
    private static void sendPicture(HttpExchange exchange) throws IOException
    {
        String id = exchange.getRequestURI().getPath().split("/")[1];
        BufferedImage picture = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = picture.getGraphics();
        graphics.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
        graphics.fillRect(0, 0, 100, 100);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream body = exchange.getResponseBody())
        {
            png.writeTo(body);
        }
    }
}
