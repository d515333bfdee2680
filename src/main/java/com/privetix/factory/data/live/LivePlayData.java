package com.privetix.factory.data.live;

/**
 * playData of CommIdData. No caller reads its fields yet.
 */
public class LivePlayData {
}
