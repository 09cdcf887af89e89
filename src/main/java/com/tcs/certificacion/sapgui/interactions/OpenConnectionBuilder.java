/*
 * Holds the server from OpenConnection.withServer until andPort supplies the port, then builds the
 * OpenConnection.
 */
package com.tcs.certificacion.sapgui.interactions;

public class OpenConnectionBuilder
{
    private String server;

    public OpenConnectionBuilder(String server)
    {
        this.server = server;
    }

    public OpenConnection andPort(int port)
    {
        return new OpenConnection(server, port);
    }
}
