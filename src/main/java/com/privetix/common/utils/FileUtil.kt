/*
 * Turns a byte count into a two-decimal string in 1024-based units, picking the largest unit whose
 * value is at least 1.
 */
package com.privetix.common.utils

import java.text.DecimalFormat

class FileUtil {
    fun formatSize(size : Long) : String{
        val bytes: Double = size.toDouble()
        val kb: Double = bytes / 1024.0
        val mb: Double = kb / 1024.0
        val gb: Double = mb / 1024.0
        val tb: Double = gb / 1024.0

        val df = DecimalFormat("0.00")
        // Units are checked from largest down: 1536 gives kb 1.5 and mb below 1, so "1.50 KB";
        // zero and negative sizes fall through to " B".
        if (tb >= 1.0) {
            return df.format(tb) + " TB"
        }
        if (gb >= 1.0) {
            return df.format(gb) + " GB"
        }
        if (mb >= 1.0) {
            return df.format(mb) + " MB"
        }
        if (kb >= 1.0) {
            return df.format(kb) + " KB"
        }
        return df.format(bytes) + " B"
    }
}
