// Stand-in for the app's backend servers: the endpoints of the home tab and the school library (jobs B1 to B6, C1 to C5).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
