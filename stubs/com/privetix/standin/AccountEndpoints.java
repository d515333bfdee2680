// Stand-in for the app's backend servers: the endpoints of login, registration, verification codes, password recovery and the agreement pages (jobs A1 to A8).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
