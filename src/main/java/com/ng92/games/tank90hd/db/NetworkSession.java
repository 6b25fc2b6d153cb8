package com.ng92.games.tank90hd.db;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.GameSettings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The link between two runs of the game for a two-player game: one TCP socket to the other run, at
 * the host and port of the settings. Role 0 (the host's menu) hosts when startSession() is called
 * and can join with joinSession(); role 1 (the joining menu) joins at once and tries again every
 * second until a host answers. Each message is one text frame; the first frame each way is the
 * sender's device name. Messages received wait in order: pollMessage() shows the current one until
 * setMessage("") clears it, and the next poll takes the next one.
 */
public class NetworkSession
{
    private static final int RETRY_MILLIS = 1000;

    private final String deviceName = GameSettings.deviceName;
    private final InetSocketAddress address = new InetSocketAddress(GameSettings.peerHost, GameSettings.peerPort);
    private final ConcurrentLinkedQueue<String> received = new ConcurrentLinkedQueue<String>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor(NetworkSession::daemon);
    private volatile String statusText = "Not connected";
    private volatile String remoteName = "";
    private volatile boolean busy;
    private volatile boolean connected;
    private volatile boolean closed;
    private volatile ServerSocket server;
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private String message = "";

    public NetworkSession(TankSingleActivity activity, int role)
    {
        if (role == 1)
        {
            joinSession();
        }
    }

    /**
     * Hosts: waits on the port for the other run to join. Does nothing while busy.
     */
    public void startSession()
    {
        if (busy || closed)
        {
            return;
        }
        try
        {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(address);
        }
        catch (IOException e)
        {
            closeQuietly(server);
            statusText = "Cannot host on port " + address.getPort() + ": " + e.getMessage();
            return;
        }
        busy = true;
        statusText = "Waiting for a player on port " + address.getPort();
        daemon(() -> {
            try
            {
                Socket peer = server.accept();
                server.close();
                link(peer);
            }
            catch (IOException e)
            {
                lost("Not connected");
            }
        }).start();
    }

    /**
     * Joins the host at the address of the settings, trying again every second until it answers.
     * Does nothing while busy.
     */
    public void joinSession()
    {
        if (busy || closed)
        {
            return;
        }
        busy = true;
        statusText = "Looking for a host at " + address.getHostString() + ":" + address.getPort();
        daemon(() -> {
            while (!closed)
            {
                Socket peer = new Socket();
                try
                {
                    peer.connect(address, RETRY_MILLIS);
                    link(peer);
                    return;
                }
                catch (IOException e)
                {
                    try
                    {
                        peer.close();
                        Thread.sleep(RETRY_MILLIS);
                    }
                    catch (IOException | InterruptedException stop)
                    {
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * Trades device names over the new socket, then hands each message received to the queue until
     * the link ends.
     */
    private void link(Socket peer)
    {
        try
        {
            socket = peer;
            out = new DataOutputStream(new BufferedOutputStream(peer.getOutputStream()));
            send(deviceName);
            DataInputStream in = new DataInputStream(new BufferedInputStream(peer.getInputStream()));
            remoteName = in.readUTF();
            connected = true;
            statusText = "Connected to " + remoteName;
            while (true)
            {
                received.add(in.readUTF());
            }
        }
        catch (IOException e)
        {
            lost("Connection closed");
        }
    }

    private void lost(String status)
    {
        connected = false;
        busy = false;
        if (!closed)
        {
            statusText = status;
        }
    }

    /**
     * Sends a message to the other run, after the ones sent before it. Nothing goes out before the
     * link is up.
     */
    public void send(final String text)
    {
        final DataOutputStream stream = out;
        if (stream == null || closed)
        {
            return;
        }
        writer.execute(() -> {
            try
            {
                stream.writeUTF(text);
                stream.flush();
            }
            catch (IOException e)
            {
                // The reading side sees the link end and reports it.
            }
        });
    }

    /**
     * The current message, taking the next one received when there is none; "" when none waits.
     */
    public String pollMessage()
    {
        if (message.isEmpty())
        {
            String next = received.poll();
            if (next != null)
            {
                message = next;
            }
        }
        return message;
    }

    public void setMessage(String text)
    {
        message = text;
    }

    /**
     * Ends the link once the messages sent before have gone out; the other run sees it end. Once
     * closed, closing again does nothing.
     */
    public void close()
    {
        if (closed)
        {
            return;
        }
        closed = true;
        connected = false;
        busy = false;
        statusText = "Not connected";
        closeQuietly(server);
        writer.execute(() -> closeQuietly(socket));
        writer.shutdown();
    }

    private static void closeQuietly(java.io.Closeable closeable)
    {
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        }
        catch (IOException e)
        {
            // Already closed.
        }
    }

    private static Thread daemon(Runnable work)
    {
        Thread thread = new Thread(work, "peer-link");
        thread.setDaemon(true);
        return thread;
    }

    public boolean isConnected()
    {
        return connected;
    }

    /**
     * True while hosting, joining or linked.
     */
    public boolean isBusy()
    {
        return busy;
    }

    public String getStatusText()
    {
        return statusText;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public String getRemoteName()
    {
        return remoteName;
    }
}
