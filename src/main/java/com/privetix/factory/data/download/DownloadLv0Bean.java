/*
 * Wraps download records as section-list entries, either a header row carrying a title string or a
 * plain row carrying one DownloadRecord.
 */
package com.privetix.factory.data.download;

import com.chad.library.adapter.base.entity.SectionEntity;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadLv0Bean extends SectionEntity<DownloadRecord> {
    public DownloadLv0Bean(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public DownloadLv0Bean(DownloadRecord recoder) {
        super(recoder);
    }
}
