/*
 * Binds each download record row, choosing a type icon from the save name, showing a title, the
 * file size read from disk and the file's creation date. The file path is rebuilt from the
 * record's save path and save name, and that path feeds both the size lookup and the date lookup.
 */
package com.privetix.kaoyan.adapter.person;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.FileUtil;
import com.privetix.common.utils.OpenFileUtil;
import com.privetix.common.utils.TimeUtil;
import com.privetix.kaoyan.R;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class MyDownAdapter extends QuikRecyclerAdapter<DownloadRecord> {
    public MyDownAdapter() {
        super(R.layout.item_down_file_list);
    }

    private FileUtil fileUtil;

    @Override
    protected void convert(BaseViewHolder helper, DownloadRecord item) {
        //文件类型
        String url = item.getSaveName();
        // The checks run in order on any part of the name, so "a.pdf.doc" gets the pdf icon and
        // "b.docx" matches "doc"; names matching none get the default icon.
        if (url.contains("pdf")) {
            helper.setImageResource(R.id.iv_image, R.mipmap.download_iconc);
        } else if (url.contains("excel")) {
            helper.setImageResource(R.id.iv_image, R.mipmap.download_icona);
        } else if (url.contains("doc")) {
            helper.setImageResource(R.id.iv_image, R.mipmap.download_iconb);
        } else {
            helper.setImageResource(R.id.iv_image, R.mipmap.download_icond);
        }

        // Falls back to the save name whenever extra1 is null or empty.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getExtra1()) ? item.getSaveName() : item.getExtra1());
        String filePath = item.getSavePath()+"/"+item.getSaveName();

        // The size formatter is created on the first bind and reused for every later row.
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }
        helper.setText(R.id.tv_size,
                fileUtil.formatSize(FileUtils.getFileLength(filePath)));

        // The date is read from the file on disk, not from the download record.
        Long time = OpenFileUtil.getFileCreateTime(filePath);
        helper.setText(R.id.tv_time, TimeUtil.longToString(time, TimeUtil.YYYY_MM_DD));
    }
}
