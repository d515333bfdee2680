// Stand-in for the app's backend servers: the endpoints of orders, addresses, payment and 雷豆 points (jobs H1 to H7, O8).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class OrderEndpoints {

    private OrderEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
