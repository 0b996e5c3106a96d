/*
 * Stand-in for the outside sign-in connectors, which cannot be had here: it reads access tokens
 * from a JSON file and exchanges no token.
 */
package com.zc.auth.connectors;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;

/**
 * The connections of one JSON file, keyed by name, e.g. {"cliq": {"access_token": "..."}}.
 */
public class ZCConnection {

    private final JSONObject connections;

    private ZCConnection(JSONObject connections) {
        this.connections = connections;
    }

    public static ZCConnection getInstance(String jsonFilePath) throws Exception {
        return new ZCConnection(new JSONObject(Files.readString(Path.of(jsonFilePath))));
    }

    /**
     * @return the connector of that name, or null where the file has no such name
     */
    public ZCConnector getConnector(String connectionName) {
        JSONObject connection = connections.optJSONObject(connectionName);
        return connection == null ? null : new ZCConnector(connection.getString("access_token"));
    }
}
