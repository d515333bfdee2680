// Stand-in for the app's backend servers: the endpoints of the self-study room (jobs N1, N2).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class SelfStudyEndpoints {

    private SelfStudyEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
