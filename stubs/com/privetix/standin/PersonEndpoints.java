// Stand-in for the app's backend servers: the endpoints of the personal center, settings, messages, push, update and share (jobs O1 to O11, P1, P4, Q1, Q2).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class PersonEndpoints {

    private PersonEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
