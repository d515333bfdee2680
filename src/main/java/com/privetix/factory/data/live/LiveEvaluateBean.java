package com.privetix.factory.data.live;

/**
 * data of api/live/get-evaluate. No caller reads its fields yet.
 */
public class LiveEvaluateBean {
}
