package com.privetix.factory.data.discuss;

/**
 * tips of DiscussBaseBean. No caller reads its fields yet.
 */
public class TipsBean {
}
