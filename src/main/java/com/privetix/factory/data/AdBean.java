package com.privetix.factory.data;

/**
 * Body of the app ad request (not wrapped in BaseResult). No caller reads its fields yet.
 */
public class AdBean {
}
