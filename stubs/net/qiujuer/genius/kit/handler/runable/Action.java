// Stand-in for the Genius-Android kit-handler library (not served by Maven Central): only the members this app calls.
package net.qiujuer.genius.kit.handler.runable;

/**
 * A piece of work handed to Run.
 */
public interface Action {

    void call();
}
