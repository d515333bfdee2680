package com.privetix.factory.data.live;

/**
 * Entry of CommIdData's group list. No caller reads its fields yet.
 */
public class GroupData {
}
