// Stand-in for ExoPlayer's LoadControl (exoplayer-core is not on this build's class path): only the members this app calls.
package com.google.android.exoplayer2;

/**
 * How much media a player buffers.
 */
public interface LoadControl {
}
