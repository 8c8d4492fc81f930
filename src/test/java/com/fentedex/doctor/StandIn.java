package com.fentedex.doctor;

import server.StandInServer;

import java.net.URI;

/**
 * The stand-in server for the whole test run, on the address that surefire gives the app in the
 * system property doctor.server.url (pom.xml), so every test class sees the same address.
 */
public final class StandIn {

    public static final StandInServer SERVER = start();

    private StandIn() {
    }

    private static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.start(URI.create(System.getProperty("doctor.server.url")).getPort());
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
