/*
 * Runnable that, when run, passes a sign-out disconnect message naming the client's class to the
 * client held by the owner's connection.
 */
package com.raltevo.simple;

public final class SignOutTask implements Runnable {
    public final ConnectionManager owner;

    @Override
    public final void run() {
        Api.Client client = owner.connection.flushTask;
        client.i(client.getClass().getName().concat(" disconnecting because it was signed out."));

    }

    public SignOutTask(ConnectionManager manager) {
        owner = manager;
    }
}
