package com.privetix.factory.data.live;

/**
 * Entry of CommIdData's job list. No caller reads its fields yet.
 */
public class FileData {
}
