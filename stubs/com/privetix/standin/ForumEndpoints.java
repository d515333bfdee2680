// Stand-in for the app's backend servers: the endpoints of the forum and the 备考 tab: posts, articles, resources and downloads (jobs I1 to I4, J1 to J4, E3, O9).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class ForumEndpoints {

    private ForumEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
