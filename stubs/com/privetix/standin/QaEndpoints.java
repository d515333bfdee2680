// Stand-in for the app's backend servers: the endpoints of student Q&A and the intelligent-answer chat room (jobs K1 to K5).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class QaEndpoints {

    private QaEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
