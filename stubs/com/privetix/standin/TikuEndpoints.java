// Stand-in for the app's backend servers: the endpoints of the question bank, mock exams, question review, comments and search (jobs D1 to D11, E1, E2, O3, P2, P3).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class TikuEndpoints {

    private TikuEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
