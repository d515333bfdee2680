// Stand-in for the app's backend servers: the endpoints of courses, video and live classes (jobs F1 to F12, E4).
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

final class CourseEndpoints {

    private CourseEndpoints() {
    }

    static void register(Endpoints e) {
    }
}
