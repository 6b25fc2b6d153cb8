// Stand-in for the language-pack server (LanguageDownloadTask fetches each image of a pack over
// HTTP), for the host of the main menu's promo image (RemoteImagePanel) and for the news server
// (the activity's fetchNews): a small HTTP server on this machine serving the placeholder PNGs
// under stubs/stand/web/files by their paths, e.g. /language/ru/logo.png, and at /news the file
// named by the property stand.news (404 without one): a JSON array of the update info (version,
// message, unused, link^image^caption) and the promo info (unused three, link^imageUrl^caption),
// four strings each, where {server} stands for this server's address, e.g.
// [["2.0","New stages","","http://get.example/tank^^"],["","","","http://vote.example^{server}promo.png^New maps"]]
// Any other path answers 404.
package stand.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ImageServer
{
    private static final File FILES = new File("stubs/stand/web/files");
    /** The property naming the file the news request is answered with. */
    public static final String NEWS_SETTING = "stand.news";

    private HttpServer server;
    private int port;

    /** Starts serving on port, or on a free port for 0; a stopped server starts again on its port. */
    public ImageServer start(int port)
    {
        server = listen(port, this::serve);
        this.port = server.getAddress().getPort();
        return this;
    }

    /** An HTTP server on this machine's port (a free one for 0), answering every path with handler. */
    public static HttpServer listen(int port, HttpHandler handler)
    {
        HttpServer server;
        try
        {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** Starts again on the port it had. */
    public void start()
    {
        start(port);
    }

    public void stop()
    {
        server.stop(0);
    }

    /** The address of path on this server, e.g. url("language/"). */
    public String url(String path)
    {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    private void serve(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        boolean news = path.equals("/news");
        File file = news ? new File(System.getProperty(NEWS_SETTING, "")) : new File(FILES, path);
        if (!file.isFile())
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] image = Files.readAllBytes(file.toPath());
        if (news)
        {
            image = new String(image, StandardCharsets.UTF_8).replace("{server}", url("")).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", news ? "application/json" : "image/png");
        exchange.sendResponseHeaders(200, image.length);
        try (OutputStream body = exchange.getResponseBody())
        {
            body.write(image);
        }
    }
}
