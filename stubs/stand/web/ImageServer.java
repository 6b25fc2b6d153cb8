// Stand-in for the language-pack server (LanguageDownloadTask fetches each image of a pack over
// HTTP) and for the host of the main menu's promo image (RemoteImagePanel): a small HTTP server on
// this machine serving the placeholder PNGs under stubs/stand/web/files by their paths, e.g.
// /language/ru/logo.png; any other path answers 404.
package stand.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ImageServer
{
    private static final File FILES = new File("stubs/stand/web/files");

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
        File file = new File(FILES, exchange.getRequestURI().getPath());
        if (!file.isFile())
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] image = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, image.length);
        try (OutputStream body = exchange.getResponseBody())
        {
            body.write(image);
        }
    }
}
