package com.talvador.edu;

import com.talvador.edu.api.ApiClient;

import java.io.IOException;

import stubserver.ApiServer;

/**
 * The API stand-in (stubs/server) for the start and the tests: one server for the class loader,
 * started on a free port of 127.0.0.1, with ApiClient.apiUrl pointed at it before the first request.
 */
public final class ApiStandIn {

    private static ApiServer server;

    private ApiStandIn() {
    }

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            ApiClient.apiUrl = server.apiUrl();
        }
        return server;
    }
}
