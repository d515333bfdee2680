// Stand-in for the app's backend servers: the endpoints of long-sentence analysis and word recitation (jobs L1 to L4, M1 to M3).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class StudyEndpoints {

    private StudyEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
