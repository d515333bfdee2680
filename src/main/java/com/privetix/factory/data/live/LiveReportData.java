package com.privetix.factory.data.live;

/**
 * Body of api/live/student-statistics (not wrapped in BaseResult). No caller reads its fields yet.
 */
public class LiveReportData {
}
