package com.privetix.factory.data;

/**
 * data of api/live/join-class. No caller reads its fields yet.
 */
public class LiveUserSig {
}
