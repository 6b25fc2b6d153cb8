// Stand-in for the shared-maps server of the map editor's online list: a small HTTP server on this
// machine that keeps, while it runs, the maps uploaded to it and the votes cast, and answers form
// POSTs from them: /upload (name, author, data) keeps a map under the next number; /list (sort,
// filter, voter) answers one line per map, "number name author data votes voted" (each field
// form-encoded, tab-separated), newest first for "new", most votes first for "hot", and for "name"
// or "author" only the maps whose name or author holds the filter (ignoring case); /vote (id, voter)
// answers 1 when the vote counted and 2 when that voter had voted for the map already.
package stand.maps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stand.web.ImageServer;

public class MapServer
{
    private final List<SharedMap> maps = new ArrayList<>();
    private HttpServer server;

    /** Starts serving on port, or on a free port for 0. */
    public MapServer start(int port)
    {
        server = ImageServer.listen(port, this::serve);
        return this;
    }

    /** The server's base address, ending in "/". */
    public String url()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException
    {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody())
        {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&"))
            {
                String[] nameValue = pair.split("=", 2);
                if (nameValue.length == 2)
                {
                    form.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
                }
            }
        }
        String reply;
        synchronized (maps)
        {
            reply = answer(exchange.getRequestURI().getPath(), form);
        }
        if (reply == null)
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    /** The reply to a request, or null for an unknown path or map. */
    private String answer(String path, Map<String, String> form)
    {
        switch (path)
        {
        case "/upload":
            maps.add(new SharedMap(maps.size() + 1, form.get("name"), form.get("author"), form.get("data")));
            return "" + maps.size();
        case "/vote":
            for (SharedMap map : maps)
            {
                if (("" + map.number).equals(form.get("id")))
                {
                    return map.voters.add(form.get("voter")) ? "1" : "2";
                }
            }
            return null;
        case "/list":
            return list(form.get("sort"), form.get("filter").toLowerCase(Locale.ROOT), form.get("voter"));
        default:
            return null;
        }
    }

    private String list(String sort, String filter, String voter)
    {
        List<SharedMap> chosen = new ArrayList<>();
        for (SharedMap map : maps)
        {
            String field = sort.equals("name") ? map.name : sort.equals("author") ? map.author : null;
            if (field == null || field.toLowerCase(Locale.ROOT).contains(filter))
            {
                chosen.add(0, map);
            }
        }
        if (sort.equals("hot"))
        {
            chosen.sort(Comparator.comparingInt((SharedMap map) -> map.voters.size()).reversed());
        }
        StringBuilder lines = new StringBuilder();
        for (SharedMap map : chosen)
        {
            for (Object field : new Object[] { map.number, map.name, map.author, map.data, map.voters.size(),
                    map.voters.contains(voter) })
            {
                lines.append(URLEncoder.encode("" + field, StandardCharsets.UTF_8)).append('\t');
            }
            lines.setCharAt(lines.length() - 1, '\n');
        }
        return lines.toString();
    }

    /** A map uploaded, with the voters who voted for it. */
    private static class SharedMap
    {
        final int number;
        final String name, author, data;
        final Set<String> voters = new HashSet<>();

        SharedMap(int number, String name, String author, String data)
        {
            this.number = number;
            this.name = name;
            this.author = author;
            this.data = data;
        }
    }
}
